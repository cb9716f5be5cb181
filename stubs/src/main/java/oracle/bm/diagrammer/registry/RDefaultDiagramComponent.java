// Plain stand-in for the IDE host's class oracle.bm.diagrammer.registry.RDefaultDiagramComponent, not the host's own code.
package oracle.bm.diagrammer.registry;

public class RDefaultDiagramComponent extends RBaseDiagramComponent
{
}
