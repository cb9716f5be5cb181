// Plain stand-in for the IDE host's class oracle.bali.xml.gui.jdev.selection.XmlSelectionElement, not the host's own code.
package oracle.bali.xml.gui.jdev.selection;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.model.Element;

public class XmlSelectionElement implements Element
{
  private final JDevXmlContext mContext;

  public XmlSelectionElement(JDevXmlContext context)
  {
    mContext = context;
  }

  public JDevXmlContext getXmlContext()
  {
    return mContext;
  }
}
