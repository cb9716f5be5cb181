// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.layout.ValidationShapeLayout, not the host's own code.
package oracle.bm.diagrammer.shape.layout;

import java.awt.geom.Rectangle2D;

import oracle.bm.data.ElementReference;
import oracle.bm.data.resolve.ImageHelper;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.render.DrawingContext;

/** Wraps a layout and draws a validation badge over the associated shape, at a corner. */
public class ValidationShapeLayout extends ShapeLayoutManager
{
  private final ShapeLayoutManager mInner;
  private final ElementReference mBadge;
  private final String mPosition;
  private DiagramShape mAssociatedShape;

  public ValidationShapeLayout(DiagramShape owner, ShapeLayoutManager inner, String imagePath, String imageType,
                               String position)
  {
    super(owner);
    mInner = inner;
    mBadge = ElementReference.createElementReference(imagePath, imageType);
    mPosition = position;
  }

  public void layout()
  {
    mInner.layout();
  }

  public void setAssociatedShape(DiagramShape shape)
  {
    mAssociatedShape = shape;
  }

  public void drawOverlayShapes(DrawingContext dc)
  {
    DiagramShape target = mAssociatedShape != null ? mAssociatedShape : getOwner();
    Rectangle2D.Float r = target.getExtent(new Rectangle2D.Float());
    float size = 8;
    float x = mPosition.endsWith("east") ? r.x + r.width - size : r.x;
    float y = mPosition.startsWith("south") ? r.y + r.height - size : r.y;
    dc.drawImage(new ImageHelper().resolveElementReference(mBadge), new Rectangle2D.Float(x, y, size, size));
  }
}
