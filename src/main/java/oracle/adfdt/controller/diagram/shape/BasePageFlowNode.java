package oracle.adfdt.controller.diagram.shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.PageFlowDiagramListener;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentClient;
import oracle.adfdt.controller.diagram.model.Vertex;
import oracle.adfdt.controller.diagram.redact.BaseRedactor;
import oracle.adfdt.controller.diagram.registry.RPageFlowShape;
import oracle.bm.baseactivitymodel.extension.IExtension;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.data.InfoTuple;
import oracle.bm.data.resolve.ImageHelper;
import oracle.bm.diagrammer.registry.RegisteredElement;
import oracle.bm.diagrammer.shape.BaseDiagramNode;
import oracle.bm.diagrammer.shape.DiagramEdge;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.shape.TextShape;
import oracle.bm.diagrammer.shape.layout.FixedSizeColumnShapeLayout;
import oracle.bm.diagrammer.shape.layout.ShapeLayoutManager;
import oracle.bm.diagrammer.shape.layout.ValidationShapeLayout;
import oracle.bm.diagrammer.util.ViewContext;
import oracle.bm.render.DrawingContext;
import oracle.bm.render.MRImage;
import oracle.ide.util.Assert;

/**
 * Abstract Node in a Diagrammer diagram. This class will create the images and text labels for the diagram
 * nodes, but relies on subclass' implementations of:
 * getNodeLabel() to obtain from the model controller the label
 * setName(String adfName) to contact the model controller to notify a name change if the user edits the
 *     name of the shape in the pageflow diagram
 * getName() to contact the model controller for the name
 */
public abstract class BasePageFlowNode extends BaseDiagramNode implements PageFlowDiagramListener, ModelComponentClient
{

  public static final String s_SHAPE_MYICON = "MyImage";

  private static final int sDefaultWidth = 32;
  private static final int sDefaultHeight = 32;
  private static final float sDefaultTextHeight = 17.4686F;
  private boolean mIsNotifying = false;
  private ModelComponent mModelComponent = null;
  private boolean mReady;
  private BaseRedactor mActiveRedactor;
  protected static ImageHelper sImageHelper = new ImageHelper();

  /**
   * Constructor
   */
  public BasePageFlowNode(ElementReference elemRef)
  {
    super(elemRef);
  }

  /**
   * Constructor; restores the stored ready state from the display data.
   */
  public BasePageFlowNode(InfoMap rootNode)
  {
    super(rootNode);

    // A missing displayData map or readyState value leaves mReady false. The value is the
    // "true"/"false" string written by storeGraphicalData.
    InfoMap data = (InfoMap) rootNode.getProperty("displayData");

    if (data != null)
    {
      String readyState = (String) data.getProperty("readyState");

      mReady = readyState == null ? false : Boolean.valueOf(readyState).booleanValue();
    }
  }

  public abstract String getName();

  public abstract void setName(String adfName);

  public void draw(DrawingContext dc, ViewContext vc)
  {
    super.draw(dc, vc);

    // isReadyWrapper() is evaluated last, so the stored ready state is only synchronised when both
    // the diagram and the layout manager exist.
    if (getDiagram() != null && getLayoutManager() != null && !isReadyWrapper())
    {
      getLayoutManager().drawOverlayShapes(dc);
    }
  }

  /**
   * Has a side effect. When the model's ready flag differs from the stored one, it updates mReady
   * and re-applies the current node state so shapes refresh. Failures are only printed, so drawing
   * continues.
   */
  private boolean isReadyWrapper()
  {
    boolean ready = isReady();

    if (mReady != ready)
    {
      mReady = ready;

      try
      {
        setNodeState(getNodeState());
      }
      catch (Exception ex)
      {
        Assert.printStackTrace(ex);
      }
    }

    return ready;
  }

