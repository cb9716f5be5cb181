// Plain stand-in for the IDE host's class oracle.ide.net.URLFactory, not the host's own code.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class URLFactory
{
  public static URL newURL(String spec)
  {
    try
    {
      return spec.indexOf(':') > 1 ? new URL(spec) : new File(spec).toURI().toURL();
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  /** A URL relative to a directory URL. */
  public static URL newURL(URL directory, String relativeSpec)
  {
    String base = directory.toString();
    return newURL(base.endsWith("/") ? base + relativeSpec : base + "/" + relativeSpec);
  }

  public static URL newFileURL(File file)
  {
    return newURL(file.getAbsolutePath());
  }

  /** The first name from the generator that is not bound under the directory. */
  public static URL newUniqueURL(URL directory, NameGenerator generator)
  {
    URL url;
    do
    {
      url = newURL(directory, generator.nextName());
    }
    while (URLFileSystem.isBound(url));
    return url;
  }
}
