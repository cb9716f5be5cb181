// Plain stand-in for the IDE host's class oracle.javatools.buffer.TextBuffer, not the host's own code.
package oracle.javatools.buffer;

/** The text of a node. */
public class TextBuffer
{
  private final StringBuilder mText = new StringBuilder();
  private boolean mModified;

  public void insert(int offset, char[] chars)
  {
    mText.insert(offset, chars);
    mModified = true;
  }

  public void remove(int offset, int count)
  {
    mText.delete(offset, offset + count);
    mModified = true;
  }

  public String getText()
  {
    return mText.toString();
  }

  public int getLength()
  {
    return mText.length();
  }

  public boolean isModified()
  {
    return mModified;
  }

  public void setModified(boolean modified)
  {
    mModified = modified;
  }
}
