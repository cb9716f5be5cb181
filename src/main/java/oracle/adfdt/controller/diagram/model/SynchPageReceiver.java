/*
 * Relays the synchronize-page command to MenuActions: running it synchronizes the clicked element
 * when that element is a Page, and the update event always reports enabled.
 */
package oracle.adfdt.controller.diagram.model;

import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;

class SynchPageReceiver extends CmdUIReceiver.Checked
{
	private final MenuActions		owner;

	SynchPageReceiver(MenuActions owner)
	{
		this.owner = owner;
	}

	@Override
	public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
	{
		return owner.synchPage(item);
	}

	@Override
	public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
	{
		return owner.synchPageUpdate(item);
	}
}
