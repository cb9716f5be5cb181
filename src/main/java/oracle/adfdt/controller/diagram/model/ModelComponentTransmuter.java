package oracle.adfdt.controller.diagram.model;

/**
 * <P>
 * The ModelComponentTransmuter defines the interface that model component
 * transmuters must implement to support the transmute process. During the
 * transmute process every ModelComponent of the source Model is handed to the
 * ModelComponentTransmuters that are registered for the matching ModelComponent
 * class, and each of them is executed for that ModelComponent.
 * </P>
 * <P>
 * A ModelComponentTransmuter should typically create a matching ModelComponentImpl
 * for the target Model. The matching ModelComponentImpl is added to the target model
 * by calling the setModelComponentImpl() method on the source ModelComponent that is
 * to be transmuted. The subclass should override as needed.
 * </P>
 */
public abstract class ModelComponentTransmuter implements Transmuter
{
  /**
   * Validate that this transmuter is allowed to transmute between
   * the classes involved.
   * @param fromComponent the component to validate
   * @return true, if validation succeeded and false, if not.
   */
  protected boolean preTransmuteValidate(ModelComponent fromComponent) {      
    // Validation passes when the component's model type equals either this transmuter's target or
    // its source model type; any other type fails.
    boolean retVal = true;
    
    // A component without a model cannot be matched against either type, so it is rejected before
    // getModel() is used below.
    if (fromComponent == null || fromComponent.getModel() == null)
      return false;

    if (!fromComponent.getModel().getType().equals(toModelType())) {
      if (!fromComponent.getModel().getType().equals(fromModelType()))
        retVal = false;
    }

    return retVal;
  }
  
  public void transmute(ModelComponent fromComponent, ModelImpl toModelImpl) 
    throws Exception
  {
    // A failed check stops the transmute before any impl is created, so the source component keeps
    // the impl it already has.
    if (!preTransmuteValidate(fromComponent)) {
      throw new TransmuteException("Pre transmute validation failed for " + 
                                   fromComponent);
    }

    // Create the default ModelComponentImpl for the target model
    // that we'll set against the from ModelComponent
    ModelComponentImpl toComponentImpl = 
      newModelComponentImpl(fromComponent, toModelImpl);
    // Setting the impl on the source component is what adds it to the target model, so subclasses
    // that override newModelComponentImpl still depend on this step.
    fromComponent.setModelComponentImpl(toComponentImpl);
  }
  
  /**
   * Create a new ModelComponentImpl that can be used to transmute the
   * ModelComponent. This is the default implementation that should be
   * used when there aren't other data dependencies that need to
   * be configured upon the ModelComponentImpl.
   * @param fromComponent The from ModelComponent to make the target of the transmute
   * @param toModelImpl the model that the from component is to transmute onto
   * @return the ModelComponentImpl to set on the fromComponent
   * @throws Exception
   */
  protected ModelComponentImpl newModelComponentImpl
    (ModelComponent fromComponent, ModelImpl toModelImpl) throws Exception
  {
    ModelComponentImpl toComponent =
      toModelImpl.newModelComponentImpl(fromComponent);
    // Id and label are copied so that the target impl matches the component it was made from.
    toComponent.setId(fromComponent.getId());
    toComponent.setLabel(fromComponent.getLabel());
    toComponent.setModel(toModelImpl);

    return toComponent;
  }

  /**
   * Gets an array of ModelComponent types that this transmutable
   * class manages transmutes for.
   * @return the array of ModelComponent classes managed by this transmuter.
   */
  public abstract Class[] getTransmutables();
}
