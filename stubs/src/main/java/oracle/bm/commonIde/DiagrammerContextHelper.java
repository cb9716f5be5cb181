// Plain stand-in for the IDE host's class oracle.bm.commonIde.DiagrammerContextHelper, not the host's own code.
package oracle.bm.commonIde;

import oracle.ide.Context;
import oracle.ide.model.Node;

public class DiagrammerContextHelper
{
  private static final String DIAGRAM_NODE = "diagramNode";

  public static void setDiagramNode(Context context, Node node)
  {
    context.setProperty(DIAGRAM_NODE, node);
  }

  public static Node getDiagramNode(Context context)
  {
    return (Node) context.getProperty(DIAGRAM_NODE);
  }
}
