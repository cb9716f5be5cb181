// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.DiagramEdge, not the host's own code.
package oracle.bm.diagrammer.shape;

import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;

public abstract class DiagramEdge extends DiagramShape
{
  protected DiagramEdge(ElementReference reference)
  {
    super(reference);
  }

  protected DiagramEdge(InfoMap map)
  {
    super(map);
  }

  public abstract EdgeTargetElement getSrcNode();

  public abstract EdgeTargetElement getDstNode();
}
