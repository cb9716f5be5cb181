/*
 * Display options panel for the example diagram, adding its layout and orientation choices to the
 * base panel.
 */
package pageflow.example;

import oracle.adfdt.controller.diagram.registry.PageFlowOptionsPanel;

/**
 * The display preferences of the example's diagrams, labelled from OptionsBundle.
 */
public class ExampleOptionsPanel extends PageFlowOptionsPanel
{
  protected String getPanelName()
  {
    return "PageFlowDisplayOptions";
  }

  protected String getPrefResourceBundleName()
  {
    // Names the OptionsBundle class, whose keys give the panel's labels and mnemonics.
    return "pageflow.example.OptionsBundle";
  }

  protected void createComponents()
  {
    // The base panel builds the combo boxes first; the choices are added to them afterwards.
    super.createComponents();
    getLayoutStyle().addItem("Hierarchical");
    getLayoutStyle().addItem("Grid");
    getOrientation().addItem("Portrait");
    getOrientation().addItem("Landscape");
  }
}
