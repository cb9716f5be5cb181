// Plain stand-in for the IDE host's class oracle.bm.diagrammer.ui.shape.ToggleNamespaceTransfer, not the host's own code.
package oracle.bm.diagrammer.ui.shape;

import oracle.bm.util.ui.TriStateCheckBox;
import oracle.ide.util.Namespace;

public class ToggleNamespaceTransfer extends NamespaceTransfer
{
  private final TriStateCheckBox mBox;

  public ToggleNamespaceTransfer(Class namespaceClass, String key, TriStateCheckBox box)
  {
    super(namespaceClass, key);
    mBox = box;
  }

  public void load(Namespace namespace)
  {
    Object value = namespace.get(getKey());
    if (value != null)
      mBox.setSelected(((Boolean) value).booleanValue());
  }

  public void save(Namespace namespace)
  {
    namespace.put(getKey(), Boolean.valueOf(mBox.isSelected()));
  }
}
