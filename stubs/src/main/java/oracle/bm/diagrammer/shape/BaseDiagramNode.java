// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.BaseDiagramNode, not the host's own code.
package oracle.bm.diagrammer.shape;

import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.util.alert.CWException;

/** A node with symbolic inner shapes, made again whenever its state is set. */
public abstract class BaseDiagramNode extends DiagramNode
{
  protected BaseDiagramNode(ElementReference reference)
  {
    super(reference);
  }

  protected BaseDiagramNode(InfoMap map)
  {
    super(map);
  }

  public void initShape(boolean onCreate, boolean onAddToDiagram) throws CWException
  {
    buildSymbolicShapes();
  }

  public void setNodeState(String state) throws Exception
  {
    super.setNodeState(state);
    buildSymbolicShapes();
  }

  private void buildSymbolicShapes()
  {
    createSymbolicShapes();
    customizeSymbolicShapes(0);
  }

  protected void createSymbolicShapes()
  {
  }

  protected void customizeSymbolicShapes(int shapeMask)
  {
  }
}
