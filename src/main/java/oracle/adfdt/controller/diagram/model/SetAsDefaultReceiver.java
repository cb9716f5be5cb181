/*
 * Relays the set-as-default command to MenuActions: running it makes the clicked element the
 * diagram's start node, and the update is disabled when the diagram lacks a single selection.
 */
package oracle.adfdt.controller.diagram.model;

import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;

class SetAsDefaultReceiver extends CmdUIReceiver.Checked
{
	private final MenuActions		owner;

	SetAsDefaultReceiver(MenuActions owner)
	{
		this.owner = owner;
	}

	@Override
	public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
	{
		return owner.setAsDefault(item);
	}

	@Override
	public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
	{
		return owner.setAsDefaultUpdate(item);
	}
}
