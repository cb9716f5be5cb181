/*
 * Keeps the source and destination nodes of a transition on the model-side component and copies
 * them onto its attached impl, which must itself be a Transition, both when initTransition sets
 * the nodes and when a new impl is attached.
 */
package oracle.adfdt.controller.diagram.model;

public abstract class TransitionAdapter extends ModelComponent implements Transition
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
    setSourceNode(sourceNode);
    setDestNode(destNode);
    // With no impl attached, only this component's nodes change; a later setModelComponentImpl
    // copies them across.
    Transition impl = (Transition)getModelComponentImpl();
    if(impl != null) {
        impl.setSourceNode(sourceNode);
        impl.setDestNode(destNode);
    }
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

  public void setModelComponentImpl(ModelComponentImpl modelComponentImpl) {
    // The cast comes before the super call, so an impl that is not a Transition throws
    // ClassCastException and nothing is attached, while a null impl passes the cast, is attached
    // and skips the copy below.
    Transition transition = (Transition)modelComponentImpl;
    super.setModelComponentImpl(modelComponentImpl);

    Vertex src = getSourceNode();
    Vertex dst = getDestNode();
    if (transition != null && src != null && dst != null) {
      transition.setSourceNode(src);
      transition.setDestNode(dst);
    }
  }

}
