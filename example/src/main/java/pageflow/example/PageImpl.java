package pageflow.example;

import oracle.adfdt.controller.diagram.model.ModelComponentImpl;
import oracle.adfdt.controller.diagram.model.Vertex;

/**
 * A page of the config file: its id, path, start flag and ready state.
 */
public class PageImpl extends ModelComponentImpl implements Vertex
{
  private String mId;
  private String mLabel;
  private String mPath;
  private Boolean mStart;
  private boolean mReady = true;

  public PageImpl()
  {
  }

  public PageImpl(String id, String path)
  {
    mId = id;
    mLabel = id;
    mPath = path;
  }

  public String getId() { return mId; }
  public void setId(String id) { mId = id; }
  public String getLabel() { return mLabel; }
  public void setLabel(String label) { mLabel = label; }
  public String getToolTip() { return mLabel + " (" + mPath + ")"; }
  public String getImageLocation() { return "/pageflow/example/page.svg"; }
  public String getPath() { return mPath; }
  public Boolean getStart() { return mStart; }
  public void setStart(Boolean start) { mStart = start; }
  public boolean isReady() { return mReady; }
  public void setReady(boolean ready) { mReady = ready; }

  protected Class getComponentClass()
  {
    return PageComponent.class;
  }
}
