// Plain stand-in for the IDE host's class oracle.bm.diagrammer.ui.shape.ComboIndexNamespaceTransfer, not the host's own code.
package oracle.bm.diagrammer.ui.shape;

import javax.swing.JComboBox;

import oracle.ide.util.Namespace;

public class ComboIndexNamespaceTransfer extends NamespaceTransfer
{
  private final JComboBox mCombo;

  public ComboIndexNamespaceTransfer(Class namespaceClass, String key, JComboBox combo)
  {
    super(namespaceClass, key);
    mCombo = combo;
  }

  public void load(Namespace namespace)
  {
    Object value = namespace.get(getKey());
    if (value != null && ((Number) value).intValue() < mCombo.getItemCount())
      mCombo.setSelectedIndex(((Number) value).intValue());
  }

  public void save(Namespace namespace)
  {
    namespace.put(getKey(), Integer.valueOf(mCombo.getSelectedIndex()));
  }
}
