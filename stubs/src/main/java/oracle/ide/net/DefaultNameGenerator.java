// Plain stand-in for the IDE host's class oracle.ide.net.DefaultNameGenerator, not the host's own code.
package oracle.ide.net;

/** Gives base1.ext, base2.ext and so on. */
public class DefaultNameGenerator implements NameGenerator
{
  private final String mBase;
  private final String mExtension;
  private int mCount;

  public DefaultNameGenerator(String base, String extension)
  {
    mBase = base;
    mExtension = extension;
  }

  public String nextName()
  {
    return mBase + (++mCount) + mExtension;
  }
}
