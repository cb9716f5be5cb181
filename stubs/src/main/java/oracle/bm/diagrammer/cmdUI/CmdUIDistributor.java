// Plain stand-in for the IDE host's class oracle.bm.diagrammer.cmdUI.CmdUIDistributor, not the host's own code.
package oracle.bm.diagrammer.cmdUI;

import oracle.bm.diagrammer.DiagramView;

public interface CmdUIDistributor
{
  void registerInterest(CmdUIReceiver receiver, int cmdId, DiagramView view, CmdUIDelegate delegate);
}
