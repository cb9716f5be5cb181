package pageflow.example;

import java.util.Iterator;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentClient;
import oracle.adfdt.controller.diagram.model.ModelComponentEvent;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.adfdt.controller.diagram.shape.Page;
import oracle.adfdt.controller.diagram.shape.PageLink;
import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.AppContext;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.shape.EdgeTargetElement;

/**
 * The example's page flow diagram: one shape per page and per link of the model.
 */
public class ExampleDiagram extends PageFlowDiagram
{
  public ExampleDiagram(AppContext theApp, String type, String filename)
  {
    super(theApp, type, filename);
  }

  /**
   * Adds a shape for each component that has none, pages before links, and removes the shapes
   * whose component is gone.
   */
  protected void refreshDiagramInternal() throws Exception
  {
    Model model = getModel();
    if (model == null)
      return;
    for (Iterator it = getShapeSet().shapes(); it.hasNext();)
    {
      DiagramShape shape = (DiagramShape)it.next();
      if (getShapeSet().contains(shape) && shape instanceof ModelComponentClient &&
          model.getComponent(String.valueOf(shape.getPrimaryElement().getReferenceID())) == null)
        removeShape(shape, true);
    }
    for (Iterator it = model.getModelComponents(PageComponent.class).iterator(); it.hasNext();)
      addShapeFor((ModelComponent)it.next());
    for (Iterator it = model.getModelComponents(LinkComponent.class).iterator(); it.hasNext();)
      addShapeFor((ModelComponent)it.next());
  }

  protected void handleComponentAddededInternal(ModelComponentEvent event) throws Exception
  {
    addShapeFor(event.getModelComponent());
  }

  protected void handleComponentRemovedInternal(ModelComponentEvent event) throws Exception
  {
    DiagramShape shape = findShape(event.getModelComponent());
    if (shape != null)
      removeShape(shape, true);
  }

  protected boolean representedInSourceNode(ModelComponent component)
  {
    return component.getModel() == getModel();
  }

  public void synchAllPages()
  {
  }

  public void setStartNode(BasePageFlowNode node)
  {
  }

  /**
   * The shape whose reference names the component's id, or null.
   */
  public DiagramShape findShape(ModelComponent component)
  {
    for (Iterator it = getShapeSet().shapes(); it.hasNext();)
    {
      DiagramShape shape = (DiagramShape)it.next();
      if (shape instanceof ModelComponentClient &&
          String.valueOf(shape.getPrimaryElement().getReferenceID()).equals(component.getId()))
        return shape;
    }
    return null;
  }

  private void addShapeFor(ModelComponent component) throws Exception
  {
    DiagramShape existing = findShape(component);
    if (existing instanceof BasePageFlowNode)
      ((BasePageFlowNode)existing).setModelComponent(component);
    else if (existing instanceof PageLink)
      ((PageLink)existing).setModelComponent(component);
    if (existing != null)
      return;
    ElementReference ref =
      ElementReference.createElementReference(component.getId(), component.getShortLabel());
    DiagramShape shape;
    if (component instanceof LinkComponent)
    {
      LinkComponent link = (LinkComponent)component;
      DiagramShape src = findShape((ModelComponent)link.getSourceNode());
      DiagramShape dst = findShape((ModelComponent)link.getDestNode());
      if (src == null || dst == null)
        return;
      shape = new LinkShape(ref, (EdgeTargetElement)src, (EdgeTargetElement)dst);
      ((LinkShape)shape).setModelComponent(component);
    }
    else
    {
      shape = new PageShape(ref);
      ((Page)shape).setModelComponent(component);
      float[] offset = getNewShapeOffset();
      shape.adjustOffset(offset[0], offset[1]);
    }
    addShape(shape, true, true);
    shape.notifyChange();
  }
}
