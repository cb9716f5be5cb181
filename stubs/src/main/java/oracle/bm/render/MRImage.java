// Plain stand-in for the IDE host's class oracle.bm.render.MRImage, not the host's own code.
package oracle.bm.render;

import java.net.URL;

public class MRImage
{
  private final URL mURL;

  public MRImage(URL url)
  {
    mURL = url;
  }

  public URL getURL()
  {
    return mURL;
  }
}
