// Plain stand-in for the IDE host's class oracle.ide.controller.Controller, not the host's own code.
package oracle.ide.controller;

import oracle.ide.Context;

/** Runs commands and tells whether they can run. */
public interface Controller
{
  Context getContext();

  boolean handleEvent(IdeAction action, Context context);

  /** Sets the action's enabled state; true when the command is one of this controller's. */
  boolean update(IdeAction action, Context context);
}
