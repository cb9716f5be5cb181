// Plain stand-in for the IDE host's class oracle.ide.MainWindow, not the host's own code.
package oracle.ide;

import javax.swing.JFrame;

import oracle.ide.view.View;

/** The IDE's main frame; it remembers the view that was last active. */
public class MainWindow extends JFrame
{
  private View mLastActiveView;

  public MainWindow()
  {
    super("IDE");
  }

  public View getLastActiveView()
  {
    return mLastActiveView;
  }

  public void setLastActiveView(View view)
  {
    mLastActiveView = view;
  }
}
