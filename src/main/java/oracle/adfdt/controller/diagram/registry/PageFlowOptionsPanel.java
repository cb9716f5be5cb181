/*
 * Abstract preferences panel for page flow diagrams. It builds check boxes, spin boxes and combo
 * boxes, lays them out in rows, localizes them from a bundle named by the subclass, and binds each
 * one to a preference key through namespace transfers. Subclasses supply the panel name and the
 * bundle name. The nested PanelContentHandler passes the panel class and the same key list to the
 * generic content handler, so the keys registered here and the handler's defaults must stay in
 * line.
 */
package oracle.adfdt.controller.diagram.registry;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.bali.ewt.spinBox.NumericSpinBox;
import oracle.bm.diagrammer.ui.GenericPanelContentHandler;
import oracle.bm.diagrammer.ui.shape.BasePanel;
import oracle.bm.diagrammer.ui.shape.ComboIndexNamespaceTransfer;
import oracle.bm.diagrammer.ui.shape.NumericSpinBoxNamespaceTransfer;
import oracle.bm.diagrammer.ui.shape.ToggleNamespaceTransfer;
import oracle.bm.util.ResourcePicker;
import oracle.bm.util.ui.TriStateCheckBox;
import oracle.ide.util.Namespace;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.BundleLoader;

public abstract class PageFlowOptionsPanel extends BasePanel
{

    /**
     * The steps run in a fixed order: create the controls, lay them out, add a filler and attach
     * them to this panel, localize, and finally set the spin box limits and enable the controls.
     */
    public PageFlowOptionsPanel()
    {
        // getPanelName and, later, getPrefResourceBundleName run inside this base constructor, so
        // subclass overrides cannot rely on their own instance fields, which are not yet assigned.
        setName(getPanelName());
        createComponents();
        LayoutBuilder lb = new LayoutBuilder();
        // The same 2-pixel insets are used around every control.
        Insets lInsets = new Insets(2, 2, 2, 2);
        layoutComponents(lb, lInsets);
        lb.addVFiller();
        lb.nl();
        lb.addToPanel(this);
        localizeComponentsMethod();
        // Limits: grid size 1 to 100, entries shown in list 2 to 100, maximum width 50 to 1000.
        m_GridSize.setMaximum(100);
        m_GridSize.setMinimum(1);
        m_GridSize.setEnabled(true);
        m_GridSizeLabel.setEnabled(true);
        m_MaxEntriesShownInList.setMaximum(100);
        m_MaxEntriesShownInList.setMinimum(2);
        m_MaxEntriesShownInList.setEnabled(true);
        m_MaxWidth.setMaximum(1000);
        m_MaxWidth.setMinimum(50);
        m_MaxWidth.setEnabled(true);
        m_MaxWidthLabel.setEnabled(true);
    }
    

    protected abstract String getPanelName();
    protected abstract String getPrefResourceBundleName();

