// Plain stand-in for the IDE host's class oracle.bm.diagrammer.BaseDiagram, not the host's own code.
package oracle.bm.diagrammer;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.bm.commonIde.DiagrammerContextHelper;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.cmdUI.CmdUIDelegate;
import oracle.bm.diagrammer.event.DiagramChangeEvent;
import oracle.bm.diagrammer.registry.RCompositeDiagram;
import oracle.bm.diagrammer.registry.RegisteredShape;
import oracle.bm.diagrammer.shape.BaseDiagramEdge;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.util.BaseShapeSet;
import oracle.bm.diagrammer.util.ShapeSet;
import oracle.bm.util.alert.CWException;
import oracle.ide.Context;
import oracle.ide.model.Node;

/**
 * A diagram: its shapes, kept in a file (one entry per shape: type, element id, DrUID, extent, edge
 * ends and display data), its views, and a clipboard that all diagrams share.
 */
public class BaseDiagram implements Diagram, CmdUIDelegate
{
  private static InfoMap[] sClipboard = new InfoMap[0];

  private final AppContext mAppContext;
  private final String mType;
  private final String mFilename;
  private final RCompositeDiagram mRegistry;
  private ElementReference mPrimary;
  private final BaseShapeSet mShapes = new BaseShapeSet();
  private final List mViews = new ArrayList();
  private final Object mLock = new Object();
  private int mNextDrUID = 1;

  public BaseDiagram(AppContext appContext, String type, String filename)
  {
    mAppContext = appContext;
    mType = type;
    mFilename = filename;
    mRegistry = RCompositeDiagram.getRegisteredDiagram(type);
  }

  public void init(boolean load)
  {
  }

  public AppContext getApplicationContext() { return mAppContext; }
  public String getType() { return mType; }
  public Diagram getDiagram() { return this; }
  public ElementReference getPrimaryElement() { return mPrimary; }
  public void setPrimaryElement(ElementReference reference) { mPrimary = reference; }
  public ShapeSet getShapeSet() { return mShapes; }
  public ShapeSet getContentMap() { return mShapes; }
  public ShapeSet getContents() { return mShapes; }

  /** The element commands act on; none unless a subclass keeps one. */
  public DiagramElement getSelectedElement()
  {
    return null;
  }

  public boolean contains(DiagramElement element)
  {
    return mShapes.contains(element);
  }

  public RegisteredShape getRegisteredShape(String type)
  {
    return mRegistry == null ? null : mRegistry.getRegisteredShape(type);
  }

  public DiagramElement getElementByDrUID(Object drUID)
  {
    for (Iterator i = mShapes.shapes(); i.hasNext();)
    {
      DiagramShape shape = (DiagramShape) i.next();
      if (drUID != null && drUID.equals(shape.getDrUID()))
        return shape;
    }
    return null;
  }

  void addView(BaseDiagramView view)
  {
    mViews.add(view);
  }

  /** Repaints the views; an edit marks the diagram's node dirty, as the host does. */
  public void notifyDocChange(DiagramChangeEvent event)
  {
    for (Object view : mViews)
      ((BaseDiagramView) view).repaint();
    if (event.getType() == DiagramChangeEvent.EDITED)
      markNodeDirty(true);
  }

  /** The diagram's node, named by the editor's context: dirty once edited, clean once saved. */
  private void markNodeDirty(boolean dirty)
  {
    Context context = mAppContext instanceof DefaultAppContext ? ((DefaultAppContext) mAppContext).getContext() : null;
    Node node = context == null ? null : DiagrammerContextHelper.getDiagramNode(context);
    if (node != null)
      node.markDirty(dirty);
  }

  /** A readable file, or none yet (a new diagram). */
  public boolean validateOnLoad(String filename, AppContext context, boolean verifyContents)
  {
    File file = new File(filename);
    return !file.exists() || file.canRead();
  }

