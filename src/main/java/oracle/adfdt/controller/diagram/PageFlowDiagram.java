package oracle.adfdt.controller.diagram;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.model.ModelClient;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentChangeEvent;
import oracle.adfdt.controller.diagram.model.ModelComponentClient;
import oracle.adfdt.controller.diagram.model.ModelComponentEvent;
import oracle.adfdt.controller.diagram.navigator.PageFlowModelNode;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.adfdt.controller.diagram.shape.Page;
import oracle.adfdt.controller.diagram.shape.PageLink;
import oracle.adfdt.controller.util.CommonUtils;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.AppContext;
import oracle.bm.diagrammer.BaseDiagram;
import oracle.bm.diagrammer.DiagramElement;
import oracle.bm.diagrammer.DiagramView;
import oracle.bm.diagrammer.LockedAction;
import oracle.bm.diagrammer.event.DiagramChangeEvent;
import oracle.bm.diagrammer.registry.RegisteredShape;
import oracle.bm.diagrammer.shape.DiagramEdge;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.shape.EdgeTargetElement;
import oracle.bm.diagrammer.util.BaseShapeSet;
import oracle.bm.diagrammer.util.ShapeSet;
import oracle.bm.util.alert.CWException;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.util.Assert;

public abstract class PageFlowDiagram 
  extends BaseDiagram 
  implements Observer, ModelClient {
    //  =========================== FIELDS ============================
    private Model mModel = null;

    private DiagramElement mSelectedElement;

    private boolean mIsSingleSelection;

    /** Property: DropTargetElement, an element over which another (the one being dropped) is dragged.    */
    private DiagramElement mDropTargetElement;

    /**
     * Keyed by the listener itself, so registering the same listener twice keeps a single entry.
     */
    private HashMap mPageFlowDiagramListeners = new HashMap();
    protected boolean mShowIncluded = false;
    private boolean mAdding = false;
    private boolean mModelRemoving = false;
    /**
     * These maps are static, so all diagram instances share the same clipboard and paste state.
     */
    private static Hashtable sClippedComponents = new Hashtable();
    private static Hashtable sCopiedEdgeMap = new Hashtable();
    private static Hashtable sPastedComponentMap = new Hashtable();
    private PageFlowModelListener mPageFlowModelListener;
    private boolean mIsLoaded = false;
    private boolean mIsPasting;
    private boolean mIsRefreshing = false;
    private ShapeCache mShapeCache = new ShapeCache();

    /**
     * Maps a shape name to the ShapeSet of shapes with exactly that name. It is only filled while
     * a refresh runs, and it is cleared before and after each refresh.
     */
    static class ShapeCache extends HashMap {
        public void addShape(DiagramShape shape) {
            String name = shape.getName();
            ShapeSet nameSet = (ShapeSet)get(name);
            if (nameSet == null) {
                // first shape with this name
                // construct a ShapeSet to store all shapes with this name
                nameSet = new BaseShapeSet();
                put(name, nameSet);
            }
            // A shape can reach the cache through both reloadShapeCache and addShape during one
            // refresh, so it is stored only once per name.
            if (!nameSet.contains(shape)) {
                nameSet.addShape(shape);
            }
        }

        public void removeShape(DiagramShape shape) {
            String name = shape.getName();
            ShapeSet nameSet = getShapes(name);
            if (nameSet != null) {
                nameSet.removeShape(shape);
                // An emptied set is dropped, so getShapes returns null rather than an empty set
                // for a name with no shapes left.
                if (nameSet.isEmpty()) {
                    remove(name);
                }
            }
        }

        /**
         * Returns the ShapeSet of cached shapes with the given name,
         * or <code>null</code> if no shape with that name is cached.
         */
        public ShapeSet getShapes(String name) {
            return (ShapeSet)get(name);
        }
    }

    //  ====================== CONSTRUCTORS ===========================
    public PageFlowDiagram(AppContext theApp, String type, String filename) {
        super(theApp, type, filename);
        mPageFlowModelListener = new PageFlowModelListener();
        mPageFlowModelListener.setDiagram(this);
    }


    //  ================== INITIALIZATION CALLBACKS ===================
    public void init(boolean load) {
        // Default shapes are added after base initialisation. Any failure becomes a
        // RuntimeException that carries only the message.
        super.init(load);
        try {
            addDefaultShapes();
        } catch (Exception cwe) {
            throw new RuntimeException(cwe.getMessage());
        }

    }

    //  ======================= EVENT HANDLERS ========================
    public void addPageFlowDiagramListener(PageFlowDiagramListener l) {
        if (l instanceof PageFlowDiagramListener) {
            mPageFlowDiagramListeners.put(l, l);
        } else {
            throw new IllegalArgumentException(l +
                                               " is not of type PageFlowDiagramListener");
        }
    }

    public void removePageFlowDiagramListener(PageFlowDiagramListener l) {
        mPageFlowDiagramListeners.remove(l);
    }

    //  ============= ACCESSORS, INACCESSORS & COMPUTERS ============

    /**
     * Validates the diagram on load and records whether it is loaded.
     */
    public boolean validateOnLoad(String filename,
                                  oracle.bm.diagrammer.AppContext modelerContext,
                                  boolean verifyContents) {
        mIsLoaded = super.validateOnLoad(filename, modelerContext, verifyContents);
        return mIsLoaded;
    }

    /**
     * Loads the diagram and notifies the listeners that it was loaded.
     */
    public void loadDiagram() throws Exception {
        super.loadDiagram();
        try {
            PageFlowDiagramListener l = null;
            Collection listeners = mPageFlowDiagramListeners.values();
            // Listeners are notified from an array snapshot, so a listener may add or remove
            // listeners during the callback. The first listener that throws stops the rest, and
            // only the exception message is kept.
            Object[] listenerArray = listeners.toArray();
            for (int i = 0; i < listenerArray.length; i++) {
                l = (PageFlowDiagramListener)listenerArray[i];
                l.diagramLoaded(this);
            }
        } catch (Exception cwe) {
            throw new RuntimeException(cwe.getMessage());
        }

        // Set this to true here to make sure that is set before the layout is triggered.
        // Do not change.
        mIsLoaded = true;
    }

    /**
     * Notifies the listeners that the diagram is closing, then closes it.
     * The return value tells whether the diagram was closed.
     */
    public boolean closeDiagram() {
        // Listeners are told the diagram is closing before the base class decides whether to close
        // it.
        try {
            PageFlowDiagramListener l = null;
            Collection listeners = mPageFlowDiagramListeners.values();
            Object[] listenerArray = listeners.toArray();
            for (int i = 0; i < listenerArray.length; i++) {
                l = (PageFlowDiagramListener)listenerArray[i];
                l.diagramClosing(this);
            }
        } catch (Exception cwe) {
            throw new RuntimeException(cwe.getMessage());
        }
        boolean closed = super.closeDiagram();
        // reset the model subscription
        setModel(null);
        // The model is detached whether or not the close succeeded. mIsLoaded stays true only when
        // the close was refused.
        mIsLoaded = !closed;
        return closed;
    }

    public void update(Object observed, UpdateMessage change) {
        int messageID = change.getMessageID();
        switch (messageID) {
        // Only OBJECT_SAVED is acted on. It saves the diagram, and a save failure is logged
        // rather than propagated.
        case UpdateMessage.OBJECT_SAVED:
            try {
                saveDiagram(false, false);
            } catch (Exception ex) {
                Assert.printStackTrace(ex);
            }
            break;
        default:
        }
    }
    
    public void redraw() {
        try {
            // Failures are logged, so redraw never throws.
            notifyDocChange(new DiagramChangeEvent(this, 1));
        } catch (Exception e) {
            Assert.println("Exception in redraw(): " + e.getMessage());
        }        
    }

    public boolean isCreated() {
        return mIsLoaded;
    }
    
    public boolean addShape(DiagramShape shape, boolean onCreate,
                        boolean onAddToDiagram) throws CWException {
        boolean returnValue = super.addShape(shape, onCreate, onAddToDiagram);
        //set the diagram for the shape
        if (shape.getDiagram()==null)
            shape.setDocument(this);
        // The name cache is kept in sync only during a refresh. Before that, a shape that has no
        // diagram is given this one.
        if (isRefreshing()) {
            mShapeCache.addShape(shape);
        }
        return returnValue;
    }
    
    public boolean addShapes(DiagramShape[] shapes, Point2D.Float offset,
                         boolean[] createFlags) throws CWException {
        boolean returnValue = super.addShapes(shapes, offset, createFlags);
        if (isRefreshing()) {
            for (int i=0; i<shapes.length;i++) {
                mShapeCache.addShape(shapes[i]);
            }
        }
        return returnValue;
    }
    
    public boolean removeShape(DiagramShape shape, boolean destroy) 
            throws CWException {
        boolean returnValue = super.removeShape(shape, destroy);
        if (isRefreshing()) {
            mShapeCache.removeShape(shape);
        }
        return returnValue;
    }
    
    public ShapeSet getShape(String name) {
        return getShape(name, false);
    }
    
    /**
     * Retrieve all the shapes in this diagram with the specified <code>name</code> value.
     * If <code>shapeIsUnique</code> is <code>true</code>, then this method
     * will return at most one shape.
     * 
     * While the diagram is refreshing, the shape cache is used for the lookup;
     * otherwise all shapes of the diagram are searched.
     */
    public ShapeSet getShape(String name, boolean shapeIsUnique) {
        ShapeSet shapes = new BaseShapeSet();
        // A null name yields an empty set, never null.
        if (name == null) {
            return shapes;
        }

        // While refreshing, only the exact-name cache entry is consulted. A shape whose name
        // differs only in case, or that is matched only by its page path, is not found here,
        // unlike the full scan below.
        if (isRefreshing()) {
            ShapeSet set = mShapeCache.getShapes(name);
            if (set != null) {
                if (shapeIsUnique) {
                    // Used only for a unique lookup, which returns the first shape that also
                    // passes shapeMatchesLabel.
                    for (Iterator iter = set.shapes(); iter.hasNext();) {
                        DiagramShape ds = (DiagramShape)iter.next();
                        if (shapeMatchesLabel(ds, name)) {
                            shapes.addShape(ds);
                            if (shapeIsUnique) 
                                return shapes;
                        }
                    }
                } else {
                    // A copy is returned so that callers changing the result do not alter the
                    // cache.
                    shapes = set.copy();
                }
            }
            return shapes;
        }
       
        ShapeSet set = getShapeSet();
        Iterator it = set.shapes();
        while (it.hasNext()) {
            DiagramShape ds = (DiagramShape)it.next();
            if (shapeMatchesLabel(ds, name)) {
                shapes.addShape(ds);
                if (shapeIsUnique) 
                    return shapes;
            }
        }

        return shapes;
    }
    
    /**
     * The name is compared ignoring case, but a Page's path must match exactly. For example,
     * "home" matches a shape named "Home", but matches a page path "/Home" only if written
     * "/Home".
     */
    protected boolean shapeMatchesLabel(DiagramShape shape, String name) {
        if (name.equalsIgnoreCase(shape.getName()) ||
            (shape instanceof Page && name.equals(((Page)shape).getPagePath())) ) {
            return true;
        }
        return false;
    }
    
    protected void reloadShapeCache() {
        mShapeCache.clear();

        ShapeSet allElements = getShapeSet();
        for (Iterator it = allElements.shapes(); it.hasNext();) {
            DiagramShape ds = (DiagramShape)it.next();
            mShapeCache.addShape(ds);
        }
    }

    public DiagramElement getSelectedElement() {
        return mSelectedElement;
    }

    public void setSelectedElement(DiagramElement selectedElement) {
        if (selectedElement == null) {
            setSingleSelection(false);

            // Let the view deal with its own selection state.
            mSelectedElement = selectedElement;
        } else {
            mSelectedElement = selectedElement;

            // If the reference cannot be resolved, the failure is logged and the model's selection
            // is left unchanged. The same holds when the referenced object is not a
            // ModelComponent.
            ElementReference elRef = selectedElement.getPrimaryElement();

            // Resolve the referenced object.
            Object ref = null;
            try {
                ref = elRef.getElementReferenced(getApplicationContext());
            } catch (Exception e) {
                Assert.printStackTrace(e);
            }
            ModelComponent selectedComponent = null;
            if (ref instanceof ModelComponent) {
                selectedComponent = (ModelComponent)ref;
            }
            // Here's where we set the ModelComponent to be selected.
            Model model = getModel();
            if (selectedComponent != null && model != null) {
                model.setSelectedComponent(selectedComponent);
            }
        }
    }

    public boolean isSingleSelection() {
        return mIsSingleSelection;
    }

    public void setSingleSelection(boolean singleSelection) {
        mIsSingleSelection = singleSelection;
    }

    public DiagramElement getDropTargetElement() {
        return mDropTargetElement;
    }

    public void setDropTargetElement(DiagramElement element) {
        mDropTargetElement = element;
    }

    //edge visibility
    public void updateEdgeVisibility() {
        ShapeSet allElements = getContentMap();
        boolean linkIsIncluded = false;
        for (Iterator it = allElements.shapes(); it.hasNext();) {
        Object obj = it.next();

        //Set edge visibility
        if (obj instanceof PageLink) {
            PageLink link = (PageLink) obj;
            linkIsIncluded = link.isIncluded();

            // Links that are not included are always visible. Included links are visible only
            // while showIncluded is on.
            if (!linkIsIncluded) {
                link.setVisible(true);
            } else {
        
                if ((showIncluded()) && (linkIsIncluded)) {
                    link.setVisible(true);
                } else {
                    link.setVisible(false);
                }
                }
        }
      }
    }

    public final void refreshDiagram() {
        try {
            // The refresh is started under the diagram lock. Its exceptions are printed, not
            // thrown.
            performDiagramLockedAction( new LockedAction() {
                                           public Object performAction() throws Exception {
                                               refreshDiagramWithLockEvent();
                                               return true;
                                           }});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected boolean isRefreshing() {
        return mIsRefreshing;
    }
    
    /**
     * The real refresh is queued on the Swing event thread with invokeLater, so it runs after
     * refreshDiagram's locked action has already returned, and any exception inside it is logged
     * there rather than reaching the caller.
     */
    private final void refreshDiagramWithLockEvent() {
        try {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {

                    // The flag must be set before the cache is reloaded. While it is set,
                    // addShape, addShapes and removeShape keep the cache in step with the diagram,
                    // and getShape answers from the cache.
                    mIsRefreshing = true;
                    // This is decided before the refresh adds any shapes. An auto layout follows
                    // only when the diagram is loaded and was empty beforehand.
                    boolean needsLayout =
                        getShapeSet().size() == 0 && isCreated();
                    try {
                        //1. reload the shape cache
                        reloadShapeCache();         
                        
                        //2.  refresh all shapes in the target diagram
                        refreshDiagramInternal();

                        //3.  free the cache so unused shapes can be garbage collected
                        mShapeCache.clear();        
                    } catch (Exception e) {
                        Assert.printStackTrace(e);
                    } finally {
                        // The flag is cleared even when the refresh throws, so later shape changes
                        // stop updating the cache and lookups go back to scanning the diagram.
                        mIsRefreshing = false;
                    }
                    if (needsLayout) {
                        doAutoLayout(getShapeSet());
                    }
               
                    redraw();
                }
            });
        } catch (Exception e) {
            Assert.printStackTrace(e);
        }
    }

    protected void refreshDiagramInternal() throws Exception {
    }

    protected void addDefaultShapes() throws Exception {

    }


    /**
     * Clears the start flag on every node except startNode, leaving at most that one node marked.
     * Passing null clears all of them.
     */
    protected void clearStartProperties(BasePageFlowNode startNode) {
        // Iterate all page flow nodes.
        Iterator iter = 
            getShapeSet().shapes(BasePageFlowNode.class);

        // Clear the start flag on every node except the given one.
        BasePageFlowNode currNode = null;
        while (iter.hasNext()) {
            currNode = (BasePageFlowNode)iter.next();

            Boolean currStartValue = currNode.getStart();
            if (currNode != startNode && currStartValue != null && 
                currStartValue.booleanValue() == true) {
                currNode.setStart(null);
            }
        }
    }

    public boolean hasStartNode() {
        return getStartNode() != null;
    }

    /**
     * Returns the first node whose start flag is TRUE, or null if there is none.
     */
    public BasePageFlowNode getStartNode() {
        // Iterate all page flow nodes.
        Iterator iter = 
            getShapeSet().shapes(BasePageFlowNode.class);

        // Find the start node.
        BasePageFlowNode currNode = null;
        while (iter.hasNext()) {
            currNode = (BasePageFlowNode)iter.next();

            Boolean currStartValue = currNode.getStart();
            if (currNode != null && currStartValue != null && 
                currStartValue.booleanValue() == true) {
                return currNode;
            }
        }
        return null;
    }

    /**
     * New shapes go 30 units beyond the bottom-right of the current extent. For example, an extent
     * at (10, 20) of size 100 by 50 gives (140, 100). An empty diagram uses the page top-left plus
     * 30, or the empty extent's corner without margin when no page top-left exists.
     */
    public float[] getNewShapeOffset() {
        float returnArray[] = new float[2];
        ShapeSet shapes = getShapeSet();
        if (shapes.size() > 0) {
            Rectangle2D.Float rectFloat = shapes.getExtent(new Rectangle2D.Float());

            returnArray[0] = rectFloat.x + rectFloat.width + 30.0f;
            returnArray[1] = rectFloat.y + rectFloat.height + 30.0f;
        } else {
            Point2D.Float pointTL = getPageTopLeft();
            if (pointTL == null) {
                Rectangle2D.Float rectFloat = shapes.getExtent(new Rectangle2D.Float());
                returnArray[0] = rectFloat.x + rectFloat.width;
                returnArray[1] = rectFloat.y + rectFloat.height;
            } else {
                float windowOrgX = getPageTopLeft().x;
                float windowOrgY = getPageTopLeft().y;
                returnArray[0] = windowOrgX + 30.0f;
                returnArray[1] = windowOrgY + 30.0f;
            }
        }

        return returnArray;
    }

    /**
     * Assumes the application context is a PageFlowEditor. The diagram is active only while the
     * editor is active and this is its current diagram.
     */
    public boolean isActive() {
        PageFlowEditor appContext = (PageFlowEditor)getApplicationContext();
        return appContext.isActive() && this == appContext.getCurrentDiagram();
    }

    public boolean showIncluded() {
        return mShowIncluded;
    }

    public void setShowIncluded(boolean showIncluded) {
        mShowIncluded = showIncluded;
        updateEdgeVisibility();
        notifyDocChange(new DiagramChangeEvent(this, 1));
    }

    public void beginAdd() {
        mAdding = true;
    }
  
    public void endAdd() {
        mAdding = false;
    }
  
    public boolean isAdding() {
        return mAdding;
    }

    public void beginModelRemove() {
        mModelRemoving = true;
    }

    public void endModelRemove() {
        mModelRemoving = false;
    }

    public boolean isRemoving() {
        return !isModelRemoving();
    }
  
    public boolean isModelRemoving() {
        return mModelRemoving;
    }
  
    /**
     * @java2.description Static map containing data caught from copy events.
     */  
    public Map getClippedComponents() {
        return sClippedComponents;
    }
  
    /**
     * @java2.description Static map containing data caught from copy events.
     */  
    public Map getCopiedEdgeMap() {
        return sCopiedEdgeMap;
    }
  
    /**
     * @java2.description Get a list of copied endpoint references for an edge.
     */  
    public ElementReference[] getCopiedEdgeTargets(ElementReference edgeRef) {
        return (ElementReference[])sCopiedEdgeMap.get(edgeRef);
    }
  
    /**
     * @java2.description Get map relating original model components to pasted model components.
     */  
    public Map getPastedComponentMap() {
        return sPastedComponentMap;
    }
  
    /**
     * @java2.description Clear the collected list of pasted components before pasting.
     */
    public boolean pasteOnToDiagram(DiagramView view, Point2D.Float position, 
                                    boolean centerOnPoint, boolean deep) {
        boolean returnValue = false;
        // While mIsPasting is set, handleComponentChanged ignores model changes raised by the
        // paste. The refresh in finally resynchronises the diagram even if the paste fails.
        try {
            // Toggle the pasting flag *before* calling
            // the superclass implementation of this method.
            mIsPasting = true;
      
            // Clear collected model reference pairs.
            getPastedComponentMap().clear();
      
            // The pasted-component map was cleared first, so after this call it holds only the
            // pairs from this paste.
            returnValue = super.pasteOnToDiagram(view, position, centerOnPoint, deep);
      
        } finally {
            // Toggle the pasting flag *after* calling
            // the superclass implementation of this method.
            mIsPasting = false;
      
            refreshDiagram();
        }

        return returnValue;        
    }

  
    /**
     * @java2.description Record the model components and edge endpoints of the copied selection.
     */
    public void copyFromDiagram(ShapeSet selection) {
        
        // The clipboard maps are static and shared by every diagram, so a copy in one diagram can
        // be pasted into another. Snapshots are taken so a failed copy can restore the previous
        // contents.
        Hashtable oldClips = (Hashtable) sClippedComponents.clone();
        Hashtable oldEdges = (Hashtable) sCopiedEdgeMap.clone();
        
        try {
            // 1. Iterate the passed selection set to record its components and edges.
            Iterator iter = selection.shapes();
            DiagramElement element = null;
            ElementReference ref = null;
            ModelComponent aMC = null, currentClip = null;

            // 2. Clear the collected model components.
            sClippedComponents.clear();
            sCopiedEdgeMap.clear();
            
            while (iter.hasNext()) {
                element = (DiagramElement)iter.next();
                ref = element.getPrimaryElement();
                aMC = (ModelComponent)ref.getElementReferenced(getApplicationContext());
                if (aMC == null && element instanceof ModelComponentClient) {
                    aMC = ((ModelComponentClient)element).getModelComponent();
                }

                if (aMC != null) {
                    // 3. Clip the model components within this selection.
                    currentClip = aMC.copy();

                    // The map is keyed by the shape's primary element reference. Shapes that
                    // resolve to no model component are left out.
                    sClippedComponents.put(ref, currentClip);
                    
                    if (element instanceof DiagramEdge) {
                        DiagramEdge edge = (DiagramEdge)element;
                        ElementReference src = edge.getSrcNode().getPrimaryElement();
                        ElementReference dst = edge.getDstNode().getPrimaryElement();
                        // Endpoints are stored as the primary references of the source and
                        // destination nodes, in that order, and are read back by
                        // getCopiedEdgeTargets.
                        sCopiedEdgeMap.put(ref, new ElementReference[] { src, dst });
                    }
                }
            }
        } catch (Exception e) {
            Assert.printStackTrace(e);            
            // On failure the static fields are pointed at the snapshots and the base-class copy is
            // skipped, so the clipboard keeps its earlier contents.
            sClippedComponents = oldClips;
            sCopiedEdgeMap = oldEdges;
            return;
        }
        super.copyFromDiagram(selection);
    }
    
    public int createShapesFromInfoForPaste(InfoMap[] coreArray, boolean create, 
                                            Point2D.Float position, boolean centerOnPoint, 
                                            boolean adjustByDiagramExtent) {

        // Paste creates nodes before edges so that each edge's endpoints already exist. Every
        // entry must be a registered node or edge; otherwise the resorted list holds fewer than
        // size entries and the copy-back loop fails.
        int size = coreArray.length;
        ArrayList resortedCores = new ArrayList(size);
        
        // Nodes are moved to the front, edges to the back
        InfoMap currMap = null;
        ElementReference elemRef = null;
        RegisteredShape rShape = null;
  
        for (int i = 0; i < size; i++) {
            currMap = coreArray[i];
            elemRef = (ElementReference)currMap.getProperty("elementReference");
            rShape = getRegisteredShape(elemRef.getType());

            // Nodes are inserted at index 0, so their relative order is reversed. For example,
            // nodes A and B plus edge E become [B, A, E].
            if (rShape.isRegisteredNode())
                resortedCores.add(0,currMap);
            else if (rShape.isRegisteredEdge())
                resortedCores.add(currMap);
        }
        
        // The caller's array is overwritten in place with the new order.
        for (int j = 0; j < size; j++) {
            coreArray[j] = (InfoMap)resortedCores.get(j);
        }
  
        return super.createShapesFromInfoForPaste(coreArray, create, position, 
                                           centerOnPoint, adjustByDiagramExtent);
    }
  
    public void notifyChange(Class shapeType) throws Exception {
        DiagramShape currShape = null;

        //go thru each element of the given type
        for (Iterator iter = getShapeSet().shapes(shapeType); iter.hasNext();) {
        
            currShape = (DiagramShape)iter.next();
            currShape.notifyChange();
        }
    }
  
    public boolean isPasting() {
        return mIsPasting;
    }

    public Model getModel() {
        // The model is looked up lazily through the editor's model node. If there is no node, null
        // is returned and the lookup is tried again on the next call.
        if (mModel == null) {
            // Use modeler context's model node to retrieve the model
            PageFlowModelNode modelNode = ((PageFlowEditor)getApplicationContext()).getModelNode();
            if (modelNode != null) {
                setModel(modelNode.getModel());
            }   
        }
        return mModel;
    }

    /**
     * The model is registered both as a diagram listener and as a target of this diagram's model
     * listener. Passing null removes the current model from the diagram listeners and this
     * diagram's model listener from the current model.
     */
    public void setModel(Model model) {
        if (model != null) {
            addPageFlowDiagramListener(model);
            model.addModelListener(mPageFlowModelListener);
        }  
        // Unhook the listener in case we're closing the document
        if (model == null) {
            removePageFlowDiagramListener(mModel);
            if (mModel != null)
                mModel.removeModelListener(mPageFlowModelListener);
        }
        mModel = model;
    }

    /**
     * Notifies the object when a new component is added to the model.
     * @param event the event containing the affected model component.
     */     
    public void handleComponentAdded(ModelComponentEvent event) {
        // If this diagram does not constitute a representation of this component
        // (as defined by the specific node for this diagram) then do nothing.
        ModelComponent mc = event.getModelComponent();
        try {
            // Only components that this diagram's source node represents are handled. Errors are
            // logged, not thrown.
            if (representedInSourceNode(mc)) {
                handleComponentAddededInternal(event);
            }
        } catch (Exception e) {
            Assert.printStackTrace(e);
        }
    }

    protected abstract void handleComponentAddededInternal(ModelComponentEvent event) throws Exception;

    /**
     * Notifies the object when a component is removed from the model.
     * @param event the event containing the affected model component.
     */     
    public void handleComponentRemoved(ModelComponentEvent event) {

        try {
            // isModelRemoving is true while the subclass removes shapes. The finally block clears
            // the flag on every path.
            beginModelRemove();
            handleComponentRemovedInternal(event);
            DiagramElement element = getSelectedElement();
            // The selection is cleared when the selected element no longer belongs to the diagram.
            if (!contains(element)) {
                setSelectedElement(null);
            }
            redraw();
            endModelRemove();
        } catch (Exception e) {
            Assert.printStackTrace(e);
        } finally {
            endModelRemove();
        }
    }
  
    protected abstract void handleComponentRemovedInternal(ModelComponentEvent event) throws Exception;

    /**
     * Notifies the object when a component in the model changes.
     * @param event the event containing the affected model component.
     */   
    public void handleComponentChanged(ModelComponentChangeEvent event) {

        ModelComponent comp = event.getModelComponent();
        // Changes are ignored until the diagram is loaded and has a primary element, during a
        // paste, and for components without a defined id.
        if (!isCreated() || getPrimaryElement() == null)
            return;

        if (isPasting()) {
            return;
        }
  
        String id = comp.getId();
        if (!CommonUtils.isDefined(id)) {
            return;
        }
  
        // Iterate the edited page contents
        ShapeSet allElements = getContentMap();
  
        // Find the shape representing the changed component
        for (Iterator it = allElements.shapes(); it.hasNext();) {
  
            DiagramShape shape = (DiagramShape)it.next();
  
            if (!(shape instanceof ModelComponentClient)) {
                continue;
            }
            ModelComponent aComp = ((ModelComponentClient)shape).getModelComponent();
  
            // Only the first shape whose component has the same id and belongs to this diagram's
            // model is handled, then the method returns.
            if (aComp != null && id.equals(aComp.getId()) && 
                event.getModel() == getModel()) {
    
                // The changed property name is compared to "start" ignoring case.
                boolean isStart = 
                    event.getChangedProperty().equalsIgnoreCase("start");
    
                if (isStart) {
                    handleStartChanged(event);
                } 
                if (shape instanceof EdgeTargetElement) {
                    DiagramEdge[] edges = 
                        ((EdgeTargetElement)shape).getDstEdges();
                    handleDestinationChanged((EdgeTargetElement)shape,edges);
                    edges = 
                        ((EdgeTargetElement)shape).getSrcEdges();
                    handleSourceChanged((EdgeTargetElement)shape, edges);
                }
  
                // A change to "start" does not notify the shape itself. Instead, when this diagram
                // is not active, every other shape is notified.
                if (!isStart) {
                    try {
                        shape.notifyChange();
                    } catch (Exception enc) {
                        Assert.printStackTrace(enc);
                    }
                } else if (!isActive()) {
                    notifyAllOthers(shape);                
                }
                return;
            }
        }
    }
  
    /**
     * Each shape's failure is logged, and the loop continues with the remaining shapes.
     */
    private void notifyAllOthers(DiagramShape shape) {
        Iterator iter = getContents().shapes(DiagramShape.class);
        DiagramShape currShape = null;

        while (iter.hasNext()) {
            currShape = (DiagramShape)iter.next();
            if (currShape != shape) {
                try {
                    currShape.notifyChange();
                } catch (Exception e) {
                    Assert.printStackTrace(e);
                }
            }
        }
    }

    protected void handleStartChanged(ModelComponentEvent event) {
    }
  
    protected void handleDestinationChanged(EdgeTargetElement destination, DiagramEdge[] destEdges) {
    }
  
    protected void handleSourceChanged(EdgeTargetElement source, DiagramEdge[] srcEdges) {
    }
  
    protected abstract boolean representedInSourceNode(ModelComponent component);

    public abstract void synchAllPages();

    public abstract void setStartNode(BasePageFlowNode node);
}
