/*
 * Turns a config file's XML text into page and link components, and writes the whole file again
 * from the components after every add, remove or change. Reading parses the text buffer with the
 * JDK's DOM parser and adds pages before links, since links look up their end pages by id. The
 * object listens to its own model only after reading, so the components it adds while reading do
 * not trigger writes. Writing sorts components by id and emits attributes only where they differ
 * from the defaults the reader assumes. It also records which impls came from the file and selects
 * a component's element in the config's XML model.
 */
package pageflow.example;

import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentChangeEvent;
import oracle.adfdt.controller.diagram.model.ModelComponentEvent;
import oracle.adfdt.controller.diagram.model.ModelComponentImpl;
import oracle.adfdt.controller.diagram.model.ModelEvent;
import oracle.adfdt.controller.diagram.model.ModelImpl;
import oracle.adfdt.controller.diagram.model.ModelListener;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Ide;
import oracle.javatools.buffer.TextBuffer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the config file into pages and links:
 * &lt;pageflow&gt;&lt;page id="" path="" start="" ready="" code="" bean=""/&gt;
 * &lt;link id="" from="" to="" included=""/&gt;&lt;/pageflow&gt;.
 * Once read, each change made through the model is written back into the config node's text.
 */
public class ExampleModelImpl extends ModelImpl implements ModelListener
{
  private XMLSourceNode mSourceNode;
  /**
   * Identity-based, so membership means this very impl object was read from the file, not one that
   * is merely equal to it.
   */
  private Set mDeclared = Collections.newSetFromMap(new IdentityHashMap());

  public ExampleModelImpl(XMLSourceNode sourceNode)
  {
    mSourceNode = sourceNode;
  }

  public void initialize()
  {
    // Without a config node there is nothing to read, and no listener is added.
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
        // An absent "start" stays null; a present one is true only for "true", ignoring case, as
        // Boolean.valueOf reads it.
        impl.setStart(e.hasAttribute("start") ? Boolean.valueOf(e.getAttribute("start")) : null);
        // Any value but "false", including an absent attribute, leaves the page ready.
        impl.setReady(!"false".equals(e.getAttribute("ready")));
        // DOM getAttribute returns "" for an absent attribute, so code and bean are empty, not
        // null, when missing.
        impl.setCode(e.getAttribute("code"));
        impl.setBean(e.getAttribute("bean"));
        add(new PageComponent(), impl);
      }
      NodeList links = root.getElementsByTagName("link");
      for (int i = 0; i < links.getLength(); i++)
      {
        Element e = (Element)links.item(i);
        LinkComponent link = new LinkComponent();
        // Links are resolved by their from and to ids against the pages added above.
        link.initTransition((PageComponent)getModel().getComponent(e.getAttribute("from")),
                            (PageComponent)getModel().getComponent(e.getAttribute("to")));
        LinkImpl impl = new LinkImpl(e.getAttribute("id"));
        // Only "true" marks a link as included.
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
      // The buffer is released even when parsing fails, pairing the acquire above.
      mSourceNode.releaseTextBuffer();
    }
    // Registered last, so the adds above do not each write the file back.
    getModel().addModelListener(this);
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

  /**
   * Drops the impl; the links of a page go with it.
   */
  public void removeComponent(ModelComponentImpl modelComponentImpl)
  {
    // Every link whose source or destination is backed by this impl is removed from the model with
    // it.
    mDeclared.remove(modelComponentImpl);
    for (Iterator it = getModel().getModelComponents(LinkComponent.class).iterator(); it.hasNext();)
    {
      LinkComponent link = (LinkComponent)it.next();
      if (((ModelComponent)link.getSourceNode()).getModelComponentImpl() == modelComponentImpl ||
          ((ModelComponent)link.getDestNode()).getModelComponentImpl() == modelComponentImpl)
        getModel().removeComponent(link);
    }
  }

