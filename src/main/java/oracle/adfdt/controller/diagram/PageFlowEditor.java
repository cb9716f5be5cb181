package oracle.adfdt.controller.diagram;

import java.awt.event.InputEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JOptionPane;

import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentClient;
import oracle.adfdt.controller.diagram.navigator.PageFlowModelNode;
import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.selection.XmlSelectionElement;
import oracle.bali.xml.model.XmlUsage;
import oracle.bm.common.IModelerProjectContext;
import oracle.bm.commonIde.DiagrammerContextHelper;
import oracle.bm.commonIde.IDEModelerProjectContext;
import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.DefaultAppContext;
import oracle.bm.diagrammer.Diagram;
import oracle.bm.diagrammer.DiagramElement;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.OpenAbortedException;
import oracle.ide.help.HelpInfo;
import oracle.ide.inspector.InspectableFactory;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.util.Assert;
import oracle.ide.util.GuidGen;

/**
 * The main Page Flow Editor (the context) for the diagrammer.
 */
public abstract class PageFlowEditor extends DefaultAppContext {
    
    private static final Element[] EMPTY_SELECTION = new Element[]{};
    private boolean mActive = false;
    
    // a list of shapes that need notification once this doc is activated.
    private ArrayList mShapesToNotify = new ArrayList();
    
    private boolean mHasBeenActivatedOnce = false;
    
    private boolean mReloadModelWhenActivated = false;
    
    // fields for the page flow model and the XML source node.
    private XMLSourceNode mSourceNode = null;
    
    private PageFlowModelNode mModelNode = null;
    
    /**
     * Constructor, main instantiation point.
     */
    public PageFlowEditor(String diagramType) {
        super(diagramType);
    }
    
  
    /**
     * Opening without a source node shows an error dialog, consumes the input event that started
     * it and throws OpenAbortedException, so the editor never opens.
     */
    public void open() {
      if (getSourceNode() == null) {
        String noConfigText =PageFlowArb.getString(PageFlowArb.NO_CONFIG_TEXT);
        JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                      noConfigText,
                                      PageFlowArb.getString(PageFlowArb.NO_CONFIG_TITLE),
                                      JOptionPane.ERROR_MESSAGE);
        
        EventObject event = _context.getEvent();
        if (event instanceof InputEvent) {
          ((InputEvent)event).consume();
        }
        throw new OpenAbortedException(noConfigText);
      }

      super.open();

      Project project = getProject();

      PageFlowModelNode modelNode = getModelNode();
      
      if (modelNode != null) {
        try {
          // The model node is saved right after opening; an IOException is only logged and the
          // open still completes.
          modelNode.save();
        }
        catch (IOException ioe) {
          Assert.printStackTrace(ioe);
        }
      }

