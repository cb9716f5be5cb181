// Plain stand-in for the IDE host's class oracle.ide.composite.CompositeFileElementRegistry, not the host's own code.
package oracle.ide.composite;

import oracle.ide.model.Node;
import oracle.ide.model.UpdateMessage;

public class CompositeFileElementRegistry
{
  /** Tells the node's observers that the files hanging from it changed. */
  public static void fireCompositeStateChanged(Node node)
  {
    node.notifyObservers(node, new UpdateMessage(UpdateMessage.STRUCTURE_CHANGED, null));
  }
}
