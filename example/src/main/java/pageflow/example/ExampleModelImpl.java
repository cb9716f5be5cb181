package pageflow.example;

import java.io.StringReader;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentImpl;
import oracle.adfdt.controller.diagram.model.ModelImpl;
import oracle.bali.xml.addin.XMLSourceNode;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the config file into pages and links:
 * &lt;pageflow&gt;&lt;page id="" path="" start="" ready="" code="" bean=""/&gt;
 * &lt;link id="" from="" to="" included=""/&gt;&lt;/pageflow&gt;.
 */
public class ExampleModelImpl extends ModelImpl
{
  private XMLSourceNode mSourceNode;
  private Set mDeclared = Collections.newSetFromMap(new IdentityHashMap());

  public ExampleModelImpl(XMLSourceNode sourceNode)
  {
    mSourceNode = sourceNode;
  }

  public void initialize()
  {
    if (mSourceNode == null)
      return;
    try
    {
      String text = mSourceNode.acquireTextBuffer().getText();
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(new StringReader(text))).getDocumentElement();
      NodeList pages = root.getElementsByTagName("page");
      for (int i = 0; i < pages.getLength(); i++)
      {
        Element e = (Element)pages.item(i);
        PageImpl impl = new PageImpl(e.getAttribute("id"), e.getAttribute("path"));
        impl.setStart(e.hasAttribute("start") ? Boolean.valueOf(e.getAttribute("start")) : null);
        impl.setReady(!"false".equals(e.getAttribute("ready")));
        impl.setCode(e.getAttribute("code"));
        impl.setBean(e.getAttribute("bean"));
        add(new PageComponent(), impl);
      }
      NodeList links = root.getElementsByTagName("link");
      for (int i = 0; i < links.getLength(); i++)
      {
        Element e = (Element)links.item(i);
        LinkComponent link = new LinkComponent();
        link.initTransition((PageComponent)getModel().getComponent(e.getAttribute("from")),
                            (PageComponent)getModel().getComponent(e.getAttribute("to")));
        LinkImpl impl = new LinkImpl(e.getAttribute("id"));
        impl.setVisible("true".equals(e.getAttribute("included")));
        add(link, impl);
      }
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot read " + mSourceNode.getURL(), e);
    }
    finally
    {
      mSourceNode.releaseTextBuffer();
    }
  }

  private void add(ModelComponent component, ModelComponentImpl impl) throws Exception
  {
    component.setModelComponentImpl(impl);
    getModel().addComponent(component);
    mDeclared.add(impl);
  }

  /**
   * Whether the impl was read from the config file, rather than added or pasted since.
   */
  public boolean isDeclared(ModelComponentImpl impl)
  {
    return mDeclared.contains(impl);
  }

  public void removeComponent(ModelComponentImpl modelComponentImpl)
  {
  }

  /**
   * Reads the config node's text again into new components.
   */
  public void reloadModel() throws Exception
  {
    getModel().getModelComponents().clear();
    mDeclared.clear();
    initialize();
  }
}
