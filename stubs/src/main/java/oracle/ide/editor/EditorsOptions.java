// Plain stand-in for the IDE host's class oracle.ide.editor.EditorsOptions, not the host's own code.
package oracle.ide.editor;

import java.util.ArrayList;

public class EditorsOptions
{
  private final ArrayList mLruFiles = new ArrayList();

  public ArrayList getLruFiles()
  {
    return mLruFiles;
  }
}
