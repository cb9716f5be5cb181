/*
 * Relays the goto-code command to the owning MenuActions: the run event calls gotoCode on a
 * GoToCode element, and the update event calls gotoCodeUpdate, which always reports enabled.
 */
package oracle.adfdt.controller.diagram.model;

import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;

class GotoCodeReceiver extends CmdUIReceiver.Checked
{
	private final MenuActions	owner;

	GotoCodeReceiver(MenuActions owner)
	{
		this.owner = owner;
	}

	@Override
	public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
	{
		return owner.gotoCode(item);
	}

	@Override

	public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
	{
		return owner.gotoCodeUpdate(item);
	}
}
