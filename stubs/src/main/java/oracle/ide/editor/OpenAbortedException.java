// Plain stand-in for the IDE host's class oracle.ide.editor.OpenAbortedException, not the host's own code.
package oracle.ide.editor;

public class OpenAbortedException extends RuntimeException
{
  public OpenAbortedException(String message)
  {
    super(message);
  }
}
