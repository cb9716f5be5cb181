// Plain stand-in for the IDE host's class oracle.jdeveloper.runner.RunConfiguration, not the host's own code.
package oracle.jdeveloper.runner;

import java.net.URL;

import oracle.ide.model.Project;

public class RunConfiguration
{
  private URL mTargetURL;

  public static RunConfiguration getInstance(Project project)
  {
    return (RunConfiguration) project.getSettings(RunConfiguration.class);
  }

  public URL getTargetURL()
  {
    return mTargetURL;
  }

  public void setTargetURL(URL targetURL)
  {
    mTargetURL = targetURL;
  }
}
