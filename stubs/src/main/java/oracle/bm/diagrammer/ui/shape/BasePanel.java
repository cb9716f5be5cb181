// Plain stand-in for the IDE host's class oracle.bm.diagrammer.ui.shape.BasePanel, not the host's own code.
package oracle.bm.diagrammer.ui.shape;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import oracle.ide.util.Namespace;

/** A preferences panel whose controls are bound to keys by transfers. */
public class BasePanel extends JPanel
{
  private final List mTransfers = new ArrayList();

  protected void registerTransfer(NamespaceTransfer transfer)
  {
    mTransfers.add(transfer);
  }

  public void onEntry(Namespace namespace)
  {
    for (Object t : mTransfers)
      ((NamespaceTransfer) t).load(namespace);
  }

  public void onExit(Namespace namespace)
  {
    for (Object t : mTransfers)
      ((NamespaceTransfer) t).save(namespace);
  }
}
