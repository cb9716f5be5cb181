// Plain stand-in for the IDE host's class oracle.bm.diagrammer.registry.RegisteredElement, not the host's own code.
package oracle.bm.diagrammer.registry;

public interface RegisteredElement
{
}
