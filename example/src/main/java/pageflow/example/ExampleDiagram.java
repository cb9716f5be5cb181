/*
 * Keeps the diagram's shapes in step with the page flow model: one shape per page component and
 * one per link component, matched to its component by id. A full refresh first drops shapes whose
 * id no longer names a component, then adds missing shapes, pages before links, because a link
 * shape needs both end shapes already drawn. Add and remove events from the model add or drop
 * single shapes, except while a drop or a paste is in progress. Paste copies the clipped
 * components into the model before the shapes are built, so each shape's reference names a live
 * component.
 */
package pageflow.example;

import java.awt.geom.Point2D;
import java.util.Iterator;
import java.util.Map;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentClient;
import oracle.adfdt.controller.diagram.model.ModelComponentEvent;
import oracle.adfdt.controller.diagram.model.ModelComponentImpl;
import oracle.adfdt.controller.diagram.model.Vertex;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.adfdt.controller.diagram.shape.Page;
import oracle.adfdt.controller.diagram.shape.PageLink;
import oracle.adfdt.controller.util.CommonUtils;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.AppContext;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.shape.EdgeTargetElement;
import oracle.ide.util.Assert;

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
    // With no model there is nothing to compare against, so the shapes are left as they are.
    if (model == null)
      return;
    // A renamed component also lands here: its shape's old id is no longer found, so that shape is
    // removed and the loops below draw a new one under the new id.
    for (Iterator it = getShapeSet().shapes(); it.hasNext();)
    {
      DiagramShape shape = (DiagramShape)it.next();
      // A shape that the iterator still yields but that is no longer in the set is skipped, so it
      // is not removed twice.
      if (getShapeSet().contains(shape) && shape instanceof ModelComponentClient &&
          model.getComponent(String.valueOf(shape.getPrimaryElement().getReferenceID())) == null)
        removeShape(shape, true);
    }
    // Pages must come first: addShapeFor returns without drawing a link whose source or
    // destination shape cannot be found.
    for (Iterator it = model.getModelComponents(PageComponent.class).iterator(); it.hasNext();)
      addShapeFor((ModelComponent)it.next());
    for (Iterator it = model.getModelComponents(LinkComponent.class).iterator(); it.hasNext();)
      addShapeFor((ModelComponent)it.next());
    updateEdgeVisibility();
  }

  /**
   * Components added by a drop or a paste come with their shapes.
   */
  protected void handleComponentAddededInternal(ModelComponentEvent event) throws Exception
  {
    // A drop wraps its addComponent in beginAdd and endAdd and returns its own shape, and a paste
    // builds shapes from the clip, so adding here as well would draw the component twice.
    if (!isAdding() && !isPasting())
      addShapeFor(event.getModelComponent());
  }

  protected void handleComponentRemovedInternal(ModelComponentEvent event) throws Exception
  {
    // Nothing happens when no shape carries the component's id.
    DiagramShape shape = findShape(event.getModelComponent());
    if (shape != null)
      removeShape(shape, true);
  }

  protected boolean representedInSourceNode(ModelComponent component)
  {
    // A component of any other model is not part of the config file this diagram shows.
    return component.getModel() == getModel();
  }

  public void synchAllPages()
  {
    for (Iterator it = getShapeSet().shapes(Page.class); it.hasNext();)
      ((Page)it.next()).synchPage();
  }

  /**
   * The start page is also the project's run target.
   */
  public void setStartNode(BasePageFlowNode node)
  {
    clearStartProperties(node);
    node.setStart(Boolean.TRUE);
    // The node must be a Page, or this cast throws.
    CommonUtils.setRunnableTarget(getApplicationContext().getProject(), ((Page)node).getPageURL());
  }

  /**
   * Pastes copies of the clipped components into this model, pages before links, under a new id
   * where the id is taken, and points the shapes at them.
   */
  public int createShapesFromInfoForPaste(InfoMap[] coreArray, boolean create, Point2D.Float position,
                                          boolean centerOnPoint, boolean adjustByDiagramExtent)
  {
    Model model = getModel();
    Map pasted = getPastedComponentMap();
    // Pass 0 copies pages and pass 1 copies links, because a link copy looks up its pasted ends in
    // the map filled during pass 0.
    for (int pass = 0; pass < 2; pass++)
    {
      for (int i = 0; i < coreArray.length; i++)
      {
        ElementReference ref = (ElementReference)coreArray[i].getProperty("elementReference");
        ModelComponent original = (ModelComponent)getClippedComponents().get(ref);
        // The second half of the test is true for a link in pass 0 and for a page in pass 1, so
        // each component is copied in exactly one pass.
        if (original == null || (original instanceof LinkComponent) != (pass == 1))
          continue;
        String id = original.getId();
        // Example: pasting "home" where "home" and "home2" exist tries "home2", then settles on
        // "home3".
        for (int n = 2; model.getComponent(id) != null; n++)
          id = original.getId() + n;
        try
        {
          // A clip has no model of its own, so its impl is copied into a new component.
          ModelComponent copy = (ModelComponent)original.getClass().newInstance();
          copy.setModelComponentImpl((ModelComponentImpl)original.getModelComponentImpl().copy());
          if (copy instanceof LinkComponent)
          {
            ElementReference[] ends = getCopiedEdgeTargets(ref);
            Vertex src = (Vertex)pasted.get(ends[0]);
            Vertex dst = (Vertex)pasted.get(ends[1]);
            // A link whose source or destination was not pasted with it is dropped; its info entry
            // keeps the clip's reference.
            if (src == null || dst == null)
              continue;
            ((LinkComponent)copy).initTransition(src, dst);
          }
          copy.setId(id);
          model.paste(copy);
          pasted.put(ref, copy);
        }
        catch (Exception e)
        {
          // One component that fails to copy is logged and skipped, and the rest of the clip is
          // still pasted.
          Assert.printStackTrace(e);
          continue;
        }
        // Pointing the entry at the new id lets the shapes built by the superclass resolve to the
        // copies, not to the clipped originals.
        coreArray[i].setProperty("elementReference", ElementReference.createElementReference(id, ref.getType()));
      }
    }
    return super.createShapesFromInfoForPaste(coreArray, create, position, centerOnPoint, adjustByDiagramExtent);
  }

  /**
   * The shape whose reference names the component's id, or null.
   */
  public DiagramShape findShape(ModelComponent component)
  {
    // A linear scan over all shapes; the first shape whose reference id, as a string, equals the
    // component's id wins.
    for (Iterator it = getShapeSet().shapes(); it.hasNext();)
    {
      DiagramShape shape = (DiagramShape)it.next();
      if (shape instanceof ModelComponentClient &&
          String.valueOf(shape.getPrimaryElement().getReferenceID()).equals(component.getId()))
        return shape;
    }
    return null;
  }

  /** A component without an id is not drawn. */
  private void addShapeFor(ModelComponent component) throws Exception
  {
    if (!CommonUtils.isDefined(component.getId()))
      return;
    DiagramShape existing = findShape(component);
    // After a reload the model holds new component objects with the same ids, so an existing shape
    // is rebound to the current component instead of being redrawn.
    if (existing instanceof BasePageFlowNode)
      ((BasePageFlowNode)existing).setModelComponent(component);
    else if (existing instanceof PageLink)
      ((PageLink)existing).setModelComponent(component);
    if (existing != null)
    {
      existing.notifyChange();
      return;
    }
    // The reference carries the id and the short label, "Page" or "PageLink", which is what
    // findShape and resolveElementReference match on.
    ElementReference ref =
      ElementReference.createElementReference(component.getId(), component.getShortLabel());
    DiagramShape shape;
    if (component instanceof LinkComponent)
    {
      LinkComponent link = (LinkComponent)component;
      DiagramShape src = findShape((ModelComponent)link.getSourceNode());
      DiagramShape dst = findShape((ModelComponent)link.getDestNode());
      // The link is not drawn while an end page has no shape; a later refresh retries it.
      if (src == null || dst == null)
        return;
      shape = new LinkShape(ref, (EdgeTargetElement)src, (EdgeTargetElement)dst);
      ((LinkShape)shape).setModelComponent(component);
    }
    else
    {
      shape = new PageShape(ref);
      ((Page)shape).setModelComponent(component);
      // Each new page is moved by the diagram's new-shape offset so that it does not land on top
      // of the last one.
      float[] offset = getNewShapeOffset();
      shape.adjustOffset(offset[0], offset[1]);
    }
    addShape(shape, true, true);
    shape.notifyChange();
  }
}
