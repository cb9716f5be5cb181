// Plain stand-in for the IDE host's class oracle.bm.diagrammer.registry.RBaseShape, not the host's own code.
package oracle.bm.diagrammer.registry;

public class RBaseShape extends RegisteredShape
{
  public RBaseShape(Class shapeClass, boolean edge)
  {
    super(shapeClass, edge);
  }
}
