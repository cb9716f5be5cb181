// Plain stand-in for the IDE host's class oracle.ide.util.IdeUtil, not the host's own code.
package oracle.ide.util;

import javax.lang.model.SourceVersion;

public class IdeUtil
{
  /** Dot-separated Java identifiers, none of them a keyword. */
  public static boolean isPackageIdentifier(String name)
  {
    return name != null && SourceVersion.isName(name);
  }

  public static String getIdeIanaEncoding()
  {
    return "UTF-8";
  }
}
