/*
 * Builds the page-flow diagram's context-menu commands and routes their events. The constructor
 * creates, for each command, an IDE command ID and an IdeAction bound to that ID and a
 * DiagramResource key. It also creates receiver objects that hold this instance and call back into
 * its package-private handler pairs. ACT_LIST and RCV_LIST expose the actions and receivers in
 * matching order, and addPopupItems places a given set of actions into a context menu, either
 * under one submenu or spread over menu sections. Each handler pair has a run method, which acts
 * on the clicked element or the whole diagram, and an update method, which reports whether the
 * command is enabled.
 */
package oracle.adfdt.controller.diagram.model;

import java.util.ResourceBundle;

import javax.swing.JMenu;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.adfdt.controller.diagram.shape.Customizer;
import oracle.adfdt.controller.diagram.shape.GoToCode;
import oracle.adfdt.controller.diagram.shape.Page;
import oracle.bm.diagrammer.DiagramConstants;
import oracle.bm.diagrammer.DiagramElement;
import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;
import oracle.bm.diagrammer.ui.PopupMenu;
import oracle.bm.util.ResourcePicker;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;

public class MenuActions
{

	/**
	 * Command IDs and actions come in pairs built together in the constructor, each action created
	 * from its ID. All are final, so each is set exactly once there.
	 */
	public final int CMD_GOTO_CODE;
	public final IdeAction ACT_GOTO_CODE;
	public final int CMD_GOTO_PAGE;
	public final IdeAction ACT_GOTO_PAGE;
	public final int CMD_CREATE_PAGE;
	public final IdeAction ACT_CREATE_PAGE;
	public final int CMD_CUSTOMIZE;
	public final IdeAction ACT_CUSTOMIZE;
	private final int CMD_SYNCH_PAGE;
	public final IdeAction ACT_SYNCH_PAGE;
	private final int CMD_SYNCH_ALLPAGES;
	public final IdeAction ACT_SYNCH_ALLPAGES;
	private final int CMD_JSF_REFRESH_DIAGRAM;
	public final IdeAction ACT_JSF_REFRESH_DIAGRAM;
	private final int CMD_STRUTS_REFRESH_DIAGRAM;
	public final IdeAction ACT_STRUTS_REFRESH_DIAGRAM;
	private final int CMD_SHOW_INCLUDED;
	public final IdeAction ACT_SHOW_INCLUDED;
	private final int CMD_HIDE_INCLUDED;
	public final IdeAction ACT_HIDE_INCLUDED;
	public final int CMD_GOTO_BEAN;
	public final IdeAction ACT_GOTO_BEAN;
	public final int CMD_SET_AS_DEFAULT;
	public final IdeAction ACT_SET_AS_DEFAULT;

	/**
	 * Each receiver forwards its run and update events to a matching handler pair below, except
	 * that the show and hide receivers both reach showIncluded with a different flag.
	 */
	public final CmdUIReceiver.Checked RCV_GOTO_CODE;
	public final CmdUIReceiver.Checked RCV_GOTO_PAGE;
	public final CmdUIReceiver.Checked RCV_CREATE_PAGE;
	public final CmdUIReceiver.Checked RCV_SYNCH_PAGE;
	public final CmdUIReceiver.Checked RCV_SYNCH_ALLPAGES;
	public final CmdUIReceiver.Checked RCV_REFRESH_DIAGRAM;
	public final CmdUIReceiver.Checked RCV_SHOW_INCLUDED;
	public final CmdUIReceiver.Checked RCV_HIDE_INCLUDED;
	public final CmdUIReceiver.Checked RCV_CUSTOMIZE;
	public final CmdUIReceiver.Checked RCV_GOTO_BEAN;
	public final CmdUIReceiver.Checked RCV_SET_AS_DEFAULT;