  public void drawAsThumbnail(DrawingContext dc)
  {
    // The fill colour property holds the thumbnail colour only while the thumbnail is drawn. It is
    // then reset to the value getFillColor() returned beforehand.
    Color origFill = getFillColor();
    setPropertyObject(PROPERTY_FILL_COLOR, getThumbnailFillColor());
    super.drawAsThumbnail(dc);
    setPropertyObject(PROPERTY_FILL_COLOR, origFill);
  }

  protected Color getThumbnailFillColor()
  {
    return getFillColor();
  }
  public void drawSimpleHighlight(DrawingContext dc)
  {
    // The highlight is only drawn in the "symbolic" state. The line colour and stroke are restored
    // afterwards so later drawing is unaffected.
    if (getNodeState().equals("symbolic"))
    {
      Color oldColor = dc.getLineColor();
      BasicStroke oldStroke = dc.getStroke();
      dc.setLineColor(Color.GRAY);
      dc.setStroke(new BasicStroke(3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 5f));
      dc.draw(getExtent(new Rectangle2D.Float()));
      dc.setLineColor(oldColor);
      dc.setStroke(oldStroke);
    }
  }

  public boolean hasDropShadow()
  {
    return false;
  }

  public boolean isOverlayImageIconDrawn()
  {
    return false;
  }

  protected Shape getGrabBarShape()
  {
    return getOuterShape().getBounds2D();
  }

  /**
   * Queries corresponding model component. Returns the value of its "start" attribute.
   * 
   * @return the "start" value of the model component, or null if there is no model component.
   */
  public Boolean getStart()
  {
    // Throws ClassCastException if the model component is not a Vertex.
    Vertex mc = (Vertex)getModelComponent();

    if (mc == null)
    {
      return null;
    }

    return mc.getStart();
  }

  /**
   * Sets the "start" attribute of the corresponding model component if it differs, then notifies the change.
   */
  public void setStart(Boolean isStart)
  {
    Vertex mc = (Vertex)getModelComponent();

    if (mc == null || isStart == mc.getStart())
    {
      return;
    }

    // The model is changed before notification. If notifyChange fails, the error is only printed
    // and the new value stays.
    mc.setStart(isStart);

    try
    {
      notifyChange();
    }
    catch (Exception ure)
    {
      Assert.printStackTrace(ure);
    }

  }

  private final boolean isReady()
  {
    ModelComponent mc = getModelComponent();

    if (mc != null)
    {
      return mc.isReady();
    }

    return false;
  }

  /**
   * The text displayed for the node.
   * 
   * @return Default text label
   */
  protected abstract String getNodeLabel();

  /**
   * Set in property map order so the information can be read later.
   */
  public void storeGraphicalData()
  {
    super.storeGraphicalData();

    InfoMap pData = getDisplayData();

    // Stored as a string so the InfoMap constructor can read it back with Boolean.valueOf.
    pData.setProperty("readyState", mReady + ""); //NOTRANS
  }

  protected MRImage getImage()
  {
    //obtain the image from the icon shape
    MRImage mrImage = null;

    // Any failure, such as a missing icon or an "image" property that is absent or of another
    // type, yields null instead of an exception.
    try
    {
      DiagramShape icon = (DiagramShape) getShape(s_SHAPE_MYICON);

      if (icon != null)
      {
        ElementReference elemRef =
          ((InfoTuple) icon.getDisplayProperty("image")).getElementReference();

        mrImage = (MRImage) sImageHelper.resolveElementReference(elemRef);
      }
    }
    catch (Exception ex)
    {
      mrImage = null;
    }

    return mrImage;
  }

  protected String getImageLocation()
  {
    ModelComponent mc = getModelComponent();

    return mc == null ? null : mc.getImageLocation();
  }


  /**
   * Nodes called this when its invoke action is triggered
   */
  public void invokeAction(Frame modalContext)
  {

  }

