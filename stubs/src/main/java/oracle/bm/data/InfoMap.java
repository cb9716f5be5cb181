// Plain stand-in for the IDE host's class oracle.bm.data.InfoMap, not the host's own code.
package oracle.bm.data;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Named properties of a shape. */
public class InfoMap
{
  private final Map mProperties = new LinkedHashMap();

  public Object getProperty(String key)
  {
    return mProperties.get(key);
  }

  public void setProperty(String key, Object value)
  {
    mProperties.put(key, value);
  }

  public Iterator keys()
  {
    return mProperties.keySet().iterator();
  }

  public InfoMap copy()
  {
    InfoMap copy = new InfoMap();
    for (Iterator i = keys(); i.hasNext();)
    {
      String key = (String) i.next();
      Object value = getProperty(key);
      copy.setProperty(key, value instanceof InfoMap ? ((InfoMap) value).copy() : value);
    }
    return copy;
  }
}
