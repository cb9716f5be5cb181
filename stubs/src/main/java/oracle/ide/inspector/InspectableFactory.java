// Plain stand-in for the IDE host's class oracle.ide.inspector.InspectableFactory, not the host's own code.
package oracle.ide.inspector;

public class InspectableFactory
{
}
