// Plain stand-in for the IDE host's class oracle.javatools.buffer.TextBuffer, not the host's own code.
package oracle.javatools.buffer;

/** The text of a node. */
public class TextBuffer
{
  private final StringBuilder mText = new StringBuilder();

  public void insert(int offset, char[] chars)
  {
    mText.insert(offset, chars);
  }

  public void remove(int offset, int count)
  {
    mText.delete(offset, offset + count);
  }

  public String getText()
  {
    return mText.toString();
  }
}
