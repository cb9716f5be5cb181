// Plain stand-in for the IDE host's class oracle.ide.model.SupportsInspection, not the host's own code.
package oracle.ide.model;

public interface SupportsInspection
{
}
