/*
 * Relays the synchronize-all-pages command to MenuActions: running it calls synchAllPages on the
 * item's whole page-flow diagram rather than one element, and the update always reports enabled.
 */
package oracle.adfdt.controller.diagram.model;

import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;

class SynchAllPagesReceiver extends CmdUIReceiver.Checked
{
	private final MenuActions		owner;

	SynchAllPagesReceiver(MenuActions owner)
	{
		this.owner = owner;
	}

	@Override
	public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
	{
		return owner.synchAllPages(item);
	}

	@Override
	public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
	{
		return owner.synchAllPagesUpdate(item);
	}
}
