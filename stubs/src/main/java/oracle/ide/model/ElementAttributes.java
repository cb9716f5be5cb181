// Plain stand-in for the IDE host's class oracle.ide.model.ElementAttributes, not the host's own code.
package oracle.ide.model;

public class ElementAttributes
{
  public static final int DIRTY = 1;
  public static final int DIRTY_COMPOSITE = 2;
}
