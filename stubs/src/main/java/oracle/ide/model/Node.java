// Plain stand-in for the IDE host's class oracle.ide.model.Node, not the host's own code.
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.net.URLFileSystem;

/** A document of the IDE, kept at a URL, with observers that hear of its changes. */
public class Node implements Element
{
  private URL mURL;
  private final Attributes mAttributes = new Attributes();
  private final List mObservers = new ArrayList();

  public Node()
  {
  }

  public Node(URL url)
  {
    mURL = url;
  }

  public URL getURL()
  {
    return mURL;
  }

  public void setURL(URL url)
  {
    mURL = url;
  }

  public Attributes getAttributes()
  {
    return mAttributes;
  }

  public boolean isDirty()
  {
    return mAttributes.isSet(ElementAttributes.DIRTY);
  }

  public void markDirty(boolean dirty)
  {
    if (dirty)
      mAttributes.set(ElementAttributes.DIRTY);
    else
      mAttributes.unset(ElementAttributes.DIRTY);
  }

  public void attach(Observer observer)
  {
    if (!mObservers.contains(observer))
      mObservers.add(observer);
  }

  public void detach(Observer observer)
  {
    mObservers.remove(observer);
  }

  public List getObservers()
  {
    return new ArrayList(mObservers);
  }

  public void notifyObservers(Object subject, UpdateMessage change)
  {
    Object[] observers = mObservers.toArray();
    for (int i = 0; i < observers.length; i++)
      ((Observer) observers[i]).update(subject, change);
  }

  public void close() throws IOException
  {
    closeImpl();
    notifyObservers(this, new UpdateMessage(UpdateMessage.OBJECT_CLOSED, null));
  }

  protected void closeImpl() throws IOException
  {
  }

  public void save() throws IOException
  {
    saveImpl();
    markDirty(false);
    notifyObservers(this, new UpdateMessage(UpdateMessage.OBJECT_SAVED, null));
  }

  /** Makes sure the file exists; subclasses write their content. */
  protected void saveImpl() throws IOException
  {
    File file = URLFileSystem.toFile(getURL());
    if (file != null && !file.exists())
    {
      file.getParentFile().mkdirs();
      file.createNewFile();
    }
  }

  public void reload() throws IOException
  {
    reloadImpl();
    notifyObservers(this, new UpdateMessage(UpdateMessage.OBJECT_RELOADED, null));
  }

  protected void reloadImpl() throws IOException
  {
  }

  public String getShortLabel()
  {
    return mURL == null ? "" : URLFileSystem.getFileName(mURL);
  }

  public String toString()
  {
    return getShortLabel();
  }
}
