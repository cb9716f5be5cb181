// Plain stand-in for the IDE host's class oracle.bm.diagrammer.ui.shape.NamespaceTransfer, not the host's own code.
package oracle.bm.diagrammer.ui.shape;

import oracle.ide.util.Namespace;

/** Moves one preference value between a namespace and a control. */
public abstract class NamespaceTransfer
{
  private final String mKey;

  protected NamespaceTransfer(Class namespaceClass, String key)
  {
    mKey = key;
  }

  public String getKey()
  {
    return mKey;
  }

  /** Shows the stored value, if there is one. */
  public abstract void load(Namespace namespace);

  public abstract void save(Namespace namespace);
}
