// Plain stand-in for the IDE host's class oracle.bali.xml.model.XmlModel, not the host's own code.
package oracle.bali.xml.model;

import java.io.StringReader;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/** The DOM of an XML text, with its selection and a read lock. */
public class XmlModel
{
  private final Document mDocument;
  private final Selection mSelection = new Selection();
  private final ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();

  public XmlModel(String text) throws Exception
  {
    mDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(text)));
  }

  public Document getDocument()
  {
    return mDocument;
  }

  public Selection getSelection()
  {
    return mSelection;
  }

  public void acquireReadLock()
  {
    mLock.readLock().lock();
  }

  public void releaseReadLock()
  {
    mLock.readLock().unlock();
  }

  public boolean isReadLocked()
  {
    return mLock.getReadLockCount() > 0;
  }
}