	/***
	 * Public constructor for menuActions.
	 */
	public MenuActions()
	{
		// Each command ID comes from a controller key and is then wrapped in an action whose
		// resources are looked up in the DiagramResource bundle under the given key; the last
		// argument is null for every action.
		CMD_GOTO_CODE = Ide.createCmdID("Controller.DiagramGoToCode");
		ACT_GOTO_CODE = DiagramConstants.ActionUtil.createAction(CMD_GOTO_CODE,
				"oracle.adfdt.controller.diagram.res.DiagramResource", "GoToCode", null);

		CMD_GOTO_PAGE = Ide.createCmdID("Controller.DiagramGoToPage");
		ACT_GOTO_PAGE = DiagramConstants.ActionUtil.createAction(CMD_GOTO_PAGE,
				"oracle.adfdt.controller.diagram.res.DiagramResource", "GoToPage", null);

		CMD_CREATE_PAGE = Ide.createCmdID("Controller.DiagramCreatePage");
		ACT_CREATE_PAGE = DiagramConstants.ActionUtil.createAction(CMD_CREATE_PAGE,
				"oracle.adfdt.controller.diagram.res.DiagramResource", "CreatePage", null);

		CMD_CUSTOMIZE = Ide.createCmdID("Controller.DiagramCustomize");
		ACT_CUSTOMIZE = DiagramConstants.ActionUtil.createAction(CMD_CUSTOMIZE,
				"oracle.adfdt.controller.diagram.res.DiagramResource", "Customize", null);

		CMD_SYNCH_PAGE = Ide.createCmdID("Controller.DiagramSynchPage");
		ACT_SYNCH_PAGE = DiagramConstants.ActionUtil.createAction(CMD_SYNCH_PAGE,
				"oracle.adfdt.controller.diagram.res.DiagramResource", "SynchPage", null);

		CMD_SYNCH_ALLPAGES = Ide.createCmdID("Controller.DiagramSynchAllPages");
		ACT_SYNCH_ALLPAGES = DiagramConstants.ActionUtil.createAction(CMD_SYNCH_ALLPAGES,
				"oracle.adfdt.controller.diagram.res.DiagramResource", "SynchAllPages", null);

		CMD_JSF_REFRESH_DIAGRAM = Ide.createCmdID("Controller.JSFDiagramRefresh");
		ACT_JSF_REFRESH_DIAGRAM = DiagramConstants.ActionUtil.createAction(CMD_JSF_REFRESH_DIAGRAM,
				"oracle.adfdt.controller.diagram.res.DiagramResource", "JSFDiagramRefresh", null);

		CMD_STRUTS_REFRESH_DIAGRAM = Ide.createCmdID("Controller.StrutsDiagramRefresh");
		ACT_STRUTS_REFRESH_DIAGRAM = DiagramConstants.ActionUtil.createAction(CMD_STRUTS_REFRESH_DIAGRAM,
				"oracle.adfdt.controller.diagram.res.DiagramResource", "StrutsDiagramRefresh", null);

		CMD_SHOW_INCLUDED = Ide.createCmdID("Controller.IncludedShow");
		ACT_SHOW_INCLUDED = DiagramConstants.ActionUtil.createAction(CMD_SHOW_INCLUDED,
				"oracle.adfdt.controller.diagram.res.DiagramResource", "IncludedShow", null);

		CMD_HIDE_INCLUDED = Ide.createCmdID("Controller.IncludedHide");
		ACT_HIDE_INCLUDED = DiagramConstants.ActionUtil.createAction(CMD_HIDE_INCLUDED,
				"oracle.adfdt.controller.diagram.res.DiagramResource", "IncludedHide", null);

		CMD_GOTO_BEAN = Ide.createCmdID("Controller.GotoBean");
		ACT_GOTO_BEAN = DiagramConstants.ActionUtil.createAction(CMD_GOTO_BEAN,
				"oracle.adfdt.controller.diagram.res.DiagramResource", "GotoBean", null);

		CMD_SET_AS_DEFAULT = Ide.createCmdID("Controller.SetAsDefault");
		ACT_SET_AS_DEFAULT = DiagramConstants.ActionUtil.createAction(CMD_SET_AS_DEFAULT,
				"oracle.adfdt.controller.diagram.res.DiagramResource", "SetAsDefault", null);

		// Passing this lets each receiver reach the handlers; the receivers only store the
		// reference, so fields not yet assigned are not read during construction.
		RCV_GOTO_CODE = new GotoCodeReceiver(this);

		RCV_GOTO_PAGE = new GotoPageReceiver(this);

		RCV_CREATE_PAGE = new CreatePageReceiver(this);

		RCV_SYNCH_PAGE = new SynchPageReceiver(this);

		RCV_SYNCH_ALLPAGES = new SynchAllPagesReceiver(this);

		RCV_REFRESH_DIAGRAM = new RefreshDiagramReceiver(this);

		RCV_SHOW_INCLUDED = new ShowIncludedReceiver(this);

		RCV_HIDE_INCLUDED = new HideIncludedReceiver(this);

		RCV_CUSTOMIZE = new CustomizeReceiver(this);

		RCV_GOTO_BEAN = new GotoBeanReceiver(this);

		RCV_SET_AS_DEFAULT = new SetAsDefaultReceiver(this);

		// This order sets the order in which items are added when the array is passed to
		// addPopupItems, and RCV_LIST must keep the same order. For example, index 7 is
		// ACT_STRUTS_REFRESH_DIAGRAM and index 8 is ACT_JSF_REFRESH_DIAGRAM, and both pair with
		// RCV_REFRESH_DIAGRAM. A new action needs its receiver inserted at the same index.
		ACT_LIST = new IdeAction[]
		{ ACT_GOTO_CODE, ACT_GOTO_PAGE, ACT_CREATE_PAGE, ACT_GOTO_BEAN, ACT_SYNCH_PAGE, ACT_SYNCH_ALLPAGES,
				ACT_SET_AS_DEFAULT, ACT_STRUTS_REFRESH_DIAGRAM, ACT_JSF_REFRESH_DIAGRAM, ACT_SHOW_INCLUDED, ACT_HIDE_INCLUDED,
				ACT_CUSTOMIZE };

		// Parallel to ACT_LIST; both refresh actions share one receiver.
		RCV_LIST = new CmdUIReceiver.Checked[]
		{ RCV_GOTO_CODE, RCV_GOTO_PAGE, RCV_CREATE_PAGE, RCV_GOTO_BEAN, RCV_SYNCH_PAGE, RCV_SYNCH_ALLPAGES, RCV_SET_AS_DEFAULT,
				RCV_REFRESH_DIAGRAM, RCV_REFRESH_DIAGRAM, RCV_SHOW_INCLUDED, RCV_HIDE_INCLUDED, RCV_CUSTOMIZE };
	}

