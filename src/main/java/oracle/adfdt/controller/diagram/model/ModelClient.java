package oracle.adfdt.controller.diagram.model;

/**
 * An object that shows a Model, such as a diagram.
 */
public interface ModelClient
{
}
