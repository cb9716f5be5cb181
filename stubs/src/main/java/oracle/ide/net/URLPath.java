// Plain stand-in for the IDE host's class oracle.ide.net.URLPath, not the host's own code.
package oracle.ide.net;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class URLPath
{
  private final List mEntries = new ArrayList();

  public URL[] getEntries()
  {
    return (URL[]) mEntries.toArray(new URL[mEntries.size()]);
  }

  public void add(URL url)
  {
    mEntries.add(url);
  }
}
