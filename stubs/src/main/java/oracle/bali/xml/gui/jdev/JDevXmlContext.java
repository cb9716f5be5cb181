// Plain stand-in for the IDE host's class oracle.bali.xml.gui.jdev.JDevXmlContext, not the host's own code.
package oracle.bali.xml.gui.jdev;

import java.util.HashMap;
import java.util.Map;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlUsage;
import oracle.ide.Context;
import oracle.ide.Ide;

/** The XML context of a source node: its model, its GUIs, the active one, and its actions. */
public class JDevXmlContext
{
  private final XMLSourceNode mNode;
  private XmlModel mModel;
  private String mModelText;
  private final Map mGuis = new HashMap();
  private final Map mActions = new HashMap();
  private XmlGui mActiveGui;

  public JDevXmlContext(XMLSourceNode node)
  {
    mNode = node;
    putAction("customizeNode", new AbstractAction("Customize")
    {
      public void actionPerformed(ActionEvent e)
      {
        showProperties((org.w3c.dom.Element) e.getSource());
      }
    });
  }

  /** The property dialog of an element: its attributes, modal. */
  private static void showProperties(org.w3c.dom.Element element)
  {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < element.getAttributes().getLength(); i++)
      text.append(element.getAttributes().item(i)).append('\n');
    JOptionPane.showMessageDialog(Ide.getMainWindow(), text.toString(), "Customize " + element.getTagName(),
                                  JOptionPane.PLAIN_MESSAGE);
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

  /** Parsed from the node's text when first asked and when the text has changed; null when it isn't XML. */
  public synchronized XmlModel getModel()
  {
    String text = mNode.acquireTextBuffer().getText();
    mNode.releaseTextBuffer();
    if (mModel == null || !text.equals(mModelText))
    {
      mModelText = text;
      try
      {
        mModel = new XmlModel(text);
      }
      catch (Exception e)
      {
        mModel = null;
      }
    }
    return mModel;
  }

  public synchronized XmlGui getGui(XmlUsage usage)
  {
    XmlGui gui = (XmlGui) mGuis.get(usage);
    if (gui == null)
      mGuis.put(usage, gui = new XmlGui());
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
