// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.DiagramShape, not the host's own code.
package oracle.bm.diagrammer.shape;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.Diagram;
import oracle.bm.diagrammer.DiagramElement;
import oracle.bm.diagrammer.event.DiagramChangeEvent;
import oracle.bm.diagrammer.registry.RegisteredElement;
import oracle.bm.diagrammer.registry.RegisteredShape;
import oracle.bm.diagrammer.shape.layout.ShapeLayoutManager;
import oracle.bm.diagrammer.util.ViewContext;
import oracle.bm.render.DrawingContext;
import oracle.bm.util.alert.CWException;

/**
 * A shape on a diagram: its element reference, its extent, its display data (what it stores),
 * its display properties, its inner shapes laid out by a layout manager, and its state.
 */
public abstract class DiagramShape implements DiagramElement
{
  /** The property that holds the fill colour. */
  public static final int PROPERTY_FILL_COLOR = 8;

  private ElementReference mPrimary;
  private String mName;
  private Diagram mDiagram;
  private DiagramShape mParent;
  private Object mDrUID;
  protected float mX, mY, mWidth, mHeight;
  private InfoMap mDisplayData = new InfoMap();
  private final Map mDisplayProperties = new HashMap();
  private final Map mProperties = new HashMap();
  private final Map mShapes = new LinkedHashMap();
  private ShapeLayoutManager mLayout;
  private boolean mVisible = true;
  private String mNodeState = "normal";

  protected DiagramShape(ElementReference reference)
  {
    mPrimary = reference;
    mWidth = getDefaultWidth();
    mHeight = getDefaultHeight();
  }

  /** Rebuilds a shape from what toInfoMap() gave. */
  protected DiagramShape(InfoMap map)
  {
    this((ElementReference) map.getProperty("elementReference"));
    mDrUID = map.getProperty("drUID");
    float[] bounds = (float[]) map.getProperty("bounds");
    if (bounds != null)
    {
      mX = bounds[0];
      mY = bounds[1];
      mWidth = bounds[2];
      mHeight = bounds[3];
    }
    InfoMap data = (InfoMap) map.getProperty("displayData");
    if (data != null)
      mDisplayData = data.copy();
  }

  /** An inner shape, known by name inside its owner. */
  protected DiagramShape(String name, DiagramShape parent)
  {
    this((ElementReference) null);
    mName = name;
    mParent = parent;
  }

  public String getName()
  {
    if (mName != null)
      return mName;
    return mPrimary == null || mPrimary.getReferenceID() == null ? "" : mPrimary.getReferenceID().toString();
  }

  public void setName(String name)
  {
    mName = name;
  }

  public Diagram getDiagram()
  {
    return mParent != null ? mParent.getDiagram() : mDiagram;
  }

  public void setDocument(Diagram diagram)
  {
    mDiagram = diagram;
  }

  public ElementReference getPrimaryElement()
  {
    return mPrimary;
  }

  protected void internalSetPrimaryElement(ElementReference reference)
  {
    mPrimary = reference;
  }

  public Object getDrUID()
  {
    return mDrUID;
  }

  public void setDrUID(Object drUID)
  {
    mDrUID = drUID;
  }

  public RegisteredShape getRegisteredShape()
  {
    return getDiagram() == null || mPrimary == null ? null : getDiagram().getRegisteredShape(mPrimary.getType());
  }

  public RegisteredElement getRegisteredElement()
  {
    return getRegisteredShape();
  }

  /** Called when the shape is added to a diagram. */
  public void initShape(boolean onCreate, boolean onAddToDiagram) throws CWException
  {
  }

  /** Lays the shape out again and tells the diagram it changed. */
  public void notifyChange() throws Exception
  {
    if (mLayout != null)
      mLayout.layout();
    if (getDiagram() != null)
      getDiagram().notifyDocChange(new DiagramChangeEvent(this, 2));
  }

  public boolean isVisible()
  {
    return mVisible;
  }

  public void setVisible(boolean visible)
  {
    mVisible = visible;
  }

