// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.layout.FixedSizeColumnShapeLayout, not the host's own code.
package oracle.bm.diagrammer.shape.layout;

import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.shape.DiagramShape;

public class FixedSizeColumnShapeLayout extends ShapeLayoutManager
{
  public FixedSizeColumnShapeLayout(DiagramShape owner, boolean fixedWidth, boolean fixedHeight)
  {
    this(null, owner, fixedWidth, fixedHeight);
  }

  public FixedSizeColumnShapeLayout(InfoMap constraints, DiagramShape owner, boolean fixedWidth, boolean fixedHeight)
  {
    super(owner);
  }
}
