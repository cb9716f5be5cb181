// Plain stand-in for the IDE host's class oracle.bali.xml.model.Selection, not the host's own code.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Node;

public class Selection
{
  private final List mNodes = new ArrayList();

  public Node getFirstSelectedNode()
  {
    return mNodes.isEmpty() ? null : (Node) mNodes.get(0);
  }

  public void setSelectedNodes(Node[] nodes)
  {
    mNodes.clear();
    mNodes.addAll(Arrays.asList(nodes));
  }
}
