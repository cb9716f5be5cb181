/*
 * Supplies the English labels and mnemonic letters for diagram actions as a list resource bundle
 * keyed by strings. Each of thirteen actions has a ".text" entry and a ".mnemonic" entry. A public
 * constant repeats each key so callers can look entries up without retyping it; for example,
 * getString(GOTOPAGE_TEXT) yields "Go to Page".
 */
package oracle.adfdt.controller.diagram.res;

import java.util.ListResourceBundle;

public class DiagramResource extends ListResourceBundle
{

  /**
   * Public and argument-free because ResourceBundle.getBundle creates class-based bundles
   * reflectively through such a constructor.
   */
  public DiagramResource()
  {
  }

  /**
   * ListResourceBundle reads these pairs to build its key lookup; this returns the shared static
   * array itself.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key/value pair. Keys must be unique and match the constants below exactly, while
   * row order has no effect on lookup. Mnemonic values are single characters.
   */
  static final Object contents[][] = {
    {
      "PageFlow.text", "Diagram"
    }, {
      "JSFDiagramRefresh.text", "Refresh Diagram from faces-config"
    }, {
      "IncludedHide.text", "Hide Links in Includes"
    }, {
      "StrutsDiagramRefresh.mnemonic", "R"
    }, {
      "GoToPage.mnemonic", "a"
    }, {
      "GotoBean.mnemonic", "F"
    }, {
      "CreatePage.text", "Create Page"
    }, {
      "IncludedShow.mnemonic", "S"
    }, {
      "SynchPage.mnemonic", "P"
    }, {
      "Customize.text", "Customize"
    }, {
      "SynchAllPages.mnemonic", "A"
    }, {
      "JSFDiagramRefresh.mnemonic", "R"
    }, {
      "GotoBean.text", "Go to Form Bean Source"
    }, {
      "CreatePage.mnemonic", "a"
    }, {
      "GoToCode.mnemonic", "G"
    }, {
      "SynchPage.text", "Refresh Diagram from Page"
    }, {
      "IncludedHide.mnemonic", "H"
    }, {
      "StrutsDiagramRefresh.text", "Refresh Diagram from struts-config"
    }, {
      "Customize.mnemonic", "u"
    }, {
      "SynchAllPages.text", "Refresh Diagram from All Pages"
    }, {
      "GoToCode.text", "Go to Code"
    }, {
      "IncludedShow.text", "Show Links in Includes"
    }, {
      "PageFlow.mnemonic", "i"
    }, {
      "SetAsDefault.text", "Set as Default Run Target"
    }, {
      "GoToPage.text", "Go to Page"
    }, {
      "SetAsDefault.mnemonic", "S"
    }
  };

  /**
   * Each constant equals one key in contents. Renaming a key without its constant makes lookups
   * through the constant throw MissingResourceException.
   */
  public static final String PAGEFLOW_TEXT = "PageFlow.text";
  public static final String JSFDIAGRAMREFRESH_TEXT = "JSFDiagramRefresh.text";
  public static final String INCLUDEDHIDE_TEXT = "IncludedHide.text";
  public static final String STRUTSDIAGRAMREFRESH_MNEMONIC = "StrutsDiagramRefresh.mnemonic";
  public static final String GOTOPAGE_MNEMONIC = "GoToPage.mnemonic";
  /**
   * Keys are case-sensitive: this one is spelled "GotoBean", while the page entries use
   * "GoToPage".
   */
  public static final String GOTOBEAN_MNEMONIC = "GotoBean.mnemonic";
  public static final String CREATEPAGE_TEXT = "CreatePage.text";
  public static final String INCLUDEDSHOW_MNEMONIC = "IncludedShow.mnemonic";
  public static final String SYNCHPAGE_MNEMONIC = "SynchPage.mnemonic";
  public static final String CUSTOMIZE_TEXT = "Customize.text";
  public static final String SYNCHALLPAGES_MNEMONIC = "SynchAllPages.mnemonic";
  public static final String JSFDIAGRAMREFRESH_MNEMONIC = "JSFDiagramRefresh.mnemonic";
  public static final String GOTOBEAN_TEXT = "GotoBean.text";
  public static final String CREATEPAGE_MNEMONIC = "CreatePage.mnemonic";
  public static final String GOTOCODE_MNEMONIC = "GoToCode.mnemonic";
  public static final String SYNCHPAGE_TEXT = "SynchPage.text";
  public static final String INCLUDEDHIDE_MNEMONIC = "IncludedHide.mnemonic";
  public static final String STRUTSDIAGRAMREFRESH_TEXT = "StrutsDiagramRefresh.text";
  public static final String CUSTOMIZE_MNEMONIC = "Customize.mnemonic";
  public static final String SYNCHALLPAGES_TEXT = "SynchAllPages.text";
  public static final String GOTOCODE_TEXT = "GoToCode.text";
  public static final String INCLUDEDSHOW_TEXT = "IncludedShow.text";
  public static final String PAGEFLOW_MNEMONIC = "PageFlow.mnemonic";
  public static final String SETASDEFAULT_TEXT = "SetAsDefault.text";
  public static final String GOTOPAGE_TEXT = "GoToPage.text";
  /**
   * There are twenty-six constants in all, one per row of contents.
   */
  public static final String SETASDEFAULT_MNEMONIC = "SetAsDefault.mnemonic";
}
