/*
 * Holds a model and an int type, both fixed at construction. The type has no named constants, so
 * listeners compare the raw number.
 */
package oracle.adfdt.controller.diagram.model;

/**
 * Event sent when a model is initialized: type 0 when it is built, 1 when it is reloaded.
 */
public class ModelEvent
{
  private Model mModel;
  private int mType;

  public ModelEvent(Model model, int type)
  {
    mModel = model;
    mType = type;
  }

  public Model getModel()
  {
    return mModel;
  }

  public int getType()
  {
    return mType;
  }
}
