// Plain stand-in for the IDE host's class oracle.ide.model.Attributes, not the host's own code.
package oracle.ide.model;

/** A set of attribute bits. */
public class Attributes
{
  private int mBits;

  public boolean isSet(int attribute)
  {
    return (mBits & attribute) == attribute;
  }

  public void set(int attribute)
  {
    mBits |= attribute;
  }

  public void unset(int attribute)
  {
    mBits &= ~attribute;
  }

  public Attributes duplicate()
  {
    Attributes copy = new Attributes();
    copy.mBits = mBits;
    return copy;
  }
}