      //load the project settings
      IModelerProjectContext modelerProjCtx = IDEModelerProjectContext.getContextFor(project);
      modelerProjCtx.ensureModelerProjectSettings(); 
  
    }

    public HelpInfo getHelpInfo() {
        return null;
    }

    public boolean isActive() {
        return mActive;
    }

    /**
     * Activates this diagram context.
     */
    public void activate() {
        // With no source node the call does nothing: the superclass is not activated and mActive
        // stays false.
        if (getSourceNode() == null) return;
       
        super.activate();
        
        mActive = true;
        
        PageFlowDiagram diagram = (PageFlowDiagram)getCurrentDiagram();
        
        boolean notifications = false;
        
        boolean reloadModel = getReloadModelWhenActivated();
        
        // A requested reload replaces the pending-shape notifications; those shapes stay queued
        // until a later activation without a reload.
        if (reloadModel) {
            Model model = diagram.getModel(); 
            if (model != null) {
                try {
                    model.reloadModel();
                    diagram.notifyChange(BasePageFlowNode.class);
                }
                catch (Exception e) {
                    Assert.printStackTrace(e);
                }
                finally {
                    // Cleared even when the reload fails, so one failure does not repeat on every
                    // activation. When the diagram has no model, the flag stays set.
                    setReloadModelWhenActivated(false);
                }
            }
        }
        else {
            // Check for pending notifications 
            notifications = doPendingNotifications();
        }

        // The whole diagram is refreshed on the first activation, and afterwards only when pending
        // notifications ran without a reload.
        if ( !mHasBeenActivatedOnce || (!reloadModel && notifications))  {
            diagram.refreshDiagram();
        }
        
        // Set only after the refresh check above, which relies on the old value.
        mHasBeenActivatedOnce = true;

        // Connect our XmlGui to the IDE source view.
        JDevXmlContext xmlCtx = getXmlContext();
        acquireActiveGui(xmlCtx);
    }

    /**
     * Deactivates this diagram context.
     */
    public void deactivate() {
        // Cleared before the superclass runs, so isActive() is already false during deactivation.
        mActive = false;

        super.deactivate();
        deactivateInternal();
    }

    protected void deactivateInternal() {
        // The GUI is released only while the XML editor is active.
        if (DiagramUtils.isXMLEditorActive(getContext())) {
            // Disconnect our XmlGui from the IDE source view.
            JDevXmlContext xmlCtx = getXmlContext();          
            releaseActiveGui(xmlCtx);
        }
    }

    /**
     * Connect our XmlGui to the IDE source view.
     * 
     * @param xmlCtx JDevXmlContext, the XmlContext represents this model/source node in the IDE.
     */  
    protected void acquireActiveGui( JDevXmlContext xmlCtx ){
        if( xmlCtx != null ){
            xmlCtx.acquireActiveGui( getGui(xmlCtx, XmlUsage.XML_CODE_EDITOR));
        }
    }

    /**
     * Disconnect our XmlGui from the IDE source view.
     * 
     * @param xmlCtx JDevXmlContext, the XmlContext represents this model/source node in the IDE.
     */  
    protected void releaseActiveGui( JDevXmlContext xmlCtx ){
        if( xmlCtx != null ){
            xmlCtx.releaseActiveGui( getGui(xmlCtx, XmlUsage.XML_CODE_EDITOR));
        }        
    }

    /**
     * Descendents should override this method if they required inspectors.
     * 
     * @return InspectableFactory The InspectableFactory to use.
     */  
    public InspectableFactory createInspectableFactory(){
        return null;
    }
    
    /**
     * Queues a shape to be notified on the next activation, provided this app context
     * has already been activated once.
     * 
     * @param shape The shape to notify at a later time.
     */
    public void notifyWhenActivated(DiagramShape shape) {
      // Before the first activation nothing is queued, since that activation refreshes the whole
      // diagram anyway. A shape already queued is not added twice.
      if (hasBeenActivatedOnce())
          if (! mShapesToNotify.contains(shape))
              mShapesToNotify.add(shape);
    }
        
    
    /**
     * This is to be called if changes to the actual model have occured, and a reload should happen to refresh
     * the UI.
     */
    public void setReloadModelWhenActivated(boolean reloadModel) {
        mReloadModelWhenActivated= reloadModel;    
    }

    /**
     * Returns whether the model should be reloaded on the next activation.
     * 
     * @return boolean Whether the model should be reloaded on the next activation.
     */
    public boolean getReloadModelWhenActivated() {
        return mReloadModelWhenActivated;
    }
    
    /**
     * Gets a Page Flow node, and tries to get the selection.
     * 
     * @return Element[] An array of size 1, containing the selection. If selection is not valid, an 
     *                   array of size 0 is returned.
     */
    protected Element[] getSelectionFromUI() {
          
        Element[] elements = EMPTY_SELECTION;
        
        PageFlowModelNode modelNode = getModelNode();
        XMLSourceNode sourceNode = getSourceNode();

        Project project = getProject();
 
        Model model = null;
        
        try {
            // Whichever node is missing is derived from the other. A model is captured only when
            // the source node had to be created.
            if (modelNode == null && sourceNode != null) {

                // Create a model node and attach a system of models to this source node.
                setModelNode(getModelNode(project, sourceNode));

            } else if (modelNode != null && sourceNode == null) {
                
                // Create a new source if there is no source.
                setSourceNode(getSourceNode(project, modelNode));
                model = modelNode.getModel();
            }
                
            // Any exception here, including a model node that is still null, falls through to the
            // catch and yields the empty selection.
            PageFlowDiagram diagram = (PageFlowDiagram)getModelNode().getDiagram();
            
            // Try to get the diagram, since the selection could potentially come from any design surface.
            if (diagram != null) {

                if( model != null && diagram.getModel() == null)
                    diagram.setModel(model);

                DiagramElement selectedElement = diagram.getSelectedElement();

                ModelComponent mc = null;
                // A selected element that is not a ModelComponentClient, or has no component,
                // leaves the selection empty.
                if( selectedElement instanceof ModelComponentClient && 
                   ( mc = ((ModelComponentClient)selectedElement).getModelComponent() ) != null ){

                    // If a component in  the model is selected and is within the source doc
                    // use the xml selection.
                    if( isInSourceDocument( mc ) ){
                        JDevXmlContext xmlContext = getXmlContext();
                        // With no XML context the selection stays empty.
                        if( xmlContext != null ){
                            XmlSelectionElement selection = new XmlSelectionElement( xmlContext );
                            elements = new Element[]{selection};
                        }
                    }
                    else{
                        // use the model node as the selection.
                        modelNode = getModelNode();
                        elements = new Element[]{modelNode};
                    }
                }
            }
            
            modelNode = getModelNode();
        
            // Create the model component and set it if it has not been set already.
            if (modelNode != null)
                modelNode.createAndSetModelIfNeeded(getProject());
            else
                // set the selection to the empty selection.
                elements = EMPTY_SELECTION;
        
        } catch (Exception e) {
            elements = EMPTY_SELECTION;
        }
        
        return elements;
    }
    
    
    /**
     * If the part of the model, corresponding to a diagram selection is in the source document (not a shared
     * components model for example), then return "true". The XML selection will then be used as 
     * the selection for the IDE.
     * 
     * @param modelComponent - The selected model component.
     * 
     * @return boolean "true" if the model component was indeed declared in the source document, "false" otherwise.
     */
    protected abstract boolean isInSourceDocument(ModelComponent modelComponent);
    
    
    /**
     * Sets the context.
     * 
     * @param context Context to set
     */
    public void setContext(Context context) {
        
        // A null context is ignored and the superclass is not called.
        if (context != null) {
                  
            Project project = context.getProject();
            
            PageFlowModelNode modelNode = getModelNode();
            if (modelNode == null) {
            
              // If the modelNode hasn't been initalized, then work of the context.
              Node doc = context.getNode();

              if (doc instanceof PageFlowModelNode) {
                  setModelNode((PageFlowModelNode)doc);
                  
                  XMLSourceNode sourceNode = getSourceNode(project, getModelNode());
                  
                  // The model node stays set, but the superclass gets the unmodified context.
                  if (sourceNode == null) {
                    // resort to implementation super in this case.
                    super.setContext(context);
                    return;
                  }

                  setSourceNode(sourceNode);
              }
              else if (doc instanceof XMLSourceNode) {
                  setSourceNode((XMLSourceNode)doc);
                      
                  setModelNode(getModelNode(project, getSourceNode()));
              }
            }

            // If the context node was neither a model node nor a source node and none was set
            // before, nothing is passed to the superclass.
            modelNode= getModelNode();

            if (modelNode != null) {
        
                // Attach the source node if the model node has none.
                if (modelNode.getSourceNode() == null) {
                    XMLSourceNode sourceNode = getSourceNode();
                    if (sourceNode != null) {
                           modelNode.setSourceNode(getSourceNode());
                    }
                }

                // Set the context of the app context to be the modelNode.
                Context ourContext = new Context(context);
                DiagrammerContextHelper.setDiagramNode(ourContext, modelNode);
                
                super.setContext( ourContext );
            }
        }
    }
        
    /**
     * Returns the XML Source Node Child of the current context.
     * @return XMLSourceNode The XML Source node child under the current context.
     */
    public XMLSourceNode getSourceNode() {
        return mSourceNode;
    }
    
    /**
     * Sets the XML Source Node Child under the current context.
     * @param sourceNode The XML Source node child under the context.
     */
    public void setSourceNode(XMLSourceNode sourceNode) {
        mSourceNode = sourceNode;
    }
    
    /**
     * Returns the Model Node Child of the current context.
     * @return PageFlowModelNode The model node child under the current context.
     */
    public PageFlowModelNode getModelNode() {
        return mModelNode;
    }

    /**
     * Sets the Model Node Child under the current context.
     * @param modelNode The model node child under the context.
     */
    public void setModelNode(PageFlowModelNode modelNode) {
        mModelNode = modelNode;
    }

    
    /**
     * Returns the XMLSourceNode for the "modelNode" under the project.
     * 
     * @param project Project The current project of the editor.
     * @param modelNode PageFlowModelNode The model node that will hold the diagram model.
     * @return XMLSourceNode The XMLSourceNode for the model node.
     */
    protected abstract XMLSourceNode getSourceNode(Project project, PageFlowModelNode modelNode);
    
    protected abstract PageFlowModelNode getModelNode(Project project, XMLSourceNode sourceNode);

    /**
     * Sets an unique primary element on the Diagram Object.
     * @param doc The diagram object.
     * @param location The location of in the disk where the diagram is being written to.
     * @return Always true.
     */
    protected boolean setDiagramObject(Diagram doc, URL location) {
        // Every call makes a fresh GUID, so each diagram gets its own primary element.
        doc.setPrimaryElement(ElementReference.createElementReference(GuidGen.toString(GuidGen.uuidCreate()), getRegisteredDiagram().getType())); 
        return true;
    }

    /**
     * Returns true if the appcontext has been activated at least once, hence having the possibility
     * to have been initialized.
     * 
     * @return boolean "True" if the appcontext has been initalized, "false" otherwise.
     */
    public boolean hasBeenActivatedOnce() {
        return mHasBeenActivatedOnce;
    }
    
    /**
     * Performs the notification of the shapes on the model.
     * It will perform a "notifyChange()" on all of the pending shapes.
     * @return boolean whether there really were any pending shapes.
     */
    protected boolean doPendingNotifications() {
        
        // Computed before the loop because the list is cleared afterwards.
        boolean returnValue = mShapesToNotify.size() > 0;

        DiagramShape currShape = null;        
        
        for (int i= 0; i < mShapesToNotify.size(); i++) {
            currShape = (DiagramShape)mShapesToNotify.get(i);
                
            try {
                // A failing shape is logged and the loop goes on; it is still removed by the clear
                // below.
                currShape.notifyChange();
            } catch (Exception e) {Assert.printStackTrace(e);}
        }

        mShapesToNotify.clear();

        return returnValue;
    }
    
    // Pushes the current diagram selection to the IDE.
    void updateSelectionImpl() {
      updateSelectionImpl(true);
    }

    /**
     * Returns a JDevXmlContext.
     * The XmlContnext represents this model/source node in the IDE.
     * 
     * @return JDevXmlContext. The XmlContext represents this model/source node in the IDE.
     * Returns null if there is no source node.
     */
    protected JDevXmlContext getXmlContext(){
        XMLSourceNode cfgNode = getSourceNode();
        if( cfgNode != null )
            return cfgNode.getXmlContext(getProject());
        else
            return null;                            
    }

    /**
     * Returns the XmlGui of the given usage.
     * 
     * @param xmlContext JDevXmlContext, the XmlContext represents this model/source node in the IDE.
     * @param key Key indicating the type of GUI to return.
     * Returns null if the context is null.
     */
    protected static XmlGui getGui(JDevXmlContext xmlContext, XmlUsage key){
        XmlGui gui = null;
        
        if( xmlContext != null ){
            gui = xmlContext.getGui( key );
        }
        
        return gui;
    }
}
