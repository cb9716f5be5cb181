/*
 * Whole-model initialization gets a ModelEvent. Adding, removing and selecting a component get a
 * ModelComponentEvent. Only property changes get the change event, which also carries the new and
 * old values.
 */
package oracle.adfdt.controller.diagram.model;

/**
 * Listener to the changes of a Model.
 */
public interface ModelListener
{
  public void modelInitialized(ModelEvent modelEvent);

  public void modelComponentAdded(ModelComponentEvent modelComponentEvent);

  public void modelComponentRemoved(ModelComponentEvent modelComponentEvent);

  public void modelComponentChanged(ModelComponentChangeEvent modelComponentChangeEvent);

  public void modelComponentSelected(ModelComponentEvent modelComponentEvent);
}
