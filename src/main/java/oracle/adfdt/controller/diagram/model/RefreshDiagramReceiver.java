/*
 * Relays refresh events to MenuActions; one instance serves both the JSF and Struts refresh
 * actions, running refreshDiagram on the item's page-flow diagram, and is always enabled.
 */
package oracle.adfdt.controller.diagram.model;

import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;

class RefreshDiagramReceiver extends CmdUIReceiver.Checked
{
	private final MenuActions		owner;

	RefreshDiagramReceiver(MenuActions owner)
	{
		this.owner = owner;
	}

	@Override
	public CmdUIReceiver.Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception
	{
		return owner.refreshDiagram(item);
	}

	@Override
	public CmdUIReceiver.Result onCheckedUpdateCmdUIEvent(CmdUIItem item)
	{
		return owner.refreshDiagramUpdate(item);
	}
}
