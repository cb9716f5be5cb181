// Plain stand-in for the IDE host's class oracle.javatools.parser.java.v2.model.JavaClass, not the host's own code.
package oracle.javatools.parser.java.v2.model;

import java.net.URL;

public class JavaClass
{
  private final String mName;
  private final URL mURL;

  public JavaClass(String name, URL url)
  {
    mName = name;
    mURL = url;
  }

  public String getName()
  {
    return mName;
  }

  public URL getURL()
  {
    return mURL;
  }
}
