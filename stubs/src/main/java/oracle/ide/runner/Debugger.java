// Plain stand-in for the IDE host's class oracle.ide.runner.Debugger, not the host's own code.
package oracle.ide.runner;

import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.MenuConstants;

/** Adds Run and Debug items for the context's node. */
public class Debugger
{
  private static final Debugger sInstance = new Debugger();

  public static Debugger getDebugger()
  {
    return sInstance;
  }

  public void addRunAndDebugToContextMenu(ContextMenu popup, Context context)
  {
    String name = context.getNode() == null ? "" : " " + context.getNode().getShortLabel();
    // Items get no action, so choosing them does nothing here, unlike in the host.
    popup.add(new JMenuItem("Run" + name), MenuConstants.SECTION_RUN_CTXT_MENU);
    popup.add(new JMenuItem("Debug" + name), MenuConstants.SECTION_RUN_CTXT_MENU);
  }
}
