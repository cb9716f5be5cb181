// Plain stand-in for the IDE host's class oracle.jdeveloper.library.Library, not the host's own code.
package oracle.jdeveloper.library;

import oracle.ide.model.Dependable;
import oracle.ide.model.Element;

public class Library implements Dependable
{
  private final Element mSource;

  public Library(Element source)
  {
    mSource = source;
  }

  public Element getSource()
  {
    return mSource;
  }
}
