// Plain stand-in for the IDE host's class oracle.bm.diagrammer.DefaultAppContext, not the host's own code.
package oracle.bm.diagrammer;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.bm.commonIde.DiagrammerContextHelper;
import oracle.bm.commonIde.node.DiagramNode;
import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.cmdUI.CmdUIDelegate;
import oracle.bm.diagrammer.cmdUI.CmdUIDistributor;
import oracle.bm.diagrammer.cmdUI.CmdUIItem;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;
import oracle.bm.diagrammer.registry.RCompositeDiagram;
import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

/**
 * The editor of a diagram. Opening it makes the diagram of its registered type from the context's
 * diagram node, loads it and makes its view; commands are handed to the receivers registered for
 * their ids.
 */
public class DefaultAppContext extends Editor implements AppContext, CmdUIDistributor, Controller
{
  protected Context _context;
  private final String mDiagramType;
  private BaseDiagram mDiagram;
  private BaseDiagramView mView;
  private Element[] mSelection = new Element[0];
  private final Map mReceivers = new HashMap();
  private final List mContextMenuListeners = new ArrayList();

  /** Fills a diagram's context menu when the host shows it. */
  public interface ContextMenuListener
  {
    void menuWillShow(ContextMenu menu, BaseDiagramView view);
  }

  public DefaultAppContext(String diagramType)
  {
    mDiagramType = diagramType;
  }

  public void setContext(Context context)
  {
    _context = context;
  }

  public Context getContext()
  {
    return _context;
  }

  public Project getProject()
  {
    return _context == null ? null : _context.getProject();
  }

  public RCompositeDiagram getRegisteredDiagram()
  {
    return RCompositeDiagram.getRegisteredDiagram(mDiagramType);
  }

  public Diagram getCurrentDiagram()
  {
    return mDiagram;
  }

  public BaseDiagramView getCurrentView()
  {
    return mView;
  }

  public Object resolveElementReference(ElementReference reference)
  {
    return null;
  }

  public void open()
  {
    Node node = DiagrammerContextHelper.getDiagramNode(_context);
    if (node == null)
      node = _context.getNode();
    URL url = node.getURL();
    String filename = URLFileSystem.getPlatformPathName(url);
    RCompositeDiagram registry = getRegisteredDiagram();
    try
    {
      BaseDiagram diagram = (BaseDiagram) registry.getComponent("classForDiagram")
        .getConstructor(AppContext.class, String.class, String.class).newInstance(this, mDiagramType, filename);
      boolean exists = new File(filename).exists() && new File(filename).length() > 0;
      if (!exists)
        setDiagramObject(diagram, url);
      diagram.validateOnLoad(filename, this, true);
      diagram.loadDiagram();
      diagram.init(exists);
      mDiagram = diagram;
      if (node instanceof DiagramNode)
        ((DiagramNode) node).setDiagram(diagram);
      mView = (BaseDiagramView) registry.getComponent("classForInteractionView")
        .getConstructor(Diagram.class).newInstance(diagram);
      mView.initialUpdate();
      if (diagram instanceof Observer)
        _context.getNode().attach((Observer) diagram);
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
      throw new IllegalStateException(e.getCause());
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  protected boolean setDiagramObject(Diagram doc, URL location)
  {
    return true;
  }

  public void activate()
  {
    super.activate();
    updateSelectionImpl(true);
  }

  public void close()
  {
    super.close();
    if (mDiagram != null)
    {
      if (mDiagram instanceof Observer)
        _context.getNode().detach((Observer) mDiagram);
      mDiagram.closeDiagram();
    }
  }

  /** Publishes the selection from the UI as the editor's selection for the IDE. */
  protected void updateSelectionImpl(boolean notify)
  {
    mSelection = getSelectionFromUI();
    if (_context != null)
      _context.setSelection(mSelection);
  }

  protected Element[] getSelectionFromUI()
  {
    return new Element[0];
  }

  public Element[] getSelection()
  {
    return mSelection;
  }

  public void registerInterest(CmdUIReceiver receiver, int cmdId, DiagramView view, CmdUIDelegate delegate)
  {
    mReceivers.put(Integer.valueOf(cmdId), receiver);
  }

  public CmdUIReceiver getReceiver(int cmdId)
  {
    return (CmdUIReceiver) mReceivers.get(Integer.valueOf(cmdId));
  }

  /** Runs a command, or asks for its state, on the diagram's selected element, else the view's. */
  public CmdUIReceiver.Result handleCommand(int cmdId, boolean update)
  {
    CmdUIReceiver receiver = getReceiver(cmdId);
    if (receiver == null)
      return CmdUIReceiver.Result.NOT_HANDLED;
    DiagramElement element = mDiagram == null ? null : mDiagram.getSelectedElement();
    Iterator selected = mView == null ? null : mView.getSelection().shapes();
    if (element == null && selected != null && selected.hasNext())
      element = (DiagramElement) selected.next();
    CmdUIItem item = new CmdUIItem(element, mDiagram, mView);
    return update ? receiver.onUpdateCmdUIEvent(item) : receiver.onCmdUIEvent(item);
  }

  public boolean handleEvent(IdeAction action, Context context)
  {
    return handleCommand(action.getCommandId(), false) != CmdUIReceiver.Result.NOT_HANDLED;
  }

  public boolean update(IdeAction action, Context context)
  {
    CmdUIReceiver.Result result = handleCommand(action.getCommandId(), true);
    action.setEnabled(result != CmdUIReceiver.Result.DISABLED);
    return result != CmdUIReceiver.Result.NOT_HANDLED;
  }

  public void addContextMenuListener(ContextMenuListener listener)
  {
    mContextMenuListeners.add(listener);
  }

  void fillContextMenu(ContextMenu menu, BaseDiagramView view)
  {
    for (Object l : mContextMenuListeners)
      ((ContextMenuListener) l).menuWillShow(menu, view);
  }
}
