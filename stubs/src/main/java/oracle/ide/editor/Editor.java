// Plain stand-in for the IDE host's class oracle.ide.editor.Editor, not the host's own code.
package oracle.ide.editor;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.view.View;

/** An editor on a context's node. */
public abstract class Editor extends View
{
  private Context mContext;
  private boolean mShown;

  public Context getContext()
  {
    return mContext;
  }

  public void setContext(Context context)
  {
    mContext = context;
  }

  /**
   * Empty here; in the host, an editor builds its user interface in open.
   */
  public void open()
  {
  }

  /** The active editor is the current one and the last active view. */
  public void activate()
  {
    Ide.getMainWindow().setLastActiveView(this);
    EditorManager.getEditorManager().setCurrentEditor(this);
  }

  public void deactivate()
  {
  }

  public void show()
  {
    mShown = true;
  }

  public boolean isShown()
  {
    return mShown;
  }

  public void close()
  {
    mShown = false;
  }
}
