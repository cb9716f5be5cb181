/*
 * Adapts the generic diagram view to page flow diagrams. The constructor registers a handler that
 * disables the default node height, width and size commands for page flow nodes. Cut and copy are
 * refused for selections made only of edges. On a popup trigger, the view hit-tests nodes under
 * the mouse and records the hit node as the document's selected element. Selection changes update
 * the document's selected element and single-selection flag, and notify the owning editor.
 */
package oracle.adfdt.controller.diagram;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.Vector;

import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.bm.diagrammer.BaseDiagramView;
import oracle.bm.diagrammer.Diagram;
import oracle.bm.diagrammer.DiagramConstants;
import oracle.bm.diagrammer.DiagramElement;
import oracle.bm.diagrammer.cmdUI.CmdUIDelegate;
import oracle.bm.diagrammer.cmdUI.CmdUIDistributor;
import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;
import oracle.bm.diagrammer.event.DiagramMouseEvent;
import oracle.bm.diagrammer.shape.BaseDiagramEdge;
import oracle.bm.diagrammer.shape.DiagramNode;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.util.ShapeSet;
import oracle.ide.view.ViewSelectionListener;

public class PageFlowDiagramView extends BaseDiagramView {
    private Vector mViewSelectionListeners = new Vector();

    public PageFlowDiagramView(Diagram doc) {
        super(doc);

        // register handler for node height/width/size default commands
        CmdUIDistributor dist = (CmdUIDistributor)getDoc().getApplicationContext();
        // Updates report DISABLED when the element is a BasePageFlowNode and ENABLED otherwise;
        // running the command only reports HANDLED.
        CmdUIReceiver handler = new CmdUIReceiver() {
                public Result onCmdUIEvent(CmdUIItem uiItem) {
                    return CmdUIReceiver.Result.HANDLED;
                }

                public Result onUpdateCmdUIEvent(CmdUIItem uiItem) {
                    if (uiItem.getElement() instanceof BasePageFlowNode) {
                        return CmdUIReceiver.Result.DISABLED;
                    }
                    return CmdUIReceiver.Result.ENABLED;
                }
            };
        // The constructor needs the application context to be a CmdUIDistributor and the diagram
        // to be a CmdUIDelegate, or these casts throw.
        dist.registerInterest(handler, DiagramConstants.CMD_NODE_HEIGHT_DEFAULT, this, (CmdUIDelegate)doc);
        dist.registerInterest(handler, DiagramConstants.CMD_NODE_WIDTH_DEFAULT, this, (CmdUIDelegate)doc);
        dist.registerInterest(handler, DiagramConstants.CMD_NODE_SIZE_DEFAULT, this, (CmdUIDelegate)doc);
    }
    
    
    /**
     * A listener that is already present is not added a second time.
     */
    public synchronized void addViewSelectionListener(ViewSelectionListener l) {
        if (! mViewSelectionListeners.contains(l))
            mViewSelectionListeners.addElement(l);
    }
    
    protected void onInitialUpdate() {
        super.onInitialUpdate();
        m_bInitialUpdatedDone = true;
        
      }

    public boolean isCutable(ShapeSet selection) {
        boolean cuttable = super.isCutable(selection);
        // A null selection counts as size 0, so the edge-only test is skipped and the superclass
        // answer stands.
        int size = selection != null ? selection.size() : 0;
        // A non-empty selection made only of edges cannot be cut, while a mixed selection keeps
        // the superclass answer.
        if (cuttable && size > 0 && size == selection.size(BaseDiagramEdge.class)) {
         // edges can't be cut.
         cuttable = false;
     }
     return cuttable;
    }

    public boolean isCopyable(ShapeSet selection) {
		// Copying follows exactly the same rule as cutting.
		return isCutable(selection);
	}
    
    /**
     * Returns the first node, in content-map order, whose extent contains the point; edges and
     * other non-node shapes are skipped, and null means no node was hit.
     */
    public DiagramShape getShape(Point2D.Float point) {
		Iterator it = getDoc().getContentMap().shapes();
		DiagramShape ds = null;
		Rectangle2D.Float bounds2D = null;

		// convert the point to a DP.
		getTransform().LPtoDP(point);

		// Walking through all shapes in this doc.
		while (it.hasNext()) {
			ds = (DiagramShape) it.next();

			// The shape is a node.
			if (ds instanceof DiagramNode) {
				bounds2D = new Rectangle2D.Float();

				// get the node extent.
				bounds2D = ((DiagramNode) ds).getExtent(bounds2D);

				// convert to DP
				getTransform().LPtoDP(bounds2D);

				// Check if the extent contains the point.
				if (bounds2D.contains(point)) {
					return ds;
				}
			}

			// Reset so that a last shape which missed is not returned as a hit.
			ds = null;
		}

		return ds;
	}
    
    /*******************************************************************************************************************
     * onPopupTrigger Called when a shape gets a popup trigger.
     * 
     * @param e The event for the popup.
     ******************************************************************************************************************/
    public void onPopupTrigger( DiagramMouseEvent e )
    {
        // get the point of the popup mouse click
        float x = (float)e.getPoint().getX();
        float y = (float)e.getPoint().getY();
        Point2D.Float point = new Point2D.Float( x , y );
        
        // The event point is in device coordinates; converting to logical here matches getShape,
        // which converts back before comparing.
        getTransform().DPtoLP( point );
    	
    	// get the shape that the mouse was over
        DiagramElement shape = getShape(point);
        
        // The selection is set before the superclass handles the popup, so the popup acts on the
        // shape under the mouse.
        if( shape != null )
        	((PageFlowDiagram)getDoc()).setSelectedElement(shape);
       
        super.onPopupTrigger(e);
    }

    public void removeFromSelection(DiagramElement shape) {
        super.removeFromSelection(shape);        
        updateDiagramIsSingleSelection();
 
    }
    
    public void addToSelection(DiagramElement shape) {
        // While the document is adding, the whole selection update is skipped, including the
        // superclass call and the editor notification.
        if( ((PageFlowDiagram)getDoc()).isAdding() )
            return;
        ((PageFlowDiagram)getDoc()).setSelectedElement(shape);       
        super.addToSelection(shape);
        updateDiagramIsSingleSelection();
        // The editor pushes the selection to the IDE only after the diagram's own selection state
        // has been updated.
        PageFlowEditor editor = (PageFlowEditor)getDoc().getApplicationContext();
        editor.updateSelectionImpl();
    }
    
    private void updateDiagramIsSingleSelection()
    {
      // Recomputed after every add and remove so the document's flag matches the view.
      if(isSingleSelection()){
        ((PageFlowDiagram)getDoc()).setSingleSelection(true);
      
       }else{
        ((PageFlowDiagram)getDoc()).setSingleSelection(false);
        }
            
    }

}
