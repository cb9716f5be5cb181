// Plain stand-in for the IDE host's preferences, not the host's own code.
package oracle.ide.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import oracle.bm.diagrammer.ui.GenericPanelContentHandler;
import oracle.bm.diagrammer.ui.shape.BasePanel;
import oracle.ide.Ide;
import oracle.ide.util.Namespace;

/** The preference panels registered with the host, their values by namespace, and the dialog of a panel. */
public class Preferences
{
  private static final List sHandlers = new ArrayList();
  private static final Map sNamespaces = new HashMap();

  public static synchronized void registerPanel(GenericPanelContentHandler handler)
  {
    sHandlers.add(handler);
  }

  public static synchronized List getPanels()
  {
    return new ArrayList(sHandlers);
  }

  public static synchronized Namespace getNamespace(String name)
  {
    return (Namespace) sNamespaces.computeIfAbsent(name, n -> new Namespace());
  }

  /** Shows the handler's panel with the stored values, modal; OK stores what it shows. */
  public static boolean showDialog(GenericPanelContentHandler handler) throws Exception
  {
    BasePanel panel = handler.createPanel();
    Namespace values = getNamespace(handler.getNamespace());
    panel.onEntry(values);
    if (JOptionPane.showConfirmDialog(Ide.getMainWindow(), panel, handler.getPresentationName(),
                                      JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
      return false;
    panel.onExit(values);
    return true;
  }
}
