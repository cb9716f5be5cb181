// Plain stand-in for the IDE host's class oracle.jdeveloper.model.J2eeSettings, not the host's own code.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;

public class J2eeSettings
{
  private URL mHtmlRoot;

  public static J2eeSettings getInstance(Project project)
  {
    return (J2eeSettings) project.getSettings(J2eeSettings.class);
  }

  public URL getHtmlRootDirectory()
  {
    return mHtmlRoot;
  }

  public void setHtmlRootDirectory(URL htmlRoot)
  {
    mHtmlRoot = htmlRoot;
  }
}