    /**
     * Every control gets a component name, and each label is tied by setLabelFor to the control it
     * describes.
     */
    protected void createComponents()
    {
         m_ShowPageBorders = new TriStateCheckBox();
         m_ShowPageBorders.setName("ShowPageBorders");
         m_ShowGrid = new TriStateCheckBox();
         m_ShowGrid.setName("ShowGrid");
         m_EnableGrid = new TriStateCheckBox();
         m_EnableGrid.setName("EnableGrid");
         m_GridSizeLabel = new JLabel();
         m_GridSizeLabel.setName("GridSizeLabel");
         m_GridSize = new NumericSpinBox();
         m_GridSize.setName("GridSize");
         m_MaxEntriesShownInListLabel = new JLabel();
         m_MaxEntriesShownInListLabel.setName("MaxEntriesShownInListLabel");
         m_MaxEntriesShownInList = new NumericSpinBox();
         m_MaxEntriesShownInList.setName("MaxEntriesShownInList");
         m_MaxWidthLabel = new JLabel();
         m_MaxWidthLabel.setName("MaxWidthLabel");
         m_MaxWidth = new NumericSpinBox();
         m_MaxWidth.setName("MaxWidth");
         m_LayoutStyleLabel = new JLabel();
         m_LayoutStyleLabel.setName("LayoutStyleLabel");
         m_LayoutStyle = new JComboBox();
         m_LayoutStyle.setName("LayoutStyle");
         m_OrientationLabel = new JLabel();
         m_OrientationLabel.setName("OrientationLabel");
         m_Orientation = new JComboBox();
         m_Orientation.setName("Orientation");
             m_GridSizeLabel.setLabelFor(m_GridSize);
             m_MaxEntriesShownInListLabel.setLabelFor(m_MaxEntriesShownInList);
             m_MaxWidthLabel.setLabelFor(m_MaxWidth);
             m_LayoutStyleLabel.setLabelFor(m_LayoutStyle);
             m_OrientationLabel.setLabelFor(m_Orientation);

         // Each control is bound to one preference key, and the eight keys match
         // PanelContentHandler's default list in the same order. Check boxes use toggle transfers,
         // spin boxes use numeric transfers, and combo boxes use transfers by selected index. The
         // page borders box is bound to showPageBreaks.
         try
         {
                registerTransfer(new ToggleNamespaceTransfer(Namespace.class, "showPageBreaks", m_ShowPageBorders));
                registerTransfer(new ToggleNamespaceTransfer(Namespace.class, "showGrid", m_ShowGrid));
                registerTransfer(new ToggleNamespaceTransfer(Namespace.class, "enableGrid", m_EnableGrid));
                registerTransfer(new NumericSpinBoxNamespaceTransfer(Namespace.class, "gridSpacing", m_GridSize));
                registerTransfer(new NumericSpinBoxNamespaceTransfer(Namespace.class, "maxEntriesShownInList", m_MaxEntriesShownInList));
                registerTransfer(new NumericSpinBoxNamespaceTransfer(Namespace.class, "maxWidth", m_MaxWidth));
                registerTransfer(new ComboIndexNamespaceTransfer(Namespace.class, "layoutStyle", m_LayoutStyle));
                registerTransfer(new ComboIndexNamespaceTransfer(Namespace.class, "paperOrientation", m_Orientation));
         }
         catch (Exception e)
         {
            // If one registration fails, the trace is printed and the remaining registrations are
            // skipped, but the panel is still built.
            e.printStackTrace();
         }
        
    }

    /**
     * Rows from top to bottom: page borders alone; show grid and enable grid side by side; then
     * label and control pairs for grid size, list entries, maximum width, layout style and
     * orientation. Each row ends with nl, and every add uses the given insets with the anchor
     * reset to NORTHWEST.
     */
    protected void layoutComponents(LayoutBuilder lb, Insets i)
    {
       lb.setDefaultAnchor(GridBagConstraints.NORTHWEST);
       lb.add(m_ShowPageBorders, i, 1, false, false);
       lb.nl();
       lb.setDefaultAnchor(GridBagConstraints.NORTHWEST);
       lb.add(m_ShowGrid, i, 1, false, false);
       lb.addHGap();
       lb.setDefaultAnchor(GridBagConstraints.NORTHWEST);
       lb.add(m_EnableGrid, i, 1, false, true);
       lb.nl();
       lb.setDefaultAnchor(GridBagConstraints.NORTHWEST);
       lb.add(m_GridSizeLabel, i, 1, false, false);
       lb.addHGap();
       lb.setDefaultAnchor(GridBagConstraints.NORTHWEST);
       lb.add(m_GridSize, i, 1, false, false);
       lb.nl();
       lb.setDefaultAnchor(GridBagConstraints.NORTHWEST);
       lb.add(m_MaxEntriesShownInListLabel, i, 1, false, false);
       lb.addHGap();
       lb.setDefaultAnchor(GridBagConstraints.NORTHWEST);
       lb.add(m_MaxEntriesShownInList, i, 1, false, false);
       lb.nl();
       lb.setDefaultAnchor(GridBagConstraints.NORTHWEST);
       lb.add(m_MaxWidthLabel, i, 1, false, false);
       lb.addHGap();
       lb.setDefaultAnchor(GridBagConstraints.NORTHWEST);
       lb.add(m_MaxWidth, i, 1, false, false);
       lb.nl();
       lb.setDefaultAnchor(GridBagConstraints.NORTHWEST);
       lb.add(m_LayoutStyleLabel, i, 1, false, false);
       lb.addHGap();
       lb.setDefaultAnchor(GridBagConstraints.NORTHWEST);
       lb.add(m_LayoutStyle, i, 1, false, true);
       lb.nl();
       lb.setDefaultAnchor(GridBagConstraints.NORTHWEST);
       lb.add(m_OrientationLabel, i, 1, false, false);
       lb.addHGap();
       lb.setDefaultAnchor(GridBagConstraints.NORTHWEST);
       lb.add(m_Orientation, i, 1, false, true);
       lb.nl();
    }

