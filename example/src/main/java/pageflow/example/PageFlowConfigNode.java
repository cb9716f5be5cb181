package pageflow.example;

import oracle.bali.xml.addin.XMLSourceNode;

/**
 * The node of a page flow config file (*.pageflow): the XML source that the diagram shows.
 */
public class PageFlowConfigNode extends XMLSourceNode
{
}
