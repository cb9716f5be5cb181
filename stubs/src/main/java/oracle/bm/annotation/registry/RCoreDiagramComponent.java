// Plain stand-in for the IDE host's class oracle.bm.annotation.registry.RCoreDiagramComponent, not the host's own code.
package oracle.bm.annotation.registry;

import oracle.bm.diagrammer.registry.RBaseDiagramComponent;

public class RCoreDiagramComponent extends RBaseDiagramComponent
{
}
