/*
 * In-place rename editor for page shapes. setObject finds the shape being edited in the view's
 * diagram by its reference, and performProcess applies the typed text to that shape.
 */
package pageflow.example;

import java.util.Iterator;

import oracle.adfdt.controller.diagram.redact.BaseRedactor;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.AppContext;
import oracle.bm.diagrammer.DiagramView;
import oracle.bm.diagrammer.shape.DiagramShape;

/**
 * Renames a page in place: the text typed becomes the id of its component.
 */
public class PageRedactor extends BaseRedactor
{
  public PageRedactor(AppContext pAppContext, DiagramView pView)
  {
    super(pAppContext, pView);
  }

  /**
   * The page edited is the shape of the view's diagram that the reference names.
   */
  public void setObject(ElementReference pDiagram, ElementReference pAfter)
  {
    // Every shape is checked, so if several match, the last one becomes the owner; if none match,
    // the owner is left unchanged.
    for (Iterator it = getView().getDoc().getShapeSet().shapes(); it.hasNext();)
    {
      DiagramShape shape = (DiagramShape)it.next();
      if (pAfter.equals(shape.getPrimaryElement()))
        setOwner(shape);
    }
  }

  /**
   * An empty name is refused.
   */
  protected boolean performProcess() throws Exception
  {
    String name = getTextComponent().getText();
    // Returning false leaves the page unchanged.
    if (name.isEmpty())
      return false;
    ((BasePageFlowNode)getOwner()).setName(name);
    return true;
  }
}
