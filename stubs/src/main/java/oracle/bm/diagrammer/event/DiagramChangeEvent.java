// Plain stand-in for the IDE host's class oracle.bm.diagrammer.event.DiagramChangeEvent, not the host's own code.
package oracle.bm.diagrammer.event;

import java.util.EventObject;

public class DiagramChangeEvent extends EventObject
{
  /** Shapes were added, moved or removed: the diagram's content changed. */
  public static final int EDITED = 3;

  private final int mType;

  public DiagramChangeEvent(Object source, int type)
  {
    super(source);
    mType = type;
  }

  public int getType()
  {
    return mType;
  }
}