  public DiagramEdge[] getEdges()
  {
    // Returns a new array with null slots dropped and order kept, for example [a, null, b] becomes
    // [a, b].
    DiagramEdge[] edges = super.getEdges();
    List edgesList = new ArrayList();
    DiagramEdge edge = null;
    
    for (int i = 0; i < edges.length; i++)
    {
      edge = edges[i];
      
      if (edge != null)
      {
        edgesList.add(edge);
      }
    }
    
    DiagramEdge[] edgesNoNulls = new DiagramEdge[edgesList.size()];
    
    for (int j = 0; j < edgesList.size(); j++)
    {
      edgesNoNulls[j] = (DiagramEdge)edgesList.get(j);
    }
    
    return edgesNoNulls;
  }
  
  
  /**
   * Synchronizes the node with its model component: updates the primary element reference, notifies
   * the edges and reloads the name and image.
   */
  public final void notifyChange() throws Exception
  {
    ModelComponent mc = getModelComponent();

    if (mc != null)
    {
      if (!mIsNotifying)
      {
        mIsNotifying = true;
        try
        {
          // get 'new' model component id
          String mcId = mc.getId();

          // make sure node elementID and mcId match
          ElementReference elRef = getPrimaryElement();
          String elRefId = elRef.getReferenceID().toString();

          // If the model component's id changed, the primary element is rebuilt with the new id and
          // the registered shape's type. This keeps later lookups pointing at the renamed component.
          if (!elRefId.equals(mcId))
          {
            ElementReference newElemRef = ElementReference.createElementReference(mcId,
                                                                                  ((RPageFlowShape) getRegisteredShape()).getType());
            internalSetPrimaryElement(newElemRef);
          }

          // make sure edges are notified first
          notifyEdges();

          // notify any additional changes
          notifyChangeInternal();
        }
        finally
        {
          mIsNotifying = false;
        }
      }

      loadName(mc);
      loadImage(mc);

      super.notifyChange();
    }
  }

  /**
   * Method for subclasses to program in specific notification requests
   */
  protected void notifyChangeInternal() throws Exception
  {
  }

  /**
   * Notifies all source and destination edges
   * 
   */
  protected void notifyEdges() throws Exception
  {
    DiagramEdge[] srcEdges = getSrcEdges();
    DiagramEdge[] dstEdges = getDstEdges();

    DiagramEdge currentEdge = null;
    
    if (srcEdges != null)
    {
      for (int i = 0; i < srcEdges.length; i++)
      {
        currentEdge = srcEdges[i];
        
        if (currentEdge != null)
        {
          currentEdge.notifyChange();
        }
      }
    }
    
    if (dstEdges != null)
    {
    
      for (int j = 0; j < dstEdges.length; j++)
      {
        currentEdge = dstEdges[j];
        
        if (currentEdge != null)
        {
          currentEdge.notifyChange();
        }
      }
    }
  }

  protected void loadName(ModelComponent mc) throws Exception
  {
    DiagramShape textShape = (DiagramShape) getShape("nameOfShape");

    if (textShape != null && mc != null)
    {
      // The label text comes from getNodeLabel(). The cast requires the "nameOfShape" shape to be
      // a TextShape.
      textShape.setVisible(true);
      ((TextShape) textShape).setFontCentred(true);
      textShape.setDisplayProperty("textShape", new InfoTuple(getPrimaryElement(), getNodeLabel()));
    }
  }

  /**
   * Obtain the associated model component for this node
   * 
   * @return ModelComponent, cached or resolved through the primary element reference; null on failure.
   */
  public ModelComponent getModelComponent()
  {
    // Attempt to get the cached model component
    if (getCachedModelComponent() == null)
    {
      // Model component not stored locally, query back to Model Controller
      try
      {
        ElementReference ref = getPrimaryElement();
        setCachedModelComponent((ModelComponent) ref.getElementReferenced(getDiagram().getApplicationContext()));
      }
      catch (Exception ex)
      {
        Assert.printStackTrace(ex);
        return null;
      }
    }

    return getCachedModelComponent();
  }

  public void setActiveRedactor(BaseRedactor redactor)
  {
    mActiveRedactor = redactor;
  }

