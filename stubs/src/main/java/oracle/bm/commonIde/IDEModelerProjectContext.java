// Plain stand-in for the IDE host's class oracle.bm.commonIde.IDEModelerProjectContext, not the host's own code.
package oracle.bm.commonIde;

import java.io.File;

import oracle.bm.common.IModelerProjectContext;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;

/** A project's modeler settings: the path where its diagrams live. */
public class IDEModelerProjectContext implements IModelerProjectContext
{
  private final URLPath mModelersPath = new URLPath();
  private Project mProject;

  public static IModelerProjectContext getContextFor(Project project)
  {
    return getSettings(project);
  }

  public static IDEModelerProjectContext getSettings(Project project)
  {
    IDEModelerProjectContext context = (IDEModelerProjectContext) project.getSettings(IDEModelerProjectContext.class);
    context.mProject = project;
    return context;
  }

  public URLPath getModelersPath()
  {
    return mModelersPath;
  }

  /** A project without a modelers path gets its "model" folder. */
  public void ensureModelerProjectSettings()
  {
    if (mModelersPath.getEntries().length == 0)
      mModelersPath.add(URLFactory.newFileURL(new File(mProject.getBaseDirectory(), "model")));
  }
}
