// Plain stand-in for the IDE host's class oracle.javatools.util.BundleLoader, not the host's own code.
package oracle.javatools.util;

import java.util.ResourceBundle;

public class BundleLoader
{
  public static ResourceBundle getBundle(String name)
  {
    return ResourceBundle.getBundle(name);
  }

  public static ResourceBundle getBundle(String name, ClassLoader loader)
  {
    return ResourceBundle.getBundle(name, java.util.Locale.getDefault(), loader);
  }
}