  public BaseRedactor getActiveRedactor()
  {
    return mActiveRedactor;
  }

  protected ModelComponent getCachedModelComponent()
  {
    return mModelComponent;
  }

  /**
   * Set the ModelComponent for this node.
   * 
   * @param modelComponent model component
   */
  public void setModelComponent(ModelComponent modelComponent)
  {
    setCachedModelComponent(modelComponent);
  }

  protected void setCachedModelComponent(ModelComponent modelComponent)
  {
    mModelComponent = modelComponent;
  }

  /**
   * Populates image shape
   * 
   * @param mc ModelComponent
   */
  final protected void loadImage(ModelComponent mc)
  {
    DiagramShape icon = (DiagramShape) getShape(s_SHAPE_MYICON);

    if (icon != null && mc != null)
    {
      // the image location gets resolved later as a class image
      ElementReference elemRef =
        ElementReference.createElementReference(getImageLocation(), "_CLASSIMG");
      icon.setDisplayProperty("image", new InfoTuple(elemRef, null));
    }
  }

  protected void createSymbolicShapes()
  {
    RegisteredElement re = getRegisteredElement();

    if (re instanceof IExtension)
    {
      ((IExtension)re).createSymbolicShapes(this);
    }
    else 
    {
      InfoMap layoutConstraints = (InfoMap) getLayoutConstraintObject();
  
      ShapeLayoutManager layout;
  
      String namePath = (CommonRes.getString(CommonRes.IMAGES_RELATIVE_CLASS_STRING) + CommonRes.getString(CommonRes.IMAGES_PATH) + CommonRes.getString(CommonRes.WARNING_SYMBOL));
      String classPath = "_CLASSIMG";
  
      // A node counts as not ready only if both the live model component and the stored state say
      // so. In that case the column layout is wrapped in a validation layout that adds a warning
      // badge at "southwest". The badge path joins the three CommonRes strings, giving
      // "oracle.adfdt.controller.diagram.PageFlowDiagram:/oracle/adfdt/controller/images/warning.svg".
      if (layoutConstraints == null)
      {
        if (!isReady() && !mReady)
        {
          layout = new ValidationShapeLayout(this, new FixedSizeColumnShapeLayout(this, false, false), namePath, classPath,
                                        "southwest");
        }
        else
        {
          layout = new FixedSizeColumnShapeLayout(this, false, false);
        }
      }
      else
      {
        if (!isReady() && !mReady)
        {
          layout = new ValidationShapeLayout(this,
                                        new FixedSizeColumnShapeLayout(layoutConstraints, this, false, false),
                                        namePath, classPath, "southwest");
        }
        else
        {
          layout = new FixedSizeColumnShapeLayout(layoutConstraints, this, false, false);
        }
      }
  
      // The two arrays are parallel: the icon shape is an IMAGE and the name shape is a TEXT.
      createShapes(new String[] { s_SHAPE_MYICON, "nameOfShape" }, 
                   new String[] { "IMAGE", "TEXT" }, layout);
    }
  }

  protected void customizeSymbolicShapes(int shapeMask)
  {
    // The cast relies on createSymbolicShapes having installed a ValidationShapeLayout, which it
    // does under this same condition outside the IExtension path.
    if (!isReady() && !mReady)
    {
      DiagramShape icon = (DiagramShape) getShape(s_SHAPE_MYICON);

      if (icon != null)
      {
        ((ValidationShapeLayout) getLayoutManager()).setAssociatedShape(icon);
      }
    }
  }

  public boolean isExtentShown()
  {
    return false;
  }

  public int getDefaultWidth()
  {
    return sDefaultWidth;
  }

  public int getDefaultHeight()
  {
    return sDefaultHeight;
  }

  public float getDefaultTextHeight()
  {
    return sDefaultTextHeight;
  }

  public void diagramLoaded(PageFlowDiagram diagram)
  {
    // default does nothing
  }

  public void diagramClosing(PageFlowDiagram diagram)
  {
    // default does nothing
  }

}
