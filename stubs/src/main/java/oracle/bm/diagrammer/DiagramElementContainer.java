// Plain stand-in for the IDE host's class oracle.bm.diagrammer.DiagramElementContainer, not the host's own code.
package oracle.bm.diagrammer;

public interface DiagramElementContainer
{
  Diagram getDiagram();
}
