// Plain stand-in for the IDE host's class oracle.ide.controller.IdeAction, not the host's own code.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/** An action for a command id; performing it hands the command to the registered controller. */
public class IdeAction extends AbstractAction
{
  private static ActionListener sController;
  private final int mCommandId;

  public IdeAction(int commandId, String name, Integer mnemonic, Icon icon)
  {
    super(name, icon);
    mCommandId = commandId;
    if (mnemonic != null)
      putValue(MNEMONIC_KEY, mnemonic);
  }

  public int getCommandId()
  {
    return mCommandId;
  }

  /** The host's command dispatcher; the event's id is the command id. */
  public static void setController(ActionListener controller)
  {
    sController = controller;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (sController != null)
      sController.actionPerformed(new ActionEvent(this, mCommandId, (String) getValue(NAME)));
  }
}
