// Plain stand-in for the IDE host's class oracle.ide.util.GuidGen, not the host's own code.
package oracle.ide.util;

import java.util.UUID;

public class GuidGen
{
  public static UUID uuidCreate()
  {
    return UUID.randomUUID();
  }

  public static String toString(UUID uuid)
  {
    return uuid.toString();
  }
}
