/*
 * Holds three strings, indexed by int constants, from which a warning image path is built:
 * BasePageFlowNode.createSymbolicShapes concatenates indices 0, 1 and 2 for its validation layout.
 * The static accessors read through the loaded bundle instance, not the contents array directly.
 */
package oracle.adfdt.controller.diagram.shape;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class CommonRes extends ArrayResourceBundle
{
  /**
   * Loaded once during class initialisation, using this class's name and class loader.
   */
  private static final ArrayResourceBundle resources = (ArrayResourceBundle)BundleLoader.getBundle(CommonRes.class.getName(), CommonRes.class.getClassLoader());
  public static final int IMAGES_RELATIVE_CLASS_STRING = 0;
  public static final int IMAGES_PATH = 1;
  public static final int WARNING_SYMBOL = 2;
  /**
   * Positions must match the constants; for example, IMAGES_PATH (index 1) maps to
   * "/oracle/adfdt/controller/images/".
   */
  private static final Object[] contents = new Object[]{"oracle.adfdt.controller.diagram.PageFlowDiagram:", "/oracle/adfdt/controller/images/", "warning.svg"};

  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }

  /**
   * The key is an array index, not a name.
   */
  public static String getString(int key)
  {
    return resources.getStringImpl(key);
  }

  public static char getChar(int key)
  {
    return resources.getCharImpl(key);
  }

  public static Integer getInteger(int key)
  {
    return resources.getIntegerImpl(key);
  }

  protected Object[] getContents()
  {
    return contents;
  }

  public static Icon getIcon(int key)
  {
    return resources.getIconImpl(key);
  }

  public static Image getImage(int key)
  {
    return resources.getImageImpl(key);
  }
}
