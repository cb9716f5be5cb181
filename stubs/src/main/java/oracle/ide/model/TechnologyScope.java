// Plain stand-in for the IDE host's class oracle.ide.model.TechnologyScope, not the host's own code.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TechnologyScope
{
  private final List mKeys = new ArrayList();

  public TechnologyScope(String[] keys)
  {
    mKeys.addAll(Arrays.asList(keys));
  }

  /** A fresh array: callers may sort it. */
  public String[] getTechnologyKeys()
  {
    return (String[]) mKeys.toArray(new String[mKeys.size()]);
  }
}
