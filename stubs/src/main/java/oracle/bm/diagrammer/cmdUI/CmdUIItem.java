// Plain stand-in for the IDE host's class oracle.bm.diagrammer.cmdUI.CmdUIItem, not the host's own code.
package oracle.bm.diagrammer.cmdUI;

import oracle.bm.diagrammer.Diagram;
import oracle.bm.diagrammer.DiagramElement;
import oracle.bm.diagrammer.DiagramView;

/** A command as it reaches its receiver: the selected element, the diagram and the view. */
public class CmdUIItem
{
  private final DiagramElement mElement;
  private final Diagram mDiagram;
  private final DiagramView mView;

  public CmdUIItem(DiagramElement element, Diagram diagram, DiagramView view)
  {
    mElement = element;
    mDiagram = diagram;
    mView = view;
  }

  public DiagramElement getElement() { return mElement; }
  public Diagram getDiagram() { return mDiagram; }
  public DiagramView getDiagramView() { return mView; }
}
