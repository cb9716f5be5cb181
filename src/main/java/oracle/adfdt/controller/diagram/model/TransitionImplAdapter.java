/*
 * Stores the source and destination vertices on the impl side of a transition;
 * ModelImpl.newModelComponentImpl fills them through initTransition from the source component, and
 * each setter accepts only a non-null Vertex that is also a ModelComponent.
 */
package oracle.adfdt.controller.diagram.model;

public abstract class TransitionImplAdapter extends ModelComponentImpl implements Transition
{
  /**
   * @label source
   */
  private ModelComponent mSourceNode;

  /**
   * @label dest
   */
  private ModelComponent mDestNode;

  public void initTransition(Vertex sourceNode, Vertex destNode)
  {
    // The source is stored before the destination is checked, so an invalid destination throws
    // with the new source already kept.
    setSourceNode(sourceNode);
    setDestNode(destNode);
  }

  public void setSourceNode(Vertex sourceNode)
  {
    if (sourceNode == null) {
      throw new IllegalArgumentException("null source node");
    }
    if (sourceNode instanceof ModelComponent) {
      mSourceNode = (ModelComponent)sourceNode;
    }
    else
      throw new IllegalArgumentException("Node must be instance of ModelComponent");
  }

  public Vertex getSourceNode()
  {
    return (Vertex)mSourceNode;
  }

  public void setDestNode(Vertex destNode)
  {
    if (destNode == null) {
      throw new IllegalArgumentException("null destination node");
    }
    if (destNode instanceof ModelComponent) {
      mDestNode = (ModelComponent)destNode;
    }
    else
      throw new IllegalArgumentException("Node must be instance of ModelComponent");
  }

  public Vertex getDestNode()
  {
    return (Vertex)mDestNode;
  }
  
}
