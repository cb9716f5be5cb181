// Plain stand-in for the IDE host's class oracle.bm.diagrammer.cmdUI.CmdUIReceiver, not the host's own code.
package oracle.bm.diagrammer.cmdUI;

import oracle.ide.util.Assert;

public interface CmdUIReceiver
{
  enum Result { HANDLED, NOT_HANDLED, ENABLED, DISABLED }

  Result onCmdUIEvent(CmdUIItem item);

  Result onUpdateCmdUIEvent(CmdUIItem item);

  /** A receiver whose command handler may throw; a failure is reported and counts as handled. */
  abstract class Checked implements CmdUIReceiver
  {
    public final Result onCmdUIEvent(CmdUIItem item)
    {
      try
      {
        return onCheckedCmdUIEvent(item);
      }
      catch (Exception e)
      {
        Assert.printStackTrace(e);
        return Result.HANDLED;
      }
    }

    public final Result onUpdateCmdUIEvent(CmdUIItem item)
    {
      return onCheckedUpdateCmdUIEvent(item);
    }

    public abstract Result onCheckedCmdUIEvent(CmdUIItem item) throws Exception;

    public abstract Result onCheckedUpdateCmdUIEvent(CmdUIItem item);
  }
}
