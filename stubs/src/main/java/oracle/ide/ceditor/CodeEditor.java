// Plain stand-in for the IDE host's class oracle.ide.ceditor.CodeEditor, not the host's own code.
package oracle.ide.ceditor;

import javax.swing.JEditorPane;

import oracle.ide.editor.Editor;
import oracle.ide.model.TextNode;

/** A text editor: its pane shows the node's text. */
public class CodeEditor extends Editor
{
  private JEditorPane mPane;

  public JEditorPane getFocusedEditorPane()
  {
    if (mPane == null)
    {
      mPane = new JEditorPane();
      if (getContext() != null && getContext().getNode() instanceof TextNode)
        mPane.setText(((TextNode) getContext().getNode()).acquireTextBuffer().getText());
    }
    return mPane;
  }
}
