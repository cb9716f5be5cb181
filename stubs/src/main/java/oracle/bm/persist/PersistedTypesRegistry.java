// Plain stand-in for the IDE host's class oracle.bm.persist.PersistedTypesRegistry, not the host's own code.
package oracle.bm.persist;

import java.util.HashSet;
import java.util.Set;

public class PersistedTypesRegistry
{
  private static final PersistedTypesRegistry sInstance = new PersistedTypesRegistry();
  private final Set mDiagramExtensions = new HashSet();

  public static PersistedTypesRegistry getInstance()
  {
    return sInstance;
  }

  public void registerDiagramExtension(String type)
  {
    mDiagramExtensions.add(type);
  }
}
