// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.DiagramNode, not the host's own code.
package oracle.bm.diagrammer.shape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;

/** A node: edges leave and enter it. */
public abstract class DiagramNode extends DiagramShape implements EdgeTargetElement
{
  protected DiagramNode(ElementReference reference)
  {
    super(reference);
  }

  protected DiagramNode(InfoMap map)
  {
    super(map);
  }

  public DiagramEdge[] getSrcEdges()
  {
    return edges(true);
  }

  public DiagramEdge[] getDstEdges()
  {
    return edges(false);
  }

  public DiagramEdge[] getEdges()
  {
    List all = new ArrayList(java.util.Arrays.asList(getSrcEdges()));
    all.addAll(java.util.Arrays.asList(getDstEdges()));
    return (DiagramEdge[]) all.toArray(new DiagramEdge[all.size()]);
  }

  private DiagramEdge[] edges(boolean fromHere)
  {
    List list = new ArrayList();
    if (getDiagram() != null)
    {
      for (Iterator i = getDiagram().getShapeSet().shapes(DiagramEdge.class); i.hasNext();)
      {
        DiagramEdge edge = (DiagramEdge) i.next();
        if ((fromHere ? edge.getSrcNode() : edge.getDstNode()) == this)
          list.add(edge);
      }
    }
    return (DiagramEdge[]) list.toArray(new DiagramEdge[list.size()]);
  }
}
