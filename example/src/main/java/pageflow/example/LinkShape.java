/*
 * A link shape, built either from a reference with its two end shapes or from an InfoMap.
 */
package pageflow.example;

import oracle.adfdt.controller.diagram.shape.PageLink;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.shape.EdgeTargetElement;

/**
 * The shape of a link between two pages.
 */
public class LinkShape extends PageLink
{
  public LinkShape(ElementReference elemRef, EdgeTargetElement src, EdgeTargetElement dst)
  {
    super(elemRef, src, dst);
  }

  public LinkShape(InfoMap rootNode)
  {
    super(rootNode);
  }
}
