// Plain stand-in for the IDE host's class oracle.bm.common.IModelerProjectContext, not the host's own code.
package oracle.bm.common;

public interface IModelerProjectContext
{
  void ensureModelerProjectSettings();
}
