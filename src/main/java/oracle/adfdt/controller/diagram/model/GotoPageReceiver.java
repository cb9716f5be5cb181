/*
 * Relays the goto-page command to the owning MenuActions: the run event opens a clicked Page
 * through gotoPage, and the update event returns gotoPageUpdate's always-enabled result.
 */
package oracle.adfdt.controller.diagram.model;

import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;

class GotoPageReceiver extends CmdUIReceiver.Checked
{
	private final MenuActions		owner;

	GotoPageReceiver(MenuActions owner)
	{
		this.owner = owner;
	}

	@Override
	public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
	{
		return owner.gotoPage(item);
	}

	@Override

	public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
	{
		return owner.gotoPageUpdate(item);
	}
}
