// Plain stand-in for the IDE host's class oracle.ide.Context, not the host's own code.
package oracle.ide;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

/** What an action or an editor works on: the node, the project, the view, the selection. */
public class Context
{
  private Node mNode;
  private Project mProject;
  private Workspace mWorkspace;
  private View mView;
  private Element mElement;
  private Element[] mSelection = new Element[0];
  private EventObject mEvent;
  private final Map mProperties = new HashMap();

  public Context()
  {
  }

  public Context(Context other)
  {
    mNode = other.mNode;
    mProject = other.mProject;
    mWorkspace = other.mWorkspace;
    mView = other.mView;
    mElement = other.mElement;
    mSelection = other.mSelection;
    mEvent = other.mEvent;
    mProperties.putAll(other.mProperties);
  }

  public static Context newIdeContext()
  {
    Context context = new Context();
    context.mProject = Ide.getActiveProject();
    context.mWorkspace = Ide.getActiveWorkspace();
    return context;
  }

  public static Context newIdeContext(Node node)
  {
    Context context = newIdeContext();
    context.setNode(node);
    context.setElement(node);
    context.setSelection(new Element[] { node });
    return context;
  }

  public Node getNode() { return mNode; }
  public void setNode(Node node) { mNode = node; }
  public Project getProject() { return mProject; }
  public void setProject(Project project) { mProject = project; }
  public void setWorkspace(Workspace workspace) { mWorkspace = workspace; }
  public View getView() { return mView; }
  public void setView(View view) { mView = view; }
  public Element getElement() { return mElement; }
  public void setElement(Element element) { mElement = element; }
  public Element[] getSelection() { return mSelection; }
  public void setSelection(Element[] selection) { mSelection = selection; }
  public EventObject getEvent() { return mEvent; }
  public void setEvent(EventObject event) { mEvent = event; }
  public Object getProperty(String key) { return mProperties.get(key); }
  public void setProperty(String key, Object value) { mProperties.put(key, value); }
}