  /**
   * Selects the component's element in the config's XML model; none for null.
   */
  public void selectComponent(ModelComponent component)
  {
    XmlModel xml = mSourceNode.getXmlContext(Ide.getActiveProject()).getModel();
    if (xml == null)
      return;
    // Elements are searched by tag, "link" or "page", and then by id; the last element with a
    // matching id wins.
    NodeList elements = xml.getDocument().getElementsByTagName(component instanceof LinkComponent ? "link" : "page");
    org.w3c.dom.Node[] selected = new org.w3c.dom.Node[0];
    for (int i = 0; i < elements.getLength(); i++)
      if (component != null && component.getId().equals(((Element)elements.item(i)).getAttribute("id")))
        selected = new org.w3c.dom.Node[] { elements.item(i) };
    // An empty array clears the selection when no element matches.
    xml.getSelection().setSelectedNodes(selected);
  }

  public void modelInitialized(ModelEvent modelEvent)
  {
  }

  public void modelComponentAdded(ModelComponentEvent modelComponentEvent)
  {
    write();
  }

  public void modelComponentRemoved(ModelComponentEvent modelComponentEvent)
  {
    write();
  }

  public void modelComponentChanged(ModelComponentChangeEvent modelComponentChangeEvent)
  {
    write();
  }

  public void modelComponentSelected(ModelComponentEvent modelComponentEvent)
  {
  }

  /**
   * Writes the pages, then the links, each by id (one without id is left out), as the config node's
   * text, with the attributes that are read, and marks the node dirty.
   */
  private void write()
  {
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<pageflow>\n");
    // The components map is copied before the null key is dropped, leaving the model's own map
    // unchanged.
    Map byId = new HashMap(getModel().getModelComponents());
    // TreeMap's natural ordering cannot take a null key, so a component without an id is dropped
    // here and is not written.
    byId.remove(null);
    // Sorting by id gives a stable order. Example: ids "b" and "a" are written as "a", then "b".
    Iterable components = new TreeMap(byId).values();
    for (Object component : components)
    {
      if (!(component instanceof PageComponent))
        continue;
      PageImpl page = (PageImpl)((PageComponent)component).getModelComponentImpl();
      // ready is written only when false and start only when set, mirroring the defaults
      // initialize assumes.
      xml.append("  <page").append(attribute("id", page.getId())).append(attribute("path", page.getPath()))
        .append(attribute("start", page.getStart())).append(page.isReady() ? "" : attribute("ready", "false"))
        .append(attribute("code", page.getCode())).append(attribute("bean", page.getBean())).append("/>\n");
    }
    for (Object component : components)
    {
      if (!(component instanceof LinkComponent))
        continue;
      LinkComponent link = (LinkComponent)component;
      xml.append("  <link").append(attribute("id", link.getId()))
        .append(attribute("from", ((ModelComponent)link.getSourceNode()).getId()))
        .append(attribute("to", ((ModelComponent)link.getDestNode()).getId()))
        .append(link.isVisible() ? attribute("included", "true") : "").append("/>\n");
    }
    TextBuffer text = mSourceNode.acquireTextBuffer();
    try
    {
      // The whole text is replaced: the old content is removed, then the new document is inserted
      // at offset 0.
      text.remove(0, text.getText().length());
      text.insert(0, xml.append("</pageflow>\n").toString().toCharArray());
    }
    finally
    {
      mSourceNode.releaseTextBuffer();
    }
    // Marking the node dirty flags the rewritten text as unsaved.
    mSourceNode.markDirty(true);
  }

  private static String attribute(String name, Object value)
  {
    // Null or empty values yield no attribute at all. "&" is escaped first so the entities added
    // after it are not escaped again; for example, x<"y" becomes x&lt;&quot;y.
    return value == null || "".equals(value) ? "" : " " + name + "=\"" +
      value.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\"";
  }

  /**
   * Reads the config node's text again into new components.
   */
  public void reloadModel() throws Exception
  {
    // Both the components and the record of declared impls are emptied before reading, so nothing
    // read earlier survives under the same id.
    getModel().getModelComponents().clear();
    mDeclared.clear();
    initialize();
  }
}
