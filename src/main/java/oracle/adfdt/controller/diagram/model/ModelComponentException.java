/*
 * Carries only the underlying cause; the message is taken from that cause.
 */
package oracle.adfdt.controller.diagram.model;

/**
 * Thrown when a model component cannot be made.
 */
public class ModelComponentException extends Exception
{
  public ModelComponentException(Throwable cause)
  {
    super(cause);
  }
}
