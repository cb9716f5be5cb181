/*
 * Menu command receiver whose run event forwards to the owner's gotoPage and whose update event
 * forwards to gotoPageUpdate, so it acts the same as GotoPageReceiver.
 */
package oracle.adfdt.controller.diagram.model;

import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;

class CreatePageReceiver extends CmdUIReceiver.Checked
{
	private final MenuActions		owner;

	CreatePageReceiver(MenuActions owner)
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
