/*
 * The exception is unchecked, so callers need not declare it; its message is fixed and it has no
 * cause.
 */
package oracle.adfdt.controller.diagram.model;

/**
 * Thrown when a component is used that has no ModelComponentImpl.
 */
public class ImplementationNotSetException extends RuntimeException
{
  public ImplementationNotSetException()
  {
    super("ModelComponentImpl not set");
  }
}
