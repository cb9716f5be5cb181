// Plain stand-in for the IDE host's class oracle.bm.data.InfoTuple, not the host's own code.
package oracle.bm.data;

public class InfoTuple
{
  private final ElementReference mReference;
  private final Object mValue;

  public InfoTuple(ElementReference reference, Object value)
  {
    mReference = reference;
    mValue = value;
  }

  public ElementReference getElementReference()
  {
    return mReference;
  }

  public Object getValue()
  {
    return mValue;
  }
}
