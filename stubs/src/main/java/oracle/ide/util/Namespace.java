// Plain stand-in for the IDE host's class oracle.ide.util.Namespace, not the host's own code.
package oracle.ide.util;

import java.util.HashMap;
import java.util.Map;

/** A set of preference values by key. */
public class Namespace
{
  private final Map mValues = new HashMap();

  public Object get(String key)
  {
    return mValues.get(key);
  }

  public void put(String key, Object value)
  {
    mValues.put(key, value);
  }
}
