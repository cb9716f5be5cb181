/*
 * Holds the values of one page element of the config file, including its label, tooltip and the
 * image for its shape.
 */
package pageflow.example;

import oracle.adfdt.controller.diagram.model.ModelComponentImpl;
import oracle.adfdt.controller.diagram.model.Vertex;

/**
 * A page of the config file: its id, path, start flag, ready state, and the classes of its code
 * and of its form bean.
 */
public class PageImpl extends ModelComponentImpl implements Vertex
{
  private String mId;
  private String mLabel;
  private String mPath;
  /**
   * Three-state: null means the attribute is absent, and then it is not written back.
   */
  private Boolean mStart;
  /**
   * Defaults to true, matching how initialize reads an absent "ready".
   */
  private boolean mReady = true;
  private String mCode;
  private String mBean;

  public PageImpl()
  {
  }

  public PageImpl(String id, String path)
  {
    mId = id;
    mPath = path;
  }

  public String getId() { return mId; }
  public void setId(String id) { mId = id; }
  /** A page's label is its id, unless one is set. */
  public String getLabel() { return mLabel == null ? mId : mLabel; }
  public void setLabel(String label) { mLabel = label; }
  /**
   * Example: id "home" with path "/home.jsp" and no label gives "home (/home.jsp)".
   */
  public String getToolTip() { return getLabel() + " (" + mPath + ")"; }
  public String getImageLocation() { return "/pageflow/example/page.svg"; }
  public String getPath() { return mPath; }
  public Boolean getStart() { return mStart; }
  public void setStart(Boolean start) { mStart = start; }
  public boolean isReady() { return mReady; }
  public void setReady(boolean ready) { mReady = ready; }
  public String getCode() { return mCode; }
  public void setCode(String code) { mCode = code; }
  public String getBean() { return mBean; }
  public void setBean(String bean) { mBean = bean; }

  protected Class getComponentClass()
  {
    return PageComponent.class;
  }
}
