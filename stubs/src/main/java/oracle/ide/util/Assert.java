// Plain stand-in for the IDE host's class oracle.ide.util.Assert, not the host's own code.
package oracle.ide.util;

public class Assert
{
  public static void println(String message)
  {
    System.err.println(message);
  }

  public static void printStackTrace()
  {
    new Exception("Stack trace").printStackTrace();
  }

  public static void printStackTrace(Throwable t)
  {
    t.printStackTrace();
  }

  public static void printStackTrace(boolean condition, String message)
  {
    if (condition)
      new Exception(message).printStackTrace();
  }
}
