// Plain stand-in for the IDE host's class oracle.bali.xml.gui.jdev.JDevXmlContext, not the host's own code.
package oracle.bali.xml.gui.jdev;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlUsage;
import oracle.ide.Context;

/** The XML context of a source node: its model, its GUIs, the active one, and its actions. */
public class JDevXmlContext
{
  private final XMLSourceNode mNode;
  private XmlModel mModel;
  private final Map mGuis = new HashMap();
  private final Map mActions = new HashMap();
  private XmlGui mActiveGui;

  public JDevXmlContext(XMLSourceNode node)
  {
    mNode = node;
  }

  public static JDevXmlContext getXmlContext(Context context)
  {
    return context.getNode() instanceof XMLSourceNode
      ? ((XMLSourceNode) context.getNode()).getXmlContext(context.getProject()) : null;
  }

  public XMLSourceNode getNode()
  {
    return mNode;
  }

  /** Parsed from the node's text when first asked; null when the text isn't XML. */
  public synchronized XmlModel getModel()
  {
    if (mModel == null)
    {
      try
      {
        mModel = new XmlModel(mNode.acquireTextBuffer().getText());
      }
      catch (Exception e)
      {
        return null;
      }
      finally
      {
        mNode.releaseTextBuffer();
      }
    }
    return mModel;
  }

  public synchronized XmlGui getGui(XmlUsage usage)
  {
    XmlGui gui = (XmlGui) mGuis.get(usage);
    if (gui == null)
      mGuis.put(usage, gui = new XmlGui(usage));
    return gui;
  }

  public void acquireActiveGui(XmlGui gui)
  {
    mActiveGui = gui;
  }

  public void releaseActiveGui(XmlGui gui)
  {
    if (mActiveGui == gui)
      mActiveGui = null;
  }

  public XmlGui getActiveGui()
  {
    return mActiveGui;
  }

  public Action getAction(String name)
  {
    return (Action) mActions.get(name);
  }

  public void putAction(String name, Action action)
  {
    mActions.put(name, action);
  }
}
