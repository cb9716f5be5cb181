// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.layout.ShapeLayoutManager, not the host's own code.
package oracle.bm.diagrammer.shape.layout;

import java.awt.geom.Rectangle2D;
import java.util.List;

import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.render.DrawingContext;

/** Places a shape's inner shapes inside it. */
public abstract class ShapeLayoutManager
{
  private final DiagramShape mOwner;

  protected ShapeLayoutManager(DiagramShape owner)
  {
    mOwner = owner;
  }

  public DiagramShape getOwner()
  {
    return mOwner;
  }

  /** One inner shape under the other, filling the owner's width. */
  public void layout()
  {
    Rectangle2D.Float r = mOwner.getExtent(new Rectangle2D.Float());
    List shapes = mOwner.getShapes();
    float h = shapes.isEmpty() ? 0 : r.height / shapes.size();
    for (int i = 0; i < shapes.size(); i++)
      ((DiagramShape) shapes.get(i)).setExtent(r.x, r.y + i * h, r.width, h);
  }

  public void drawOverlayShapes(DrawingContext dc)
  {
  }
}
