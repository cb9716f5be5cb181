// Plain stand-in for the IDE host's class oracle.ide.model.DependencyConfiguration, not the host's own code.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DependencyConfiguration
{
  private final List mDependencies = new ArrayList();

  public static DependencyConfiguration getInstance(Project project)
  {
    return (DependencyConfiguration) project.getSettings(DependencyConfiguration.class);
  }

  public Iterator getDependencies()
  {
    return mDependencies.iterator();
  }

  public void addDependency(Dependable dependable)
  {
    mDependencies.add(dependable);
  }
}
