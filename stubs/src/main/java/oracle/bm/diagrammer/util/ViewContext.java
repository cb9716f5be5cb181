// Plain stand-in for the IDE host's class oracle.bm.diagrammer.util.ViewContext, not the host's own code.
package oracle.bm.diagrammer.util;

public class ViewContext
{
}
