// Plain stand-in for the IDE host's class oracle.bm.diagrammer.registry.RBaseDiagramComponent, not the host's own code.
package oracle.bm.diagrammer.registry;

import java.util.LinkedHashMap;
import java.util.Map;

/** A set of registered shapes, by shape type. */
public class RBaseDiagramComponent
{
  private final Map mShapes = new LinkedHashMap();

  public void registerShape(String type, RegisteredShape shape)
  {
    mShapes.put(type, shape);
  }

  public RegisteredShape getRegisteredShape(String type)
  {
    return (RegisteredShape) mShapes.get(type);
  }
}
