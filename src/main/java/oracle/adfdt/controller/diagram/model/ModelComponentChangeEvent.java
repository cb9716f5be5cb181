/*
 * Extends the component event with the changed property's name and its new and old values. All
 * three are set once in the constructor and only read afterwards. Nothing checks them, so any of
 * them may be null.
 */
package oracle.adfdt.controller.diagram.model;

/**
 * Event sent when a property of a component changes, with its new and old value.
 */
public class ModelComponentChangeEvent extends ModelComponentEvent
{
  private String mChangedProperty;
  private Object mNewValue;
  private Object mOldValue;

  public ModelComponentChangeEvent(Model model, ModelComponent modelComponent,
                                   String changedProperty, Object newValue,
                                   Object oldValue)
  {
    super(model, modelComponent);
    mChangedProperty = changedProperty;
    mNewValue = newValue;
    mOldValue = oldValue;
  }

  public String getChangedProperty()
  {
    return mChangedProperty;
  }

  public Object getNewValue()
  {
    return mNewValue;
  }

  public Object getOldValue()
  {
    return mOldValue;
  }
}
