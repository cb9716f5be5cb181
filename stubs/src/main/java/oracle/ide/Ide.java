// Plain stand-in for the IDE host's class oracle.ide.Ide, not the host's own code.
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public class Ide
{
  private static final Map sCmdIDs = new HashMap();
  private static MainWindow sMainWindow;
  private static Project sActiveProject;
  private static Workspace sActiveWorkspace = new Workspace();

  /** The same name always gives the same id. */
  public static synchronized int createCmdID(String name)
  {
    Integer id = (Integer) sCmdIDs.get(name);
    if (id == null)
    {
      id = Integer.valueOf(1000 + sCmdIDs.size());
      sCmdIDs.put(name, id);
    }
    return id.intValue();
  }

  public static synchronized MainWindow getMainWindow()
  {
    if (sMainWindow == null)
      sMainWindow = new MainWindow();
    return sMainWindow;
  }

  public static Project getActiveProject()
  {
    return sActiveProject;
  }

  public static void setActiveProject(Project project)
  {
    sActiveProject = project;
  }

  public static Workspace getActiveWorkspace()
  {
    return sActiveWorkspace;
  }
}
