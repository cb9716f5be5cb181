// Plain stand-in for the IDE host's class oracle.bm.diagrammer.registry.RCompositeDiagram, not the host's own code.
package oracle.bm.diagrammer.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The registration of a diagram type: its component classes and its shapes. */
public class RCompositeDiagram
{
  private static final Map sDiagrams = new HashMap();
  private final String mType;
  private final List mDiagramComponents = new ArrayList();
  private final Map mComponents = new HashMap();

  protected RCompositeDiagram(String type)
  {
    mType = type;
    sDiagrams.put(type, this);
    registerComponents();
  }

  public static RCompositeDiagram getRegisteredDiagram(String type)
  {
    return (RCompositeDiagram) sDiagrams.get(type);
  }

  public String getType()
  {
    return mType;
  }

  protected void registerComponents()
  {
  }

  protected void registerComponent(String key, Class c)
  {
    mComponents.put(key, c);
  }

  public Class getComponent(String key)
  {
    return (Class) mComponents.get(key);
  }

  protected void registerDiagramComponent(RBaseDiagramComponent component)
  {
    mDiagramComponents.add(component);
  }

  public RegisteredShape getRegisteredShape(String type)
  {
    for (int i = 0; i < mDiagramComponents.size(); i++)
    {
      RegisteredShape shape = ((RBaseDiagramComponent) mDiagramComponents.get(i)).getRegisteredShape(type);
      if (shape != null)
        return shape;
    }
    return null;
  }
}