  public void loadDiagram() throws Exception
  {
    File file = new File(mFilename);
    if (!file.exists() || file.length() == 0)
      return;
    Properties p = new Properties();
    try (Reader in = new FileReader(file))
    {
      p.load(in);
    }
    if (p.getProperty("primary") != null)
      mPrimary = ElementReference.createElementReference(p.getProperty("primary"), p.getProperty("primaryType"));
    int count = Integer.parseInt(p.getProperty("count", "0"));
    for (int i = 0; i < count; i++)
    {
      InfoMap map = new InfoMap();
      map.setProperty("elementReference",
        ElementReference.createElementReference(p.getProperty(i + ".id"), p.getProperty(i + ".type")));
      map.setProperty("drUID", p.getProperty(i + ".drUID"));
      String[] b = p.getProperty(i + ".bounds").split(",");
      map.setProperty("bounds", new float[] { Float.parseFloat(b[0]), Float.parseFloat(b[1]),
                                              Float.parseFloat(b[2]), Float.parseFloat(b[3]) });
      map.setProperty("srcDrUID", p.getProperty(i + ".src"));
      map.setProperty("dstDrUID", p.getProperty(i + ".dst"));
      InfoMap data = new InfoMap();
      String prefix = i + ".data.";
      for (String key : p.stringPropertyNames())
        if (key.startsWith(prefix))
          data.setProperty(key.substring(prefix.length()), p.getProperty(key));
      map.setProperty("displayData", data);
      addShape(newShape(map), false, true);
    }
  }

  private DiagramShape newShape(InfoMap map) throws Exception
  {
    ElementReference ref = (ElementReference) map.getProperty("elementReference");
    RegisteredShape registered = getRegisteredShape(ref.getType());
    if (registered == null)
      throw new CWException("No shape registered for " + ref.getType());
    return (DiagramShape) registered.getShapeClass().getConstructor(InfoMap.class).newInstance(map);
  }

  public void saveDiagram(boolean saveAs, boolean notify) throws Exception
  {
    Properties p = new Properties();
    if (mPrimary != null)
    {
      p.setProperty("primary", String.valueOf(mPrimary.getReferenceID()));
      p.setProperty("primaryType", String.valueOf(mPrimary.getType()));
    }
    int i = 0;
    for (Iterator it = mShapes.shapes(); it.hasNext(); i++)
    {
      InfoMap map = ((DiagramShape) it.next()).toInfoMap();
      ElementReference ref = (ElementReference) map.getProperty("elementReference");
      p.setProperty(i + ".type", ref.getType());
      p.setProperty(i + ".id", String.valueOf(ref.getReferenceID()));
      p.setProperty(i + ".drUID", String.valueOf(map.getProperty("drUID")));
      float[] b = (float[]) map.getProperty("bounds");
      p.setProperty(i + ".bounds", b[0] + "," + b[1] + "," + b[2] + "," + b[3]);
      if (map.getProperty("srcDrUID") != null)
      {
        p.setProperty(i + ".src", String.valueOf(map.getProperty("srcDrUID")));
        p.setProperty(i + ".dst", String.valueOf(map.getProperty("dstDrUID")));
      }
      InfoMap data = (InfoMap) map.getProperty("displayData");
      for (Iterator k = data.keys(); k.hasNext();)
      {
        String key = (String) k.next();
        p.setProperty(i + ".data." + key, String.valueOf(data.getProperty(key)));
      }
    }
    p.setProperty("count", String.valueOf(i));
    File file = new File(mFilename);
    if (file.getParentFile() != null)
      file.getParentFile().mkdirs();
    try (Writer out = new FileWriter(file))
    {
      p.store(out, mType);
    }
    markNodeDirty(false);
  }

  public boolean closeDiagram()
  {
    mViews.clear();
    return true;
  }

  public boolean addShape(DiagramShape shape, boolean onCreate) throws CWException
  {
    return addShape(shape, onCreate, true);
  }

  public boolean addShape(DiagramShape shape, boolean onCreate, boolean onAddToDiagram) throws CWException
  {
    if (shape.getDrUID() == null)
      shape.setDrUID("s" + mNextDrUID++);
    else if (shape.getDrUID().toString().matches("s\\d+"))
      mNextDrUID = Math.max(mNextDrUID, Integer.parseInt(shape.getDrUID().toString().substring(1)) + 1);
    shape.setDocument(this);
    mShapes.addShape(shape);
    shape.initShape(onCreate, onAddToDiagram);
    if (onCreate)
      notifyDocChange(new DiagramChangeEvent(shape, DiagramChangeEvent.EDITED));
    return true;
  }

  public boolean addShapes(DiagramShape[] shapes, Point2D.Float offset, boolean[] createFlags) throws CWException
  {
    for (int i = 0; i < shapes.length; i++)
    {
      if (offset != null)
        shapes[i].adjustOffset(offset.x, offset.y);
      addShape(shapes[i], createFlags == null || createFlags[i], true);
    }
    return true;
  }

