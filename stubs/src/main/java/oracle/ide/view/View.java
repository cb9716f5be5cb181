// Plain stand-in for the IDE host's class oracle.ide.view.View, not the host's own code.
package oracle.ide.view;

import oracle.ide.Context;

public abstract class View
{
  public abstract Context getContext();
}
