// Plain stand-in for the IDE host's class oracle.javatools.dialogs.ExceptionDialog, not the host's own code.
package oracle.javatools.dialogs;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ExceptionDialog
{
  /** A modal dialog that shows the exception; returns when it is closed. */
  public static void showExceptionDialog(Component parent, Throwable t)
  {
    Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
    JOptionPane pane = new JOptionPane(String.valueOf(t), JOptionPane.ERROR_MESSAGE);
    pane.createDialog(parent instanceof Window ? parent : owner, "Exception").setVisible(true);
  }
}
