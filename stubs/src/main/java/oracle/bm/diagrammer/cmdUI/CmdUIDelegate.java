// Plain stand-in for the IDE host's class oracle.bm.diagrammer.cmdUI.CmdUIDelegate, not the host's own code.
package oracle.bm.diagrammer.cmdUI;

/** Something a command can be delivered through, such as a diagram. */
public interface CmdUIDelegate
{
}
