// Plain stand-in for the IDE host's class oracle.adf.dt.managers.PageDefinitionManager, not the host's own code.
package oracle.adf.dt.managers;

public class PageDefinitionManager
{
  /** Characters that can't stand in a class name become '_'. */
  public static String cleanPageDefinitionName(String name)
  {
    StringBuilder clean = new StringBuilder();
    for (int i = 0; i < name.length(); i++)
      clean.append(Character.isJavaIdentifierPart(name.charAt(i)) ? name.charAt(i) : '_');
    return clean.toString();
  }
}
