// Plain stand-in for the IDE host's class oracle.ide.model.TechnologyScopeConfiguration, not the host's own code.
package oracle.ide.model;

public class TechnologyScopeConfiguration
{
  private final TechnologyScope mScope = new TechnologyScope(new String[0]);

  public static TechnologyScopeConfiguration getInstance(Project project)
  {
    return (TechnologyScopeConfiguration) project.getSettings(TechnologyScopeConfiguration.class);
  }

  public TechnologyScope getTechnologyScope()
  {
    return mScope;
  }

}
