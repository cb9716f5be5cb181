/*
 * Two navigation actions; the example page shape opens nothing for a class that is not defined.
 */
package oracle.adfdt.controller.diagram.shape;

/**
 * A shape that can open its code and its form bean source.
 */
public interface GoToCode
{
  public void gotoCode();

  public void gotoBean();
}
