// Plain stand-in for the IDE host's class oracle.ide.util.ArrayResourceBundle, not the host's own code.
package oracle.ide.util;

import java.awt.Image;
import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** A bundle indexed by number; getContents() is read when a value is asked. */
public abstract class ArrayResourceBundle extends ResourceBundle
{
  protected abstract Object[] getContents();

  public String getStringImpl(int key)
  {
    return (String) getContents()[key];
  }

  public char getCharImpl(int key)
  {
    Object value = getContents()[key];
    return value instanceof Character ? ((Character) value).charValue() : value.toString().charAt(0);
  }

  public Integer getIntegerImpl(int key)
  {
    Object value = getContents()[key];
    return value instanceof Integer ? (Integer) value : Integer.valueOf(value.toString());
  }

  public Icon getIconImpl(int key)
  {
    java.net.URL url = getClass().getResource(getStringImpl(key));
    return url == null ? null : new ImageIcon(url);
  }

  public Image getImageImpl(int key)
  {
    ImageIcon icon = (ImageIcon) getIconImpl(key);
    return icon == null ? null : icon.getImage();
  }

  protected Object handleGetObject(String key)
  {
    return getContents()[Integer.parseInt(key)];
  }

  public Enumeration getKeys()
  {
    java.util.List keys = new java.util.ArrayList();
    for (int i = 0; i < getContents().length; i++)
      keys.add(String.valueOf(i));
    return Collections.enumeration(keys);
  }
}
