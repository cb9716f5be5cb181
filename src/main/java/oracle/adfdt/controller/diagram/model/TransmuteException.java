/*
 * A checked exception with the four usual constructors, so a transmute failure can carry a
 * message, a cause, both, or neither.
 */
package oracle.adfdt.controller.diagram.model;

/**
 * Thrown when a model cannot be transmuted.
 */
public class TransmuteException extends Exception
{
  public TransmuteException()
  {
    super();
  }

  public TransmuteException(String message)
  {
    super(message);
  }

  public TransmuteException(Throwable cause)
  {
    super(cause);
  }

  public TransmuteException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
