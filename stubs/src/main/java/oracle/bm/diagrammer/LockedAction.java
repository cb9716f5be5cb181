// Plain stand-in for the IDE host's class oracle.bm.diagrammer.LockedAction, not the host's own code.
package oracle.bm.diagrammer;

public interface LockedAction
{
  Object performAction() throws Exception;
}