  public Rectangle2D.Float getExtent(Rectangle2D.Float rect)
  {
    rect.setRect(mX, mY, mWidth, mHeight);
    return rect;
  }

  public void setExtent(float x, float y, float width, float height)
  {
    mX = x;
    mY = y;
    mWidth = width;
    mHeight = height;
  }

  public void adjustOffset(float dx, float dy)
  {
    mX += dx;
    mY += dy;
    if (mLayout != null)
      mLayout.layout();
  }

  public Object getDisplayProperty(String key)
  {
    return mDisplayProperties.get(key);
  }

  public void setDisplayProperty(String key, Object value)
  {
    mDisplayProperties.put(key, value);
  }

  public Object getPropertyObject(int key)
  {
    return mProperties.get(Integer.valueOf(key));
  }

  public void setPropertyObject(int key, Object value)
  {
    mProperties.put(Integer.valueOf(key), value);
  }

  public Color getFillColor()
  {
    Color color = (Color) getPropertyObject(PROPERTY_FILL_COLOR);
    return color == null ? Color.WHITE : color;
  }

  /** What the shape stores with the diagram, besides its reference and extent. */
  public InfoMap getDisplayData()
  {
    return mDisplayData;
  }

  public void storeGraphicalData()
  {
  }

  /** Everything needed to make the shape again: for saving and for the clipboard. */
  public InfoMap toInfoMap()
  {
    storeGraphicalData();
    InfoMap map = new InfoMap();
    map.setProperty("elementReference", mPrimary);
    map.setProperty("drUID", mDrUID);
    map.setProperty("bounds", new float[] { mX, mY, mWidth, mHeight });
    map.setProperty("displayData", mDisplayData.copy());
    return map;
  }

  protected void createShapes(String[] names, String[] kinds, ShapeLayoutManager layout)
  {
    // Inner shapes made again keep what they show.
    Map old = new HashMap(mShapes);
    mShapes.clear();
    for (int i = 0; i < names.length; i++)
      mShapes.put(names[i], old.containsKey(names[i]) ? (DiagramShape) old.get(names[i])
                            : "TEXT".equals(kinds[i]) ? (DiagramShape) new TextShape(names[i], this)
                                                      : new ImageShape(names[i], this));
    mLayout = layout;
    layout.layout();
  }

  public DiagramShape getShape(String name)
  {
    return (DiagramShape) mShapes.get(name);
  }

  public List getShapes()
  {
    return new ArrayList(mShapes.values());
  }

  public ShapeLayoutManager getLayoutManager()
  {
    return mLayout;
  }

  public Object getLayoutConstraintObject()
  {
    return null;
  }

  public String getNodeState()
  {
    return mNodeState;
  }

  public void setNodeState(String state) throws Exception
  {
    mNodeState = state;
  }

  protected Shape getOuterShape()
  {
    return getExtent(new Rectangle2D.Float());
  }

  public void draw(DrawingContext dc, ViewContext vc)
  {
    if (!isVisible())
      return;
    dc.setFillColor(getFillColor());
    dc.fill(getOuterShape());
    dc.draw(getOuterShape());
    for (Object s : mShapes.values())
      ((DiagramShape) s).draw(dc, vc);
  }

  public void drawAsThumbnail(DrawingContext dc)
  {
    draw(dc, null);
  }

  public void drawSimpleHighlight(DrawingContext dc)
  {
  }

  public Object getToolTipText(Point2D.Float pointLP, boolean getSecondaryShapeToolTip)
  {
    return getName();
  }

  public void invokeAction(Frame modalContext)
  {
  }

  public boolean hasDropShadow()
  {
    return true;
  }

  public boolean isOverlayImageIconDrawn()
  {
    return true;
  }

  protected Shape getGrabBarShape()
  {
    return getOuterShape();
  }

  public boolean isExtentShown()
  {
    return true;
  }

  public int getDefaultWidth()
  {
    return 100;
  }

  public int getDefaultHeight()
  {
    return 50;
  }

  public float getDefaultTextHeight()
  {
    return 12f;
  }
}
