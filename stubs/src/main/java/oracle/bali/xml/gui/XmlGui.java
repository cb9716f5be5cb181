// Plain stand-in for the IDE host's class oracle.bali.xml.gui.XmlGui, not the host's own code.
package oracle.bali.xml.gui;

/** The GUI of an XML context for one usage. */
public class XmlGui
{
}
