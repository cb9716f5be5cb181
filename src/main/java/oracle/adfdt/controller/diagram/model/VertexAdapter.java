package oracle.adfdt.controller.diagram.model;

/**
 * <P>
 * Partial implementation of the Vertex interface that delegates to the
 * ModelComponentImpl and notifies property changes.
 * </P>
 */
public abstract class VertexAdapter extends ModelComponent implements Vertex
{
  /**
   * The impl is responsible for managing the start flag; this
   * ModelComponent provides access to it.
   */
  public Boolean getStart()
  {
    // The attached impl must implement Vertex. If it is null, this call throws
    // NullPointerException.
    return ((Vertex)getModelComponentImpl()).getStart();
  }

  public void setStart(Boolean start)
  {
    // The old value is read before the change so that the property-change notice carries both the
    // old and the new value.
    Boolean originalValue = getStart();
    ((Vertex)getModelComponentImpl()).setStart(start);
    notifyPropertyChange("start", start, originalValue);
  }
}
