package oracle.adfdt.controller.diagram;

import javax.swing.SwingUtilities;

import oracle.adfdt.controller.diagram.model.ModelComponentChangeEvent;
import oracle.adfdt.controller.diagram.model.ModelComponentEvent;
import oracle.adfdt.controller.diagram.model.ModelEvent;
import oracle.adfdt.controller.diagram.model.ModelListener;

/**
 * Listener to model changes of the diagram.
 *
 */
public class PageFlowModelListener implements ModelListener{
    
    private PageFlowDiagram mDiagram;
    
    /**
     * Sets the diagram to which this listener is attached to.
     * @param diagram The Diagram for this model listeners
     */
    public void setDiagram(PageFlowDiagram diagram) {
        mDiagram = diagram;
    }
    
    /**
     * @return PageFlowDiagram to which this listener is attached to.
     */
    public PageFlowDiagram getDiagram() {
        return mDiagram;
    }
    
    /** Called when a model component is added to the model.
     *
     * @param modelComponentEvent The event for the added model component.
     */
    public void modelComponentAdded(ModelComponentEvent modelComponentEvent){
        // Copied into final locals so the anonymous Runnable can use them.
        final ModelComponentEvent event = modelComponentEvent;
        final PageFlowDiagram diagram = getDiagram();
        if (diagram != null) {
            // Ensure being called on the UI thread.
            if (SwingUtilities.isEventDispatchThread())
                diagram.handleComponentAdded(event);
            else {
              SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                  // The diagram is the one read when the task was queued.
                  diagram.handleComponentAdded(event);
              }
                            });
            }
        }
    }

    /** Called when a model component is removed from the model.
     *
     * @param modelComponentEvent The event for the removed model component.
     */
    public void modelComponentRemoved(ModelComponentEvent modelComponentEvent){
        final ModelComponentEvent event = modelComponentEvent;
        final PageFlowDiagram diagram = getDiagram();
        if (diagram != null) {
            // Ensure being called on the UI thread.
            if (SwingUtilities.isEventDispatchThread())
                diagram.handleComponentRemoved(event);
            else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        diagram.handleComponentRemoved(event);
                    }                     
                });
            }
        }
    }

    /** Called when a model component is changed.
     *
     * @param modelComponentChangeEvent The event for the changed model component.
     */
    public void modelComponentChanged(ModelComponentChangeEvent modelComponentChangeEvent){
        final ModelComponentChangeEvent event = modelComponentChangeEvent;
        final PageFlowDiagram diagram = getDiagram();
        if (diagram != null) {
            // Ensure being called on the UI thread.
            if (SwingUtilities.isEventDispatchThread())
                diagram.handleComponentChanged(event);
            else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        diagram.handleComponentChanged(event);
                    }                     
                });                
            }
        }
    }
    
    /** Called when a model component is selected; ignored.
     *
     * @param modelComponentEvent The event for the selected model component.
     */
    public void modelComponentSelected(ModelComponentEvent modelComponentEvent) {
    }

    /** Called when a model is initialized; refreshes the created diagram
     *  on successful initialization.
     *
     * @param modelEvent The initialization event.
     */
    public void modelInitialized(ModelEvent modelEvent) {
        // Only events of type 1 lead to a refresh; every other type is ignored.
        if (modelEvent.getType() != 1) {
            return;
        }
        
        PageFlowDiagram diag = getDiagram();
        // Nothing is refreshed until there is a diagram and it has been created.
        if (diag == null || !diag.isCreated())
            return;
        // Ensure being called on the UI thread.
        if (SwingUtilities.isEventDispatchThread())
            diag.refreshDiagram();
        else {
            // Same threading rule as the other handlers: refresh now on the dispatch thread,
            // otherwise later on it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                     diag.refreshDiagram();
                }                     
            });
        }
    }
}