  /** Removing a node removes the edges at its ends too. */
  public boolean removeShape(DiagramShape shape, boolean destroy) throws CWException
  {
    if (!mShapes.contains(shape))
      return false;
    mShapes.removeShape(shape);
    for (Iterator i = mShapes.shapes(BaseDiagramEdge.class); i.hasNext();)
    {
      BaseDiagramEdge edge = (BaseDiagramEdge) i.next();
      if (edge.getSrcNode() == shape || edge.getDstNode() == shape)
        removeShape(edge, destroy);
    }
    notifyDocChange(new DiagramChangeEvent(shape, DiagramChangeEvent.EDITED));
    return true;
  }

  public Object performDiagramLockedAction(LockedAction action) throws Exception
  {
    synchronized (mLock)
    {
      return action.performAction();
    }
  }

  /** Places the nodes of the set in rows of four. */
  public void doAutoLayout(ShapeSet shapes)
  {
    int n = 0;
    for (Iterator i = shapes.shapes(oracle.bm.diagrammer.shape.DiagramNode.class); i.hasNext(); n++)
    {
      DiagramShape shape = (DiagramShape) i.next();
      Rectangle2D.Float r = shape.getExtent(new Rectangle2D.Float());
      shape.setExtent(40 + (n % 4) * 160, 40 + (n / 4) * 120, r.width, r.height);
    }
  }

  public Point2D.Float getPageTopLeft()
  {
    return new Point2D.Float(0, 0);
  }

  /** Keeps what is needed to make the selected shapes again. */
  public void copyFromDiagram(ShapeSet selection)
  {
    List maps = new ArrayList();
    for (Iterator i = selection.shapes(); i.hasNext();)
      maps.add(((DiagramShape) i.next()).toInfoMap());
    sClipboard = (InfoMap[]) maps.toArray(new InfoMap[maps.size()]);
  }

  public static InfoMap[] getClipboard()
  {
    return sClipboard;
  }

  public boolean pasteOnToDiagram(DiagramView view, Point2D.Float position, boolean centerOnPoint, boolean deep)
  {
    InfoMap[] copies = new InfoMap[sClipboard.length];
    for (int i = 0; i < copies.length; i++)
      copies[i] = sClipboard[i].copy();
    return createShapesFromInfoForPaste(copies, true, position, centerOnPoint, false) > 0;
  }

  /**
   * Makes shapes through their registered classes' InfoMap constructors, moved so that the top-left
   * of the nodes is at the position. An edge is made only when both its ends were made before it.
   */
  public int createShapesFromInfoForPaste(InfoMap[] coreArray, boolean create, Point2D.Float position,
                                          boolean centerOnPoint, boolean adjustByDiagramExtent)
  {
    float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
    for (int i = 0; i < coreArray.length; i++)
    {
      float[] b = (float[]) coreArray[i].getProperty("bounds");
      if (coreArray[i].getProperty("srcDrUID") == null && b != null)
      {
        minX = Math.min(minX, b[0]);
        minY = Math.min(minY, b[1]);
      }
    }
    float dx = position == null || minX == Float.MAX_VALUE ? 0 : position.x - minX;
    float dy = position == null || minY == Float.MAX_VALUE ? 0 : position.y - minY;
    Map made = new HashMap();
    int count = 0;
    for (int i = 0; i < coreArray.length; i++)
    {
      InfoMap map = coreArray[i];
      Object oldDrUID = map.getProperty("drUID");
      boolean edge = map.getProperty("srcDrUID") != null;
      if (edge)
      {
        Object src = made.get(map.getProperty("srcDrUID"));
        Object dst = made.get(map.getProperty("dstDrUID"));
        if (src == null || dst == null)
          continue;
        map.setProperty("srcDrUID", src);
        map.setProperty("dstDrUID", dst);
      }
      map.setProperty("drUID", null);
      try
      {
        DiagramShape shape = newShape(map);
        if (!edge)
          shape.adjustOffset(dx, dy);
        addShape(shape, create, true);
        made.put(oldDrUID, shape.getDrUID());
        count++;
      }
      catch (Exception e)
      {
        oracle.ide.util.Assert.printStackTrace(e);
      }
    }
    return count;
  }
}
