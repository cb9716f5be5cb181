// Plain stand-in for the IDE host's class oracle.jdeveloper.java.CacheSupport, not the host's own code.
package oracle.jdeveloper.java;

public class CacheSupport
{
  private int mUsers;

  public synchronized void beginCacheUse()
  {
    mUsers++;
  }

  public synchronized void endCacheUse()
  {
    mUsers--;
  }

}
