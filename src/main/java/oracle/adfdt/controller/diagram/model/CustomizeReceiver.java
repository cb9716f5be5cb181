/*
 * Relays the customize command to its owning MenuActions: running it calls customize on the
 * clicked element when that element is a Customizer, and the update returns customizeUpdate's
 * result.
 */
package oracle.adfdt.controller.diagram.model;

import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;

class CustomizeReceiver extends CmdUIReceiver.Checked
{
	private final MenuActions		owner;

	CustomizeReceiver(MenuActions owner)
	{
		this.owner = owner;
	}

	@Override
	public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
	{
		return owner.customize(item);
	}

	@Override
	public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
	{
		return owner.customizeUpdate(item);
	}
}
