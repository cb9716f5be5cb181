// Plain stand-in for the IDE host's class oracle.jdevimpl.wizard.xml.NewXML, not the host's own code.
package oracle.jdevimpl.wizard.xml;

import oracle.ide.Context;
import oracle.ide.wizard.Wizard;

/** Asks the user for the new file, and creates it. */
public class NewXML extends Wizard
{
  public boolean invoke(Context context, String[] params)
  {
    return createChosenFile(context);
  }
}
