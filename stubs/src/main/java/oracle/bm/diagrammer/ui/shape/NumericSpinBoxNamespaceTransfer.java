// Plain stand-in for the IDE host's class oracle.bm.diagrammer.ui.shape.NumericSpinBoxNamespaceTransfer, not the host's own code.
package oracle.bm.diagrammer.ui.shape;

import oracle.bali.ewt.spinBox.NumericSpinBox;
import oracle.ide.util.Namespace;

public class NumericSpinBoxNamespaceTransfer extends NamespaceTransfer
{
  private final NumericSpinBox mBox;

  public NumericSpinBoxNamespaceTransfer(Class namespaceClass, String key, NumericSpinBox box)
  {
    super(namespaceClass, key);
    mBox = box;
  }

  public void load(Namespace namespace)
  {
    Object value = namespace.get(getKey());
    if (value != null)
      mBox.setIntValue(((Number) value).intValue());
  }

  public void save(Namespace namespace)
  {
    namespace.put(getKey(), Integer.valueOf(mBox.getIntValue()));
  }
}
