// Plain stand-in for the IDE host's class oracle.ide.net.URLFileSystem, not the host's own code.
package oracle.ide.net;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

import oracle.ide.model.NodeFactory;

public class URLFileSystem
{
  public static File toFile(URL url)
  {
    if (url == null || !"file".equals(url.getProtocol()))
      return null;
    try
    {
      return new File(url.toURI());
    }
    catch (URISyntaxException | IllegalArgumentException e)
    {
      return new File(url.getPath());
    }
  }

  /**
   * Any URL that is not file: gives false in this stub, unlike the host's URLFileSystem, which
   * also answers for other protocols such as jar:.
   */
  public static boolean exists(URL url)
  {
    File file = toFile(url);
    return file != null && file.exists();
  }

  public static boolean mkdirs(URL url)
  {
    File file = toFile(url);
    return file != null && file.mkdirs();
  }

  /** Taken when a file or a node is there. */
  public static boolean isBound(URL url)
  {
    return exists(url) || NodeFactory.find(url) != null;
  }

  public static String getFileName(URL url)
  {
    String path = url.getPath();
    if (path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    return path.substring(path.lastIndexOf('/') + 1);
  }

  public static String getPath(URL url)
  {
    return url.getPath();
  }

  public static String getPlatformPathName(URL url)
  {
    File file = toFile(url);
    return file == null ? url.toString() : file.getPath();
  }

  public static boolean isBaseURLFor(URL base, URL url)
  {
    if (base == null || url == null || !base.getProtocol().equals(url.getProtocol()))
      return false;
    String basePath = base.getPath().endsWith("/") ? base.getPath() : base.getPath() + "/";
    return url.getPath().startsWith(basePath);
  }

  /** The relative spec that leads from the base directory to the URL. */
  public static String toRelativeSpec(URL url, URL base)
  {
    File file = toFile(url);
    File dir = toFile(base);
    if (file == null || dir == null)
      return url.toString();
    return dir.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
  }

  public static boolean equals(URL a, URL b)
  {
    return a == null ? b == null : b != null && a.toString().equals(b.toString());
  }
}
