/*
 * Relays the hide-included command to MenuActions.showIncluded with false, which turns the
 * diagram's show-included setting off; the update event shares showIncludedUpdate with
 * ShowIncludedReceiver, so it is always enabled.
 */
package oracle.adfdt.controller.diagram.model;

import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;

class HideIncludedReceiver extends CmdUIReceiver.Checked
{
	private final MenuActions		owner;

	HideIncludedReceiver(MenuActions owner)
	{
		this.owner = owner;
	}

	@Override
	public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
	{
		return owner.showIncluded(item, false);
	}

	@Override
	public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
	{
		return owner.showIncludedUpdate(item);
	}
}
