/*
 * Lets code get from a shape or similar object back to its component.
 */
package oracle.adfdt.controller.diagram.model;

/**
 * An object that stands for a ModelComponent, such as a shape.
 */
public interface ModelComponentClient
{
  public ModelComponent getModelComponent();
}