	/**
	 * Adds one menu item for each entry of action to contextMenu. With sub set, all items go into
	 * a PageFlow submenu placed in the dynamic section; otherwise each item goes straight into the
	 * section chosen by getMenuGroup. In the sub case an empty array still adds the submenu, with
	 * no items in it.
	 */
	public void addPopupItems(ContextMenu contextMenu, boolean sub, IdeAction[] action) throws Exception
	{
		// The picker supplies resources for the PageFlow submenu lookup and is rebuilt from the
		// bundle on each call.
		ResourcePicker rp = new ResourcePicker(
				ResourceBundle.getBundle("oracle.adfdt.controller.diagram.res.DiagramResource"));
		JMenu current;
		if (sub)
		{
			current = PopupMenu.findOrCreateSubMenuItem(contextMenu, "PageFlow", rp, true);
			contextMenu.add(current, MenuConstants.SECTION_DYNAMIC_CTXT_MENU);
			for (int i = 0; i < action.length; i++)
			{
				current.add(contextMenu.createMenuItem(action[i]));
			}
		}
		else
		{
			for (int i = 0; i < action.length; i++)
			{
				// For example, ACT_GOTO_BEAN lands in the navigate section and ACT_HIDE_INCLUDED
				// in the view section.
				contextMenu.add(contextMenu.createMenuItem(action[i]), getMenuGroup(action[i]));
			}
		}
	}

