// Plain stand-in for the IDE host's class oracle.ide.model.TextNode, not the host's own code.
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;

/** A node whose content is text, read into a buffer and written back on save. */
public class TextNode extends Node
{
  private TextBuffer mBuffer;

  public TextNode()
  {
  }

  public TextNode(java.net.URL url)
  {
    super(url);
  }

  public TextBuffer acquireTextBuffer()
  {
    if (mBuffer == null)
    {
      mBuffer = new TextBuffer();
      File file = URLFileSystem.toFile(getURL());
      try
      {
        if (file != null && file.exists())
          mBuffer.insert(0, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).toCharArray());
      }
      catch (IOException e)
      {
        throw new IllegalStateException(e);
      }
    }
    return mBuffer;
  }

  /**
   * Does nothing here; in the host, each acquireTextBuffer call must be paired with this one,
   * which lets the node release the buffer.
   */
  public void releaseTextBuffer()
  {
  }

  protected void saveImpl() throws IOException
  {
    super.saveImpl();
    if (mBuffer != null)
      Files.write(URLFileSystem.toFile(getURL()).toPath(), mBuffer.getText().getBytes(StandardCharsets.UTF_8));
  }

  protected void reloadImpl() throws IOException
  {
    mBuffer = null;
  }
}
