// Plain stand-in for the IDE host's class oracle.bm.diagrammer.util.BaseShapeSet, not the host's own code.
package oracle.bm.diagrammer.util;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.bm.diagrammer.shape.DiagramShape;

/** Shapes in the order they were added, each once. */
public class BaseShapeSet implements ShapeSet
{
  private final List mShapes = new ArrayList();

  public Iterator shapes()
  {
    return new ArrayList(mShapes).iterator();
  }

  public Iterator shapes(Class type)
  {
    List list = new ArrayList();
    for (Object s : mShapes)
      if (type.isInstance(s))
        list.add(s);
    return list.iterator();
  }

  public int size()
  {
    return mShapes.size();
  }

  public int size(Class type)
  {
    int n = 0;
    for (Iterator i = shapes(type); i.hasNext(); i.next())
      n++;
    return n;
  }

  public boolean isEmpty()
  {
    return mShapes.isEmpty();
  }

  public boolean contains(Object shape)
  {
    return mShapes.contains(shape);
  }

  public void addShape(DiagramShape shape)
  {
    if (!mShapes.contains(shape))
      mShapes.add(shape);
  }

  public void removeShape(DiagramShape shape)
  {
    mShapes.remove(shape);
  }

  public ShapeSet copy()
  {
    BaseShapeSet copy = new BaseShapeSet();
    copy.mShapes.addAll(mShapes);
    return copy;
  }

  /** The union of the shapes' extents; empty at the origin for no shapes. */
  public Rectangle2D.Float getExtent(Rectangle2D.Float rect)
  {
    rect.setRect(0, 0, 0, 0);
    boolean first = true;
    for (Object s : mShapes)
    {
      Rectangle2D.Float r = ((DiagramShape) s).getExtent(new Rectangle2D.Float());
      if (first)
        rect.setRect(r);
      else
        rect.add(r);
      first = false;
    }
    return rect;
  }
}
