/*
 * Navigator node for a page flow diagram, tied to an XML source node that subclasses supply. It
 * reacts to that source node's update messages by closing itself on close, refreshing the diagram
 * on reload, and forwarding the message to its own observers. It passes text buffer requests and
 * dirty state through to the source node. On the first save it tells the composite registry that
 * the node now hangs from that source node. It also holds the diagram model, which subclasses
 * build in createModel and createAndSetModelIfNeeded installs on a diagram that has none.
 */
package oracle.adfdt.controller.diagram.navigator;

import java.io.IOException;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.util.CommonUtils;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bm.commonIde.node.DiagramNode;
import oracle.bm.persist.PersistedTypesRegistry;
import oracle.ide.composite.CompositeFileElementRegistry;
import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.model.SupportsInspection;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;
import oracle.javatools.buffer.TextBuffer;

public abstract class PageFlowModelNode extends DiagramNode implements SupportsInspection, Observer
{

    /**
     * Diagram type given to the constructor, kept so initModelNode can register it.
     */
    private String  mDiagramType;
    private Model   mModel;

    public PageFlowModelNode(String pDiagramType)
    {
        super(pDiagramType);
        mDiagramType = pDiagramType;
        initModelNode();
    }

    public PageFlowModelNode(String pDiagramType, int pFlags)
    {
        super(pDiagramType, pFlags);
        mDiagramType = pDiagramType;
        initModelNode();
    }
   
    /**
     * Clears the model and, when a source node is set, removes this node from that node's
     * observers and drops the reference, so later buffer and dirty calls find no source node.
     */
    protected void closeImpl() throws IOException
    {
        super.closeImpl();
        setModel(null);
        if (getSourceNode() != null)
        {
            getSourceNode().detach(this);
            setSourceNode(null);
        }
    }

    public void update(Object observed, UpdateMessage change)
    {
        // Messages from any other observed object are ignored.
        if (observed != getSourceNode())
        {
            return;
        }
        // Only close, structure change and reload pass this filter; all three are forwarded to
        // this node's observers at the end, even after a close.
        if ((change.getMessageID()!=UpdateMessage.OBJECT_CLOSED) &&
          (change.getMessageID()!=UpdateMessage.STRUCTURE_CHANGED) &&
          (change.getMessageID()!=UpdateMessage.OBJECT_RELOADED))
            return;
        if (change.getMessageID()==UpdateMessage.OBJECT_CLOSED)
        {
            try
            {
                close();
            }
            catch (IOException ioex)
            {
                Assert.printStackTrace(ioex);
            }
        }
        else if (change.getMessageID()==UpdateMessage.OBJECT_RELOADED)
        {
        	PageFlowDiagram diagram = getPageFlowDiagram();
        	if (diagram != null)
        		diagram.refreshDiagram();
        }
        notifyObservers(this, change);
    }

    /**
     * Delegates to the source node and returns null when none is set; releaseTextBuffer forwards
     * the matching release the same way.
     */
    public TextBuffer acquireTextBuffer()
    {
        XMLSourceNode lNode = getSourceNode();
        if (lNode != null)
            return lNode.acquireTextBuffer();
        else
            return null;
    }

    public void releaseTextBuffer()
    {
        XMLSourceNode lNode = getSourceNode();
        if (lNode != null)
            lNode.releaseTextBuffer();        
    }
    
    public PageFlowDiagram getPageFlowDiagram()
    {
        return (PageFlowDiagram) getDiagram();
    }

    public abstract XMLSourceNode getSourceNode();

    public abstract void setSourceNode(XMLSourceNode sourceNode);

    /**
     * Called from both constructors right after mDiagramType is assigned, before any subclass
     * constructor body runs.
     */
    protected void initModelNode()
    {
        // Register the diagram
        PersistedTypesRegistry.getInstance().registerDiagramExtension(mDiagramType);
    }

    /**
     * Does nothing without a project. The model is created only once, and it is handed to the
     * diagram only when the diagram has no model, so a model the diagram already holds is kept.
     */
    public void createAndSetModelIfNeeded(Project pProject)
    {
        if (pProject == null) return;
        // create the model
        if (getModel() == null)
            setModel(createModel(pProject));
        PageFlowDiagram d = (PageFlowDiagram)getDiagram();
        if (d != null)
        {
            Model m = d.getModel();
            if (m == null)
            {
                m = getModel();
                d.setModel(m);
            }
        }
    }

    protected void saveImpl() throws IOException
    {
        // reparent records whether this save creates the file, and it must be checked before
        // super.saveImpl writes it; checked afterwards, the file would always exist.
        boolean reparent = false;
        XMLSourceNode sourceNode = null;
        // If this is a new diagram node, i.e. doesn't exist on the file system,
        // then we need to notify the composite parent that
        // PageFlowModelNode is now hanging from the source node.
        if (!URLFileSystem.exists(getURL()))
        {
            sourceNode = getSourceNode();
            if (sourceNode != null)
                reparent = true;
        }
        super.saveImpl();
        if (reparent)
            CompositeFileElementRegistry.fireCompositeStateChanged(sourceNode);
    }

    /**
     * When a source node is set, the same flag is also passed to CommonUtils.markCompositeDirty
     * for it.
     */
    public void markDirty(boolean pIsDirty)
    {
        super.markDirty(pIsDirty);
        XMLSourceNode lNode = getSourceNode();
        if (lNode != null)
            CommonUtils.markCompositeDirty(lNode, pIsDirty);
    }
    
    protected abstract Model createModel(Project pProject);

    public Model getModel()
    {
        return mModel;
    }

    public void setModel(Model pModel)
    {
        mModel = pModel;
    }

}
