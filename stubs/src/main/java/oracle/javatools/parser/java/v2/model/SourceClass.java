// Plain stand-in for the IDE host's class oracle.javatools.parser.java.v2.model.SourceClass, not the host's own code.
package oracle.javatools.parser.java.v2.model;

import java.net.URL;

public class SourceClass extends JavaClass
{
  public SourceClass(String name, URL url)
  {
    super(name, url);
  }
}
