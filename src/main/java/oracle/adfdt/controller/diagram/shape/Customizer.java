/*
 * One method; the example page shape implements it to open the editor's customizer.
 */
package oracle.adfdt.controller.diagram.shape;

/**
 * A shape that can be customized.
 */
public interface Customizer
{
  public void customize();
}
