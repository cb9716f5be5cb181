// Plain stand-in for the IDE host's class oracle.bm.diagrammer.registry.RegisteredShape, not the host's own code.
package oracle.bm.diagrammer.registry;

/** A shape class registered for a diagram, as a node or as an edge. */
public class RegisteredShape implements RegisteredElement
{
  private final Class mShapeClass;
  private final boolean mEdge;
  private Class mRedactorClass;

  public RegisteredShape(Class shapeClass, boolean edge)
  {
    mShapeClass = shapeClass;
    mEdge = edge;
  }

  public Class getShapeClass()
  {
    return mShapeClass;
  }

  /** The in-place editor started by a double-click on the shape: (AppContext, DiagramView) made. */
  public Class getRedactorClass()
  {
    return mRedactorClass;
  }

  public void setRedactorClass(Class redactorClass)
  {
    mRedactorClass = redactorClass;
  }

  public boolean isRegisteredNode()
  {
    return !mEdge;
  }

  public boolean isRegisteredEdge()
  {
    return mEdge;
  }
}
