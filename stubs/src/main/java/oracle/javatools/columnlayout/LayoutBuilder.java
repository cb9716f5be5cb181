// Plain stand-in for the IDE host's class oracle.javatools.columnlayout.LayoutBuilder, not the host's own code.
package oracle.javatools.columnlayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;

/** Lays components out in rows on a GridBagLayout. */
public class LayoutBuilder
{
  private final List mComponents = new ArrayList();
  private final List mConstraints = new ArrayList();
  private int mRow;
  private int mColumn;
  private int mAnchor = GridBagConstraints.NORTHWEST;

  public void setDefaultAnchor(int anchor)
  {
    mAnchor = anchor;
  }

  public void add(Component c, Insets insets, int width, boolean fillVertical, boolean fillHorizontal)
  {
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridx = mColumn;
    gc.gridy = mRow;
    gc.gridwidth = width;
    gc.insets = insets;
    gc.anchor = mAnchor;
    gc.fill = fillHorizontal ? (fillVertical ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL)
                             : (fillVertical ? GridBagConstraints.VERTICAL : GridBagConstraints.NONE);
    gc.weightx = fillHorizontal ? 1 : 0;
    mComponents.add(c);
    mConstraints.add(gc);
    mColumn += width;
  }

  public void addHGap()
  {
    add(Box.createHorizontalStrut(6), new Insets(0, 0, 0, 0), 1, false, false);
  }

  public void addVFiller()
  {
    add(Box.createVerticalGlue(), new Insets(0, 0, 0, 0), 1, true, false);
    ((GridBagConstraints) mConstraints.get(mConstraints.size() - 1)).weighty = 1;
  }

  public void nl()
  {
    mRow++;
    mColumn = 0;
  }

  public void addToPanel(Container panel)
  {
    panel.setLayout(new GridBagLayout());
    for (int i = 0; i < mComponents.size(); i++)
      panel.add((Component) mComponents.get(i), mConstraints.get(i));
  }
}
