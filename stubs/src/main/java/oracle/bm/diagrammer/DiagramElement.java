// Plain stand-in for the IDE host's class oracle.bm.diagrammer.DiagramElement, not the host's own code.
package oracle.bm.diagrammer;

import oracle.bm.data.ElementReference;

public interface DiagramElement
{
  ElementReference getPrimaryElement();
}
