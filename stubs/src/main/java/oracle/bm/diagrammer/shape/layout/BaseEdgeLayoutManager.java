// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.layout.BaseEdgeLayoutManager, not the host's own code.
package oracle.bm.diagrammer.shape.layout;

import java.awt.geom.Rectangle2D;
import java.util.List;

import oracle.bm.diagrammer.shape.DiagramShape;

/** Puts an edge's labels at its middle. */
public class BaseEdgeLayoutManager extends ShapeLayoutManager
{
  public BaseEdgeLayoutManager(DiagramShape edge)
  {
    super(edge);
  }

  public void layout()
  {
    Rectangle2D.Float r = getOwner().getExtent(new Rectangle2D.Float());
    List shapes = getOwner().getShapes();
    for (int i = 0; i < shapes.size(); i++)
      ((DiagramShape) shapes.get(i)).setExtent((float) r.getCenterX(), (float) r.getCenterY(), 60, 14);
  }
}
