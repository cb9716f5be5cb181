/*
 * Observers implement both callbacks, and each one is handed the PageFlowDiagram concerned.
 */
package oracle.adfdt.controller.diagram;

/**
 * Told when a page flow diagram has been loaded and when it is closing.
 */
public interface PageFlowDiagramListener
{
  public void diagramLoaded(PageFlowDiagram diagram);

  public void diagramClosing(PageFlowDiagram diagram);
}
