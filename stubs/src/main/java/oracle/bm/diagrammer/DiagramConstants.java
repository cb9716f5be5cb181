// Plain stand-in for the IDE host's class oracle.bm.diagrammer.DiagramConstants, not the host's own code.
package oracle.bm.diagrammer;

import java.util.ResourceBundle;

import javax.swing.Icon;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;

public class DiagramConstants
{
  public static final int CMD_NODE_HEIGHT_DEFAULT = Ide.createCmdID("Diagram.NodeHeightDefault");
  public static final int CMD_NODE_WIDTH_DEFAULT = Ide.createCmdID("Diagram.NodeWidthDefault");
  public static final int CMD_NODE_SIZE_DEFAULT = Ide.createCmdID("Diagram.NodeSizeDefault");

  public static class ActionUtil
  {
    /** The action's text and mnemonic are the bundle's "key.text" and "key.mnemonic". */
    public static IdeAction createAction(int cmdId, String bundleName, String key, Icon icon)
    {
      ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
      String mnemonic = bundle.getString(key + ".mnemonic");
      return new IdeAction(cmdId, bundle.getString(key + ".text"),
                           Integer.valueOf(Character.toUpperCase(mnemonic.charAt(0))), icon);
    }
  }
}
