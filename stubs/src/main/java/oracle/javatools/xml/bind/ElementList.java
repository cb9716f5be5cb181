// Plain stand-in for the IDE host's class oracle.javatools.xml.bind.ElementList, not the host's own code.
package oracle.javatools.xml.bind;

import java.util.ArrayList;

public class ElementList extends ArrayList
{
}
