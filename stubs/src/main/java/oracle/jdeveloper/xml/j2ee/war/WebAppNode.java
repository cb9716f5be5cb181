// Plain stand-in for the IDE host's class oracle.jdeveloper.xml.j2ee.war.WebAppNode, not the host's own code.
package oracle.jdeveloper.xml.j2ee.war;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.J2eeSettings;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The project's WEB-INF/web.xml, read into a WebApp and written back on commit. */
public class WebAppNode extends XMLSourceNode
{
  private WebApp mWebApp;

  public static WebAppNode findInElement(Project project)
  {
    URL root = J2eeSettings.getInstance(project).getHtmlRootDirectory();
    if (root == null)
      return null;
    URL url = URLFactory.newURL(root, "WEB-INF/web.xml");
    if (!URLFileSystem.exists(url))
      return null;
    WebAppNode node = (WebAppNode) NodeFactory.find(url);
    if (node == null)
    {
      node = new WebAppNode();
      node.setURL(url);
    }
    return node;
  }

  public WebApp getWebApp() throws IOException
  {
    if (mWebApp == null)
    {
      Document doc = read();
      mWebApp = new WebApp();
      NodeList lists = doc.getElementsByTagName("welcome-file-list");
      if (lists.getLength() > 0)
      {
        NodeList files = ((Element) lists.item(0)).getElementsByTagName("welcome-file");
        mWebApp.createWelcomeFileList();
        for (int i = 0; i < files.getLength(); i++)
          mWebApp.getWelcomeFileList().getWelcomeFiles().add(files.item(i).getTextContent().trim());
      }
    }
    return mWebApp;
  }

  /** Writes the welcome-file list of the model into web.xml. */
  public void commit() throws IOException
  {
    Document doc = read();
    NodeList lists = doc.getElementsByTagName("welcome-file-list");
    for (int i = lists.getLength() - 1; i >= 0; i--)
      lists.item(i).getParentNode().removeChild(lists.item(i));
    if (mWebApp != null && mWebApp.getWelcomeFileList() != null)
    {
      Element list = doc.createElement("welcome-file-list");
      for (Object file : mWebApp.getWelcomeFileList().getWelcomeFiles())
      {
        Element e = doc.createElement("welcome-file");
        e.setTextContent(String.valueOf(file));
        list.appendChild(e);
      }
      doc.getDocumentElement().appendChild(list);
    }
    try
    {
      javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(URLFileSystem.toFile(getURL())));
    }
    catch (Exception e)
    {
      throw new IOException(e);
    }
  }

  private Document read() throws IOException
  {
    File file = URLFileSystem.toFile(getURL());
    try
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    }
    catch (Exception e)
    {
      throw new IOException(e);
    }
  }
}
