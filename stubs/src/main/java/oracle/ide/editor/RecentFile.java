// Plain stand-in for the IDE host's class oracle.ide.editor.RecentFile, not the host's own code.
package oracle.ide.editor;

import java.net.URL;

public class RecentFile
{
  private final URL mNodeURL;
  private final String mEditor;

  public RecentFile(URL nodeURL, String editor)
  {
    mNodeURL = nodeURL;
    mEditor = editor;
  }

  public URL getNodeURL()
  {
    return mNodeURL;
  }

  public String getEditor()
  {
    return mEditor;
  }
}
