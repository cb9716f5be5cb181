// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.ImageShape, not the host's own code.
package oracle.bm.diagrammer.shape;

import oracle.bm.data.InfoTuple;
import oracle.bm.data.resolve.ImageHelper;
import oracle.bm.diagrammer.util.ViewContext;
import oracle.bm.render.DrawingContext;

/** An inner image shape; its image is named by its "image" display property. */
public class ImageShape extends DiagramShape
{
  private static final ImageHelper sImageHelper = new ImageHelper();

  public ImageShape(String name, DiagramShape parent)
  {
    super(name, parent);
  }

  public void draw(DrawingContext dc, ViewContext vc)
  {
    InfoTuple t = (InfoTuple) getDisplayProperty("image");
    Object image = t == null ? null : sImageHelper.resolveElementReference(t.getElementReference());
    if (isVisible() && image != null)
      dc.drawImage(image, getExtent(new java.awt.geom.Rectangle2D.Float()));
  }
}
