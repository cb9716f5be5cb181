// Plain stand-in for the IDE host's class oracle.ide.controller.IdeAction, not the host's own code.
package oracle.ide.controller;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;

/**
 * An action for a command id. Performing it, or updating its enabled state, goes to the current
 * editor when that editor is a Controller.
 */
public class IdeAction extends AbstractAction
{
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

  private static Controller getController()
  {
    Editor editor = EditorManager.getEditorManager().getCurrentEditor();
    return editor instanceof Controller ? (Controller) editor : null;
  }

  public void actionPerformed(ActionEvent e)
  {
    Controller controller = getController();
    if (controller != null)
      controller.handleEvent(this, controller.getContext());
  }

  /** Asks the controller whether the command can run now. */
  public void updateAction()
  {
    Controller controller = getController();
    if (controller != null)
      controller.update(this, controller.getContext());
  }
}
