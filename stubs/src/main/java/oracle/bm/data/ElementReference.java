// Plain stand-in for the IDE host's class oracle.bm.data.ElementReference, not the host's own code.
package oracle.bm.data;

import oracle.bm.diagrammer.AppContext;

/** Names a model element by id and type; the application context resolves it. */
public class ElementReference
{
  private final Object mId;
  private final String mType;

  private ElementReference(Object id, String type)
  {
    mId = id;
    mType = type;
  }

  public static ElementReference createElementReference(Object id, String type)
  {
    return new ElementReference(id, type);
  }

  public Object getReferenceID()
  {
    return mId;
  }

  public String getType()
  {
    return mType;
  }

  public Object getElementReferenced(AppContext context) throws Exception
  {
    return context == null ? null : context.resolveElementReference(this);
  }

  public boolean equals(Object o)
  {
    return o instanceof ElementReference && String.valueOf(mId).equals(String.valueOf(((ElementReference) o).mId))
      && String.valueOf(mType).equals(String.valueOf(((ElementReference) o).mType));
  }

  public int hashCode()
  {
    return String.valueOf(mId).hashCode() * 31 + String.valueOf(mType).hashCode();
  }

  public String toString()
  {
    return mType + ":" + mId;
  }
}
