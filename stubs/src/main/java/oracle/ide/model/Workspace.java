// Plain stand-in for the IDE host's class oracle.ide.model.Workspace, not the host's own code.
package oracle.ide.model;

public class Workspace extends Node
{
}
