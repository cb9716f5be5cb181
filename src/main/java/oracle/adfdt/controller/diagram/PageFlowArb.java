/*
 * Holds the page flow diagram's English UI strings in an array, where each int constant is the
 * index of its string: PLAINPAGE_SHAPE, 3, selects "Page". The static getters delegate to one
 * shared bundle, which BundleLoader loads under this class's name and class loader.
 */
package oracle.adfdt.controller.diagram;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Localizable message bundle for the page flow diagram.
 */
public final class PageFlowArb extends ArrayResourceBundle {

    /**
     * Get the default bundle
     */
    public static final ArrayResourceBundle getInstance() {
        return ( resources );
    }

    /**
     * Looks the index up in the shared bundle rather than directly in the contents array.
     */
    public static String getString(int i) {
        return ( resources.getStringImpl(i) );
    }

    public static char getChar(int i) {
        return ( resources.getCharImpl(i) );
    }

    public static Integer getInteger(int i) {
        return ( resources.getIntegerImpl(i) );
    }

    // Page Flow Diagram layout name
    public static final int PAGE_FLOW_LAYOUT_NAME = 0;
    // XML layout name
    public static final int XML_LAYOUT_NAME = 1;
    /**
     * The entries at indices 2 to 6 carry the error title, the two shape labels, and the title and
     * text shown when the config file cannot be found.
     */
    public static final int VALIDATION_ERROR_TITLE = 2;
    public static final int PLAINPAGE_SHAPE = 3;
    public static final int PAGELINK_SHAPE = 4;
    public static final int NO_CONFIG_TITLE = 5;
    public static final int NO_CONFIG_TEXT = 6;

    private static final ArrayResourceBundle resources =
      (ArrayResourceBundle)BundleLoader.getBundle(PageFlowArb.class.getName(),
                                                  PageFlowArb.class.getClassLoader());

    // A set of String | Integer | Char + sequentially increasing keys
    private static final Object[] contents =
    { "Page Flow",
      "XML",
	  "Validation Error",
	  "Page",
	  "Page Link",
	  "Cannot open diagram ",
	  "The current diagram cannot be opened.\n"+"The associated config file cannot be found.\n"

    };

    /**
     * The order of this array is part of the contract: the entry at position i is the string for
     * the constant whose value is i.
     */
    protected Object[] getContents() {
        return contents;
    }
}
