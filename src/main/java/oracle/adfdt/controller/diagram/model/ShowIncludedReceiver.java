/*
 * Relays the show-included command to MenuActions.showIncluded with true, which turns the
 * diagram's show-included setting on; the update event shares showIncludedUpdate with
 * HideIncludedReceiver and is always enabled.
 */
package oracle.adfdt.controller.diagram.model;

import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;

class ShowIncludedReceiver extends CmdUIReceiver.Checked
{
	private final MenuActions		owner;

	ShowIncludedReceiver(MenuActions owner)
	{
		this.owner = owner;
	}

	@Override
	public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
	{
		return owner.showIncluded(item, true);
	}

	@Override
	public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
	{
		return owner.showIncludedUpdate(item);
	}
}
