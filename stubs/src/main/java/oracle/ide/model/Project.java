// Plain stand-in for the IDE host's class oracle.ide.model.Project, not the host's own code.
package oracle.ide.model;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.net.URLFileSystem;

/** A project: a node with its settings, one object per settings class. */
public class Project extends Node
{
  private final Map mSettings = new HashMap();

  public Project(URL url)
  {
    super(url);
  }

  /** The folder the project file is in. */
  public File getBaseDirectory()
  {
    return URLFileSystem.toFile(getURL()).getParentFile();
  }

  public synchronized Object getSettings(Class type)
  {
    Object settings = mSettings.get(type);
    if (settings == null)
    {
      try
      {
        settings = type.getConstructor().newInstance();
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
      mSettings.put(type, settings);
    }
    return settings;
  }
}
