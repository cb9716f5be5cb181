/*
 * English labels and mnemonics for the example's options panel.
 */
package pageflow.example;

import java.util.ListResourceBundle;

/**
 * Labels of the example's options panel, by component name.
 */
public class OptionsBundle extends ListResourceBundle
{
  protected Object[][] getContents()
  {
    // Keys are a component name plus ".text" or ".mnemonic"; for example, the Show Grid checkbox
    // gets its label and the mnemonic G.
    return new Object[][] {
      { "ShowPageBorders.text", "Show Page Borders" }, { "ShowPageBorders.mnemonic", "B" },
      { "ShowGrid.text", "Show Grid" }, { "ShowGrid.mnemonic", "G" },
      { "EnableGrid.text", "Snap to Grid" }, { "EnableGrid.mnemonic", "S" },
      { "GridSizeLabel.text", "Grid Size:" }, { "GridSizeLabel.mnemonic", "z" },
      { "MaxEntriesShownInListLabel.text", "Entries Shown in Lists:" },
      { "MaxWidthLabel.text", "Maximum Width:" },
      { "LayoutStyleLabel.text", "Layout Style:" },
      { "OrientationLabel.text", "Page Orientation:" }
    };
  }
}