	/**
	 * Actions in the order the constructor fixed; index i pairs with RCV_LIST[i].
	 */
	public final IdeAction ACT_LIST[];

	/**
	 * Receivers parallel to ACT_LIST, with 12 entries in each array.
	 */
	public final CmdUIReceiver.Checked RCV_LIST[];

	/**
	 * Maps an action to a context-menu section by equality against the actions built here.
	 * Navigation commands go to the navigate section and show/hide included to the view section.
	 * Everything else goes to the dynamic section, including any action not created by this
	 * instance.
	 */
	private float getMenuGroup(IdeAction action)
	{

		if (action.equals(ACT_GOTO_CODE) || action.equals(ACT_GOTO_PAGE) || action.equals(ACT_CREATE_PAGE)
				|| action.equals(ACT_GOTO_BEAN))
			return MenuConstants.SECTION_NAVIGATE_CTXT_MENU;

		// This explicit list returns the same section as the final fallback, so it only spells out
		// which known actions belong there.
		if (action.equals(ACT_SYNCH_PAGE) || action.equals(ACT_SYNCH_ALLPAGES) || action.equals(ACT_STRUTS_REFRESH_DIAGRAM)
				|| action.equals(ACT_JSF_REFRESH_DIAGRAM) || action.equals(ACT_CUSTOMIZE)
				|| action.equals(ACT_SET_AS_DEFAULT)) { return MenuConstants.SECTION_DYNAMIC_CTXT_MENU; }
		if (action.equals(ACT_SHOW_INCLUDED) || action.equals(ACT_HIDE_INCLUDED))
			return MenuConstants.SECTION_VIEW_CTXT_MENU;
		else
			return MenuConstants.SECTION_DYNAMIC_CTXT_MENU;
	}

