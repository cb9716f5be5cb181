/*
 * Relays the goto-bean command to the owning MenuActions: the run event calls gotoBean, and the
 * update event calls gotoBeanUpdate, which enables the item only for GoToCode elements.
 */
package oracle.adfdt.controller.diagram.model;

import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;

class GotoBeanReceiver extends CmdUIReceiver.Checked
{
	private final MenuActions		owner;

	GotoBeanReceiver(MenuActions owner)
	{
		this.owner = owner;
	}

	@Override
	public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
	{
		return owner.gotoBean(item);
	}

	@Override
	public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
	{
		return owner.gotoBeanUpdate(item);
	}
}
