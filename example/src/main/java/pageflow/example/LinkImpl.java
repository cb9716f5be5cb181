/*
 * The data of a link: its id, label, and included flag.
 */
package pageflow.example;

import oracle.adfdt.controller.diagram.model.TransitionImplAdapter;

/**
 * A link of the config file. A link made in an included page reports itself visible, which the
 * diagram reads as included.
 */
public class LinkImpl extends TransitionImplAdapter
{
  private String mId;
  private String mLabel;
  private boolean mVisible;

  public LinkImpl()
  {
  }

  public LinkImpl(String id)
  {
    mId = id;
    // The label starts equal to the id; for example, id "next" gives the tooltip "Link next".
    mLabel = id;
  }

  public String getId() { return mId; }
  public void setId(String id) { mId = id; }
  public String getLabel() { return mLabel; }
  public void setLabel(String label) { mLabel = label; }
  public String getToolTip() { return "Link " + mLabel; }
  /**
   * Links have no image.
   */
  public String getImageLocation() { return null; }
  public boolean isVisible() { return mVisible; }
  public void setVisible(boolean visible) { mVisible = visible; }

  protected Class getComponentClass()
  {
    return LinkComponent.class;
  }
}
