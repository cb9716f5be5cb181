// Plain stand-in for the IDE host's class oracle.bm.diagrammer.DiagramView, not the host's own code.
package oracle.bm.diagrammer;

import java.awt.Frame;
import java.util.Stack;

import oracle.bm.diagrammer.redact.BaseRedactor;

public interface DiagramView
{
  Diagram getDoc();

  Frame getParentFrame();

  /** The in-place editors open on the view, the newest on top. */
  Stack<BaseRedactor> getStack();
}
