// Plain stand-in for the IDE host's class oracle.bali.xml.model.XmlUsage, not the host's own code.
package oracle.bali.xml.model;

public class XmlUsage
{
  public static final XmlUsage XML_CODE_EDITOR = new XmlUsage("XML_CODE_EDITOR");

  private final String mName;

  public XmlUsage(String name)
  {
    mName = name;
  }

  public String toString()
  {
    return mName;
  }
}
