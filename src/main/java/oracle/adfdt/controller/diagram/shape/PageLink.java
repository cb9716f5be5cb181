package oracle.adfdt.controller.diagram.shape;

import java.awt.Frame;
import java.awt.geom.Point2D;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.PageFlowDiagramListener;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentClient;
import oracle.adfdt.controller.diagram.registry.RPageFlowShape;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.shape.BaseDiagramEdge;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.shape.EdgeTargetElement;
import oracle.bm.diagrammer.shape.helper.ArrowHead;
import oracle.bm.diagrammer.shape.layout.BaseEdgeLayoutManager;
import oracle.bm.util.alert.CWException;
import oracle.ide.util.Assert;

// Common behavior for links on the page flow diagram.
public abstract class PageLink extends BaseDiagramEdge 
  implements PageFlowDiagramListener, ModelComponentClient {
  private ModelComponent mModelComponent = null;

   
  // To support creation and de-serialization.
  public PageLink(ElementReference elemRef, EdgeTargetElement src, 
    EdgeTargetElement dst) {
    super(elemRef, src, dst);
    // Both constructors add the arrowhead, so newly created and de-serialized links look the same.
    addArrowhead();
  }

  public PageLink(InfoMap rootNode) {
    super(rootNode);
    addArrowhead();
  }

  // Listen for diagram load/close.
  public void initShape(boolean onCreate,
      boolean onAddToDiagram) throws CWException {
    super.initShape(onCreate, onAddToDiagram);
    // Registration is undone in diagramClosing; the diagram must be a PageFlowDiagram or the cast
    // fails.
    initListeners();
  }

  // Cache the model component.
  public ModelComponent getModelComponent() {
    // The cache is filled only on a successful lookup, so a failed lookup returns null and is
    // retried on the next call.
    if (getCachedModelComponent() == null) {
      ElementReference ref = null;
      try {
        ref = getPrimaryElement();
        
        setCachedModelComponent((ModelComponent)ref.getElementReferenced(getDiagram().getApplicationContext()));
      } catch (Exception e) {
        // Lookup failures are logged and reported as null; callers must handle a null model
        // component.
        Assert.printStackTrace(e);
        return null;
      }
    }
    return getCachedModelComponent();
  }

  protected ModelComponent getCachedModelComponent() {
    return mModelComponent;
  }

  public void setModelComponent(ModelComponent modelComponent) {
    setCachedModelComponent(modelComponent);
  }

  protected void setCachedModelComponent(ModelComponent modelComponent) {
    mModelComponent = modelComponent;
  }
  
  private void initListeners() {
    ((PageFlowDiagram)getDiagram()).addPageFlowDiagramListener(this);
  }
  
  private void removeListeners(PageFlowDiagram diagram) {

    diagram.removePageFlowDiagramListener(this);
  }

  // To get/set the name of the underlying model component.
  public String getName() {
    String returnValue = null;
    try {
      // A null model component throws here and is caught below, so the name is "" rather than
      // null.
      ModelComponent mc = getModelComponent();
      returnValue = mc.getId();
    } catch (Exception e) {
      returnValue = "";
    }
    return returnValue;
  }
  
  // To get the tooltip of the underlying model component.
  public Object getToolTipText(Point2D.Float pointLP, boolean getSecondaryShapeToolTip) {
    ModelComponent mc = getModelComponent();
    if (mc != null) {
      return mc.getToolTip();
    }
    return "";
  }
  
  public void setName(String name) {
    ModelComponent mc = getModelComponent();
    if (mc != null) {
      mc.setId(name);
    }
  }
  
  public void invokeAction(Frame modalContext) {
  }

  // Sync the name in the diagram file  with the metadata.
  public void storeGraphicalData() {
    super.storeGraphicalData();
    InfoMap pData = getDisplayData();
    // Because getName never returns null, an empty name is stored when no model component is
    // found.
    pData.setProperty("nameOfElement", getName());
  }
  
  protected void addArrowhead() {
    // The arrow is drawn at the end of the path.
    getPathRef().setLastGlyph(new ArrowHead(805306369,10,8,100.0F));
  }

  // Update the source and destination references from the shapes on the diagram.
  protected void fetchReferencesFromMetaData() {
    // Any lookup failure is swallowed; if the destination lookup throws, the source reference is
    // not updated either.
    try {
      EdgeTargetElement dest =
        (EdgeTargetElement)getDiagram().getElementByDrUID(getDstDrUID());
      if (dest != null) {
        setDstReference(dest.getPrimaryElement());
      }
      EdgeTargetElement source =
        (EdgeTargetElement)getDiagram().getElementByDrUID(getSrcDrUID());
      if (source != null) {
        setSrcReference(source.getPrimaryElement());
      }
    } catch (Exception e) {
    }
  }

  //  Ensure that the model component and 
  //  diagram shape are in sync.
  public void notifyChange() throws Exception {
    ModelComponent mc = getModelComponent();
    if (mc != null) {
      String mcId       = mc.getId();
      ElementReference  elRef    = getPrimaryElement();
      String  elRefId   = elRef.getReferenceID().toString();

      // If the model components name changes,
      // we have to replace the primary element
      // reference.
      if (!(elRefId.equals(mcId))) {
        // The primary reference keeps the same registered shape type and takes the new id, so the
        // diagram stays bound to the renamed component.
        ElementReference  newElemRef  = 
          ElementReference.createElementReference(mcId, ((RPageFlowShape)getRegisteredShape()).getType());
        internalSetPrimaryElement(newElemRef);
      }
      checkName();
    }
    // The superclass is notified even when there is no model component.
    super.notifyChange();
  }

  // Hide the name shape on the diagram.
  protected void checkName() {
    // This is the text shape made in createInternalShapes; it is always hidden after a change.
    DiagramShape nameShape = getShape("srcWithershins");
    if (nameShape != null) {
      nameShape.setVisible(false);
    }
  }
 
  // Create an internal shape for the name of the 
  // model component.
  protected void createInternalShapes(int mask, boolean onCreate) {

        createShapes(new String[]{"srcWithershins"},
          new String[]{ "TEXT" }, 
          new BaseEdgeLayoutManager(this));
  }
  
  // Tells the framework whether position links
  // are required for the labels.
  public boolean hasLabelPositionLinks() {
    return false;
  }

  // Pass the call along to the meta data
  public boolean isIncluded() {

    boolean returnValue = false;
    ModelComponent link = getModelComponent();
    if (link != null)  {
      // A link with no model component reports as not included.
      returnValue = link.isVisible();
    }
   
    return returnValue;
  }

  public void setIncluded(boolean included) {
    ModelComponent link = getModelComponent();
    if (link != null)  {
      link.setVisible(included);
      try {
        // Visibility is changed first so that the sync sees the new state; failures are only
        // logged.
        notifyChange();
      } catch (Exception e) {
        Assert.printStackTrace(e);
      }
    }
  }

  public void diagramLoaded(PageFlowDiagram diagram) {
  }

  public void diagramClosing(PageFlowDiagram diagram) {
    removeListeners(diagram);
  }
}
