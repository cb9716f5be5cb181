// Plain stand-in for the IDE host's class oracle.jdeveloper.model.PathsConfiguration, not the host's own code.
package oracle.jdeveloper.model;

import oracle.ide.model.Project;
import oracle.ide.net.URLPath;

public class PathsConfiguration
{
  private final URLPath mSourcePath = new URLPath();

  public static PathsConfiguration getInstance(Project project)
  {
    return (PathsConfiguration) project.getSettings(PathsConfiguration.class);
  }

  public URLPath getProjectSourcePath()
  {
    return mSourcePath;
  }
}
