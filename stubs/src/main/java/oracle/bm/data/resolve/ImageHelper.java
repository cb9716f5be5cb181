// Plain stand-in for the IDE host's class oracle.bm.data.resolve.ImageHelper, not the host's own code.
package oracle.bm.data.resolve;

import oracle.bm.data.ElementReference;
import oracle.bm.render.MRImage;

/** Resolves "_CLASSIMG" references, "class:/resource/path" or "/resource/path", to images. */
public class ImageHelper
{
  public Object resolveElementReference(ElementReference reference)
  {
    if (reference == null || !"_CLASSIMG".equals(reference.getType()) || reference.getReferenceID() == null)
      return null;
    String spec = reference.getReferenceID().toString();
    java.net.URL url = ImageHelper.class.getResource(spec.substring(spec.indexOf(':') + 1));
    return url == null ? null : new MRImage(url);
  }
}
