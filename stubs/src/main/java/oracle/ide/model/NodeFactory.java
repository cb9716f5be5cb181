// Plain stand-in for the IDE host's class oracle.ide.model.NodeFactory, not the host's own code.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.net.URLFileSystem;

/** Finds the node of a URL, or makes one of the type registered for its file extension. */
public class NodeFactory
{
  private static final Map sNodes = new HashMap();
  private static final Map sTypes = new HashMap();

  static
  {
    registerType("jsp", oracle.jdeveloper.model.JspSourceNode.class);
    registerType("jspx", oracle.jdeveloper.model.JspSourceNode.class);
    registerType("xsql", oracle.jdevimpl.webapp.xsql.XsqlSourceNode.class);
    registerType("xml", oracle.bali.xml.addin.XMLSourceNode.class);
    registerType("html", DeployableTextNode.class);
    registerType("htm", DeployableTextNode.class);
  }

  public static void registerType(String extension, Class nodeType)
  {
    sTypes.put(extension.toLowerCase(), nodeType);
  }

  public static synchronized Node find(URL url)
  {
    return (Node) sNodes.get(url.toString());
  }

  public static synchronized Node findOrCreate(URL url)
    throws InstantiationException, IllegalAccessException
  {
    Node node = find(url);
    if (node == null)
    {
      String name = URLFileSystem.getFileName(url);
      Class type = (Class) sTypes.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
      node = (Node) (type == null ? TextNode.class : type).newInstance();
      node.setURL(url);
      sNodes.put(url.toString(), node);
    }
    return node;
  }

}