    /**
     * Loads the bundle named by the subclass and lets ResourcePicker apply it to this panel. Any
     * failure is printed and turned into an IllegalStateException, which makes the constructor
     * fail.
     */
    protected void localizeComponentsMethod()
    {
        try
        {
            ResourcePicker rp = new ResourcePicker(BundleLoader.getBundle(getPrefResourceBundleName()));
            rp.start(this);
          
        }
        catch (Exception ex)
        {
           ex.printStackTrace();
           throw new IllegalStateException("Cannot find resource for " + getPrefResourceBundleName());
        }
    }

    /**
     * These getters return the controls made in createComponents; they return null only if that
     * method has not assigned them.
     */
    public TriStateCheckBox getShowPageBorders()
    {
      return m_ShowPageBorders;
    }

    public TriStateCheckBox getShowGrid()
    {
      return m_ShowGrid;
    }

    public TriStateCheckBox getEnableGrid()
    {
      return m_EnableGrid;
    }

    public JLabel getGridSizeLabel()
    {
      return m_GridSizeLabel;
    }

    public NumericSpinBox getGridSize()
    {
      return m_GridSize;
    }

    public JLabel getMaxEntriesShownInListLabel()
    {
      return m_MaxEntriesShownInListLabel;
    }

    public NumericSpinBox getMaxEntriesShownInList()
    {
      return m_MaxEntriesShownInList;
    }

    public JLabel getMaxWidthLabel()
    {
      return m_MaxWidthLabel;
    }

    public NumericSpinBox getMaxWidth()
    {
      return m_MaxWidth;
    }

    public JLabel getLayoutStyleLabel()
    {
      return m_LayoutStyleLabel;
    }

    public JComboBox getLayoutStyle()
    {
      return m_LayoutStyle;
    }

    public JLabel getOrientationLabel()
    {
      return m_OrientationLabel;
    }

    public JComboBox getOrientation()
    {
      return m_Orientation;
    }

    /**
     * Controls built in createComponents. The order of these fields has no effect; only
     * layoutComponents sets the on-screen order.
     */
    private TriStateCheckBox m_ShowGrid;
    private TriStateCheckBox m_EnableGrid;
    private JLabel m_GridSizeLabel;
    private NumericSpinBox m_GridSize;
    private TriStateCheckBox m_ShowPageBorders;
    private JLabel m_MaxEntriesShownInListLabel;
    private NumericSpinBox m_MaxEntriesShownInList;
    private JLabel m_MaxWidthLabel;
    private NumericSpinBox m_MaxWidth;
    private JLabel m_LayoutStyleLabel;
    private JComboBox m_LayoutStyle;
    private JLabel m_OrientationLabel;
    private JComboBox m_Orientation;

    /**
     * Supplies the panel class and the preference keys to GenericPanelContentHandler; every
     * constructor chains down to the five-argument one.
     */
    public static class PanelContentHandler extends GenericPanelContentHandler
    {

        /**
         * The argument is passed on as the presentation name, with displayPreference as the
         * namespace and no initial selection.
         */
        public PanelContentHandler(String pMainNamespace)
        {
            this("displayPreference", pMainNamespace, false);
        }

        /**
         * Same as the three-argument form with no initial selection.
         */
        public PanelContentHandler(String pMainNamespace, String pPresentationName)
        {
            this(pMainNamespace, pPresentationName, false);
        }

        public PanelContentHandler(String pMainNamespace, String pPresentationName, boolean pInitialSelection)
        {
             // Null keys select the default key list.
             this(PageFlowOptionsPanel.class, null, pMainNamespace, pPresentationName, pInitialSelection);
        }

        /**
         * A null or empty key array is replaced by the eight default keys; for example, new
         * String[0] yields showPageBreaks through paperOrientation. Any other array is passed on
         * unchanged.
         */
        public PanelContentHandler(Class pPanelClass, String pKeys[], String pNamespace, String pPresentationName, boolean pInitialSelection)
        {
            super(pPanelClass, pKeys != null  &&  pKeys.length > 0  ? pKeys : new String[] {
                "showPageBreaks", "showGrid", "enableGrid", "gridSpacing", "maxEntriesShownInList", "maxWidth", "layoutStyle", "paperOrientation"
            }, pNamespace, pPresentationName, pInitialSelection);
        }
    }
}
