// Plain stand-in for the IDE host's class oracle.ide.editor.EditorManager, not the host's own code.
package oracle.ide.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.model.Node;
import oracle.ide.model.TextNode;

/** Opens the editor registered for a node's type; text nodes get the code editor. */
public class EditorManager
{
  private static final EditorManager sInstance = new EditorManager();
  private final Map mEditorTypes = new HashMap();
  private final List mEditors = new ArrayList();
  private final Set mExplicit = new HashSet();
  private Editor mCurrent;

  private EditorManager()
  {
    registerDefaultEditor(TextNode.class, CodeEditor.class);
  }

  public static EditorManager getEditorManager()
  {
    return sInstance;
  }

  public void registerDefaultEditor(Class nodeType, Class editorType)
  {
    mEditorTypes.put(nodeType, editorType);
  }

  /** The editor type registered for the node's class or its nearest superclass. */
  public Class getDefaultEditorType(Node node)
  {
    for (Class c = node.getClass(); c != null; c = c.getSuperclass())
      if (mEditorTypes.containsKey(c))
        return (Class) mEditorTypes.get(c);
    return null;
  }

  public Editor openDefaultEditorInFrame(Context context)
  {
    Class type = context.getNode() == null ? null : getDefaultEditorType(context.getNode());
    if (type == null)
      return null;
    Editor editor;
    try
    {
      editor = (Editor) type.getConstructor().newInstance();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    editor.setContext(context);
    editor.open();
    mEditors.add(editor);
    mCurrent = editor;
    editor.activate();
    return editor;
  }

  public void setExplicit(Editor editor, boolean explicit)
  {
    if (explicit)
      mExplicit.add(editor);
    else
      mExplicit.remove(editor);
  }

  public boolean isExplicit(Editor editor)
  {
    return mExplicit.contains(editor);
  }

  public List getAllEditors()
  {
    return new ArrayList(mEditors);
  }

  public Editor getCurrentEditor()
  {
    return mCurrent;
  }

  void setCurrentEditor(Editor editor)
  {
    mCurrent = editor;
  }

}
