// Plain stand-in for the IDE host's class oracle.bm.diagrammer.event.DiagramMouseEvent, not the host's own code.
package oracle.bm.diagrammer.event;

import java.awt.geom.Point2D;

import oracle.bm.diagrammer.DiagramView;

public class DiagramMouseEvent
{
  private final Point2D mPoint;

  public DiagramMouseEvent(DiagramView view, Point2D point)
  {
    mPoint = point;
  }

  public Point2D getPoint()
  {
    return mPoint;
  }
}
