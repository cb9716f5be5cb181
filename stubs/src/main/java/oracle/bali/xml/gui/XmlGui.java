// Plain stand-in for the IDE host's class oracle.bali.xml.gui.XmlGui, not the host's own code.
package oracle.bali.xml.gui;

import oracle.bali.xml.model.XmlUsage;

public class XmlGui
{
  private final XmlUsage mUsage;

  public XmlGui(XmlUsage usage)
  {
    mUsage = usage;
  }

  public XmlUsage getUsage()
  {
    return mUsage;
  }
}
