// Plain stand-in for the IDE host's class oracle.bali.xml.addin.XMLSourceNode, not the host's own code.
package oracle.bali.xml.addin;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;

/** An XML file; its XML context is made once. */
public class XMLSourceNode extends TextNode
{
  private JDevXmlContext mXmlContext;

  public XMLSourceNode()
  {
  }

  public XMLSourceNode(java.net.URL url)
  {
    super(url);
  }

  public synchronized JDevXmlContext getXmlContext(Project project)
  {
    if (mXmlContext == null)
      mXmlContext = new JDevXmlContext(this);
    return mXmlContext;
  }
}
