// Plain stand-in for the IDE host's class oracle.ide.config.ClientSetting, not the host's own code.
package oracle.ide.config;

import java.util.HashMap;
import java.util.Map;

public class ClientSetting
{
  private static final Map sSettings = new HashMap();
  private final Map mData = new HashMap();

  public static synchronized ClientSetting findOrCreate(String name)
  {
    ClientSetting setting = (ClientSetting) sSettings.get(name);
    if (setting == null)
    {
      setting = new ClientSetting();
      sSettings.put(name, setting);
    }
    return setting;
  }

  public Object getData(String key)
  {
    return mData.get(key);
  }

  public void putData(String key, Object value)
  {
    mData.put(key, value);
  }
}
