// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.EdgeTargetElement, not the host's own code.
package oracle.bm.diagrammer.shape;

import oracle.bm.diagrammer.DiagramElement;

public interface EdgeTargetElement extends DiagramElement
{
  DiagramEdge[] getSrcEdges();

  DiagramEdge[] getDstEdges();
}
