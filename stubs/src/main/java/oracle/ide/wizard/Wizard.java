// Plain stand-in for the IDE host's class oracle.ide.wizard.Wizard, not the host's own code.
package oracle.ide.wizard;

import java.io.IOException;

import javax.swing.JFileChooser;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.J2eeSettings;

public abstract class Wizard
{
  /** Runs the wizard; true when it made what it was asked for. */
  public abstract boolean invoke(Context context, String[] params);

  /**
   * Asks the user for a new file with a save dialog opened in the context project's HTML root, and
   * creates the file chosen; false when the dialog is cancelled.
   */
  protected static boolean createChosenFile(Context context)
  {
    JFileChooser chooser =
      new JFileChooser(URLFileSystem.toFile(J2eeSettings.getInstance(context.getProject()).getHtmlRootDirectory()));
    if (chooser.showSaveDialog(Ide.getMainWindow()) != JFileChooser.APPROVE_OPTION)
      return false;
    try
    {
      NodeFactory.findOrCreate(URLFactory.newFileURL(chooser.getSelectedFile())).save();
      return true;
    }
    catch (InstantiationException | IllegalAccessException | IOException e)
    {
      return false;
    }
  }
}
