/*
 * initTransition sets both ends in one call, while the setters change either end on its own. Both
 * ends are Vertex nodes.
 */
package oracle.adfdt.controller.diagram.model;

/**
 * A link of the model, from a source node to a destination node.
 */
public interface Transition
{
  public void initTransition(Vertex sourceNode, Vertex destNode);

  public void setSourceNode(Vertex sourceNode);

  public Vertex getSourceNode();

  public void setDestNode(Vertex destNode);

  public Vertex getDestNode();
}
