// Plain stand-in for the IDE host's class oracle.bm.commonIde.node.DiagramNode, not the host's own code.
package oracle.bm.commonIde.node;

import java.io.IOException;

import oracle.bm.diagrammer.BaseDiagram;
import oracle.bm.diagrammer.Diagram;
import oracle.ide.model.Node;

/** The node of a diagram file; saving it saves the diagram. */
public class DiagramNode extends Node
{
  private Diagram mDiagram;

  public DiagramNode(String diagramType)
  {
    this(diagramType, 0);
  }

  public DiagramNode(String diagramType, int flags)
  {
  }

  public Diagram getDiagram()
  {
    return mDiagram;
  }

  public void setDiagram(Diagram diagram)
  {
    mDiagram = diagram;
  }

  protected void saveImpl() throws IOException
  {
    super.saveImpl();
    if (mDiagram instanceof BaseDiagram)
    {
      try
      {
        ((BaseDiagram) mDiagram).saveDiagram(false, false);
      }
      catch (Exception e)
      {
        throw new IOException(e);
      }
    }
  }
}
