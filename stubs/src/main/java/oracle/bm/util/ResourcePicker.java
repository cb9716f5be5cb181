// Plain stand-in for the IDE host's class oracle.bm.util.ResourcePicker, not the host's own code.
package oracle.bm.util;

import java.awt.Component;
import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/** Gives named components their text and mnemonic from a bundle ("name.text", "name.mnemonic"). */
public class ResourcePicker
{
  private final ResourceBundle mBundle;

  public ResourcePicker(ResourceBundle bundle)
  {
    mBundle = bundle;
  }

  public String getString(String key)
  {
    return mBundle.containsKey(key) ? mBundle.getString(key) : null;
  }

  public int getMnemonic(String key)
  {
    String m = getString(key + ".mnemonic");
    return m == null || m.length() == 0 ? 0 : Character.toUpperCase(m.charAt(0));
  }

  public void start(Container container)
  {
    Component[] children = container.getComponents();
    for (int i = 0; i < children.length; i++)
    {
      String name = children[i].getName();
      String text = name == null ? null : getString(name + ".text");
      if (text != null && children[i] instanceof JLabel)
      {
        ((JLabel) children[i]).setText(text);
        ((JLabel) children[i]).setDisplayedMnemonic(getMnemonic(name));
      }
      else if (text != null && children[i] instanceof AbstractButton)
      {
        ((AbstractButton) children[i]).setText(text);
        ((AbstractButton) children[i]).setMnemonic(getMnemonic(name));
      }
      if (children[i] instanceof Container)
        start((Container) children[i]);
    }
  }
}
