// Plain stand-in for the IDE host's class oracle.jbo.dt.ui.wizards.xsqlpage.NewXSQL, not the host's own code.
package oracle.jbo.dt.ui.wizards.xsqlpage;

import oracle.ide.Context;
import oracle.ide.wizard.Wizard;

/** Asks the user for the new file, and creates it. */
public class NewXSQL extends Wizard
{
  public boolean invoke(Context context, String[] params)
  {
    return createChosenFile(context);
  }
}