	/***
	 * Handle goToCode cmdUI event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result gotoCode(CmdUIItem item)
	{
		// Only elements implementing GoToCode are acted on; any other element is ignored, yet
		// HANDLED is still returned.
		DiagramElement element = item.getElement();
		if (element instanceof GoToCode)
		{
			GoToCode action = (GoToCode) element;
			action.gotoCode();
		}
		return CmdUIReceiver.Result.HANDLED;
	}

	/***
	 * Handle goToCode cmdUI Update event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result gotoCodeUpdate(CmdUIItem item)
	{
		// Returns ENABLED without checking the element type, unlike gotoBeanUpdate.
		return CmdUIReceiver.Result.ENABLED;
	}

	/***
	 * Handle goToPage cmdUI event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result gotoPage(CmdUIItem item)
	{
		// The page is opened against the diagram view's parent frame; non-Page elements are
		// skipped, and HANDLED is still returned.
		DiagramElement element = item.getElement();
		if (element instanceof Page)
		{
			((Page) element).gotoPage(item.getDiagramView().getParentFrame());
		}
		return CmdUIReceiver.Result.HANDLED;
	}

	/***
	 * Handle goToPage cmdUI Update event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result gotoPageUpdate(CmdUIItem item)
	{
		return CmdUIReceiver.Result.ENABLED;
	}

	/***
	 * Handle gotoBean cmdUI event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result gotoBean(CmdUIItem item)
	{
		// Uses the same GoToCode check as gotoCode but calls gotoBean on the element.
		DiagramElement element = item.getElement();
		if (element instanceof GoToCode)
		{
			GoToCode action = (GoToCode) element;
			action.gotoBean();
		}
		return CmdUIReceiver.Result.HANDLED;
	}

	/***
	 * Handle gotoBean cmdUI Update event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result gotoBeanUpdate(CmdUIItem item)
	{
		// Enablement follows the run method's guard: ENABLED only when the clicked element is a
		// GoToCode, DISABLED otherwise.
		DiagramElement element = item.getElement();
		if (element instanceof GoToCode)
			return CmdUIReceiver.Result.ENABLED;
		else
			return CmdUIReceiver.Result.DISABLED;
	}

	/***
	 * Handle synchPage cmdUI event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result synchPage(CmdUIItem item)
	{
		// Synchronizes a single Page element; other elements are skipped.
		DiagramElement element = item.getElement();
		if (element instanceof Page)
		{
			((Page) element).synchPage();
		}
		return CmdUIReceiver.Result.HANDLED;
	}

	/***
	 * Handle synchPage cmdUI Update event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result synchPageUpdate(CmdUIItem item)
	{
		return CmdUIReceiver.Result.ENABLED;
	}

	/***
	 * Handle synchAllPages cmdUI event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result synchAllPages(CmdUIItem item)
	{
		((PageFlowDiagram) item.getDiagram()).synchAllPages();
		// Acts on the whole diagram rather than the clicked element, after casting the item's
		// diagram to PageFlowDiagram.
		return CmdUIReceiver.Result.HANDLED;
	}

	/***
	 * Handle synchAllPages cmdUI Update event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result synchAllPagesUpdate(CmdUIItem item)
	{
		return CmdUIReceiver.Result.ENABLED;
	}

	/***
	 * Handle refreshDiagram cmdUI event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result refreshDiagram(CmdUIItem item)
	{
		((PageFlowDiagram) item.getDiagram()).refreshDiagram();
		// Reached from both the JSF and the Struts refresh actions through the one receiver, so
		// both refresh the diagram the same way.
		return CmdUIReceiver.Result.HANDLED;
	}

	/***
	 * Handle refreshDiagram cmdUI Update event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result refreshDiagramUpdate(CmdUIItem item)
	{
		return CmdUIReceiver.Result.ENABLED;
	}

	/***
	 * Handle show included pages cmdUI event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result showIncluded(CmdUIItem item, boolean show)
	{
		((PageFlowDiagram) item.getDiagram()).setShowIncluded(show);
		// show is true from ShowIncludedReceiver and false from HideIncludedReceiver, so this one
		// method sets the diagram's show-included flag in both directions.
		return CmdUIReceiver.Result.HANDLED;
	}

	/***
	 * Handle show included pages cmdUI update event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result showIncludedUpdate(CmdUIItem item)
	{
		// Shared by the show and hide receivers; it returns ENABLED in every case, so both items
		// stay enabled whatever the current setting is.
		return CmdUIReceiver.Result.ENABLED;
	}

	/***
	 * Handle customize pages cmdUI event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result customize(CmdUIItem item)
	{
		// Only Customizer elements are customized; others are skipped.
		DiagramElement element = item.getElement();
		if (element instanceof Customizer)
		{
			((Customizer) element).customize();
		}
		return CmdUIReceiver.Result.HANDLED;
	}

	/***
	 * Handle customize pages cmdUI update event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result customizeUpdate(CmdUIItem item)
	{
		return CmdUIReceiver.Result.ENABLED;
	}

	/***
	 * Handle set a page as default cmdUI event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result setAsDefault(CmdUIItem item)
	{
		((PageFlowDiagram) item.getDiagram()).setStartNode((BasePageFlowNode) item.getElement());
		// The clicked element is cast to BasePageFlowNode and made the diagram's start node.
		return CmdUIReceiver.Result.HANDLED;
	}

	/***
	 * Handle set a page as default cmdUI update event.
	 * 
	 * @param item "The CmdUIItem for this command."
	 */
	final CmdUIReceiver.Result setAsDefaultUpdate(CmdUIItem item)
	{
		PageFlowDiagram diag = (PageFlowDiagram) item.getDiagram();
		// DISABLED only when a diagram is present and it lacks a single selection; a null diagram
		// falls through to ENABLED, as does a single selection.
		if (diag != null && !diag.isSingleSelection())
			return CmdUIReceiver.Result.DISABLED;
		else
			return CmdUIReceiver.Result.ENABLED;
	}
}
