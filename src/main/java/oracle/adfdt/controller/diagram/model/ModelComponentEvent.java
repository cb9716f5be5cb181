/*
 * Pairs a model with one of its components; both are fixed at construction and have no setters.
 * The change event extends it with property values.
 */
package oracle.adfdt.controller.diagram.model;

/**
 * Event about one component of a model.
 */
public class ModelComponentEvent
{
  private Model mModel;
  private ModelComponent mModelComponent;

  public ModelComponentEvent(Model model, ModelComponent modelComponent)
  {
    mModel = model;
    mModelComponent = modelComponent;
  }

  public Model getModel()
  {
    return mModel;
  }

  public ModelComponent getModelComponent()
  {
    return mModelComponent;
  }
}
