// Plain stand-in for the IDE host's class oracle.jdeveloper.java.JavaManager, not the host's own code.
package oracle.jdeveloper.java;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.model.PathsConfiguration;

/** Finds classes: sources on the project's source path, else classes that can be loaded. */
public class JavaManager
{
  private Project mProject;
  private final CacheSupport mCacheSupport = new CacheSupport();

  public static JavaManager getJavaManager(Project project)
  {
    JavaManager manager = (JavaManager) project.getSettings(JavaManager.class);
    manager.mProject = project;
    return manager;
  }

  public CacheSupport getCacheSupport()
  {
    return mCacheSupport;
  }

  public SourceClass getSourceClass(String name)
  {
    URL[] entries = PathsConfiguration.getInstance(mProject).getProjectSourcePath().getEntries();
    for (int i = 0; i < entries.length; i++)
    {
      URL url = URLFactory.newURL(entries[i], name.replace('.', '/') + ".java");
      if (URLFileSystem.exists(url))
        return new SourceClass(name, url);
    }
    return null;
  }

  public JavaClass getClass(String name)
  {
    SourceClass source = getSourceClass(name);
    if (source != null)
      return source;
    try
    {
      Class c = Class.forName(name, false, getClass().getClassLoader());
      return new JavaClass(name, c.getResource(c.getSimpleName() + ".class"));
    }
    catch (ClassNotFoundException | LinkageError e)
    {
      return null;
    }
  }
}
