// Plain stand-in for the IDE host's class oracle.ide.wizard.WizardManager, not the host's own code.
package oracle.ide.wizard;

import oracle.ide.Context;

public class WizardManager
{
  private static final WizardManager sInstance = new WizardManager();

  public static WizardManager getInstance()
  {
    return sInstance;
  }

  public boolean invokeWizard(Wizard wizard, Context context, String[] params, Object owner)
  {
    return wizard.invoke(context, params);
  }
}
