// Plain stand-in for the IDE host's class oracle.bm.util.alert.CWException, not the host's own code.
package oracle.bm.util.alert;

public class CWException extends Exception
{
  public CWException(String message)
  {
    super(message);
  }

  public CWException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
