/*
 * Holds a Japanese counterpart of the page flow strings, keyed by the same seven constants, 0 to
 * 6, as PageFlowArb. The static getters read the shared bundle held in resources.
 */
package oracle.adfdt.controller.diagram;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class PageFlowArb_ja extends ArrayResourceBundle
{
  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }
  /**
   * The index must be one of the constants below, because it selects a position in the loaded
   * bundle's contents.
   */
  public static String getString(int i)
  {
    return resources.getStringImpl(i);
  }
  public static char getChar(int i)
  {
    return resources.getCharImpl(i);
  }
  public static Integer getInteger(int i)
  {
    return resources.getIntegerImpl(i);
  }
  /**
   * These values match PageFlowArb's constants one for one, so callers may use either class's
   * constant for the same message.
   */
  public static final int PAGE_FLOW_LAYOUT_NAME = 0;
  public static final int XML_LAYOUT_NAME = 1;
  public static final int VALIDATION_ERROR_TITLE = 2;
  public static final int PLAINPAGE_SHAPE = 3;
  public static final int PAGELINK_SHAPE = 4;
  public static final int NO_CONFIG_TITLE = 5;
  public static final int NO_CONFIG_TEXT = 6;
  private static final ArrayResourceBundle resources = (ArrayResourceBundle)BundleLoader.getBundle(PageFlowArb.class.getName(), PageFlowArb.class.getClassLoader());
  /**
   * Seven entries in constant order; index 1 keeps "XML" unchanged.
   */
  private static final Object[] contents = {"\u30DA\u30FC\u30B8\u30FB\u30D5\u30ED\u30FC", "XML", "\u691C\u8A3C\u30A8\u30E9\u30FC", "\u30DA\u30FC\u30B8", "\u30DA\u30FC\u30B8\u30FB\u30EA\u30F3\u30AF", "\u30C0\u30A4\u30A2\u30B0\u30E9\u30E0\u3092\u958B\u304F\u3053\u3068\u304C\u3067\u304D\u307E\u305B\u3093 ", "\u73FE\u5728\u306E\u30C0\u30A4\u30A2\u30B0\u30E9\u30E0\u3092\u958B\u304F\u3053\u3068\u304C\u3067\u304D\u307E\u305B\u3093\u3002\n\u95A2\u9023\u4ED8\u3051\u3089\u308C\u305F\u30B3\u30F3\u30D5\u30A3\u30B0\u30FB\u30D5\u30A1\u30A4\u30EB\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002\n"};
  /**
   * Supplies the array above to ArrayResourceBundle, so the position of each entry decides which
   * constant it answers.
   */
  protected Object[] getContents()
  {
    return contents;
  }
}
