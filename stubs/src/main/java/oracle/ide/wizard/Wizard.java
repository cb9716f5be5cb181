// Plain stand-in for the IDE host's class oracle.ide.wizard.Wizard, not the host's own code.
package oracle.ide.wizard;

import oracle.ide.Context;

public abstract class Wizard
{
  /** Runs the wizard; true when it made what it was asked for. */
  public abstract boolean invoke(Context context, String[] params);
}
