package oracle.adfdt.controller.diagram.model;

/**
 * <P>
 * The ModelTransmuter class defines the interface that model transmuters must implement
 * to support the transmute process. Model transmuters are executed for the transmute
 * phases they are registered for; each ModelTransmuter implementation should be concise
 * and only handle the tasks that it defines.
 * </P> 
 * <P>
 * A ModelTransmuter operation is initiated with a sourceModel. Note that this
 * is not the target Model, the source model is where details will be moved to
 * the target model from.
 * </P>
 */
public abstract class ModelTransmuter implements Transmuter
{
  /**
   * Validates pre-transmute attributes of this executing transmuter. Returns
   * true only if the supplied model is of this transmuter's target or source
   * model type.
   * @param sourceModel the source model to transmute from
   * @return true, if validation succeeded
   */
  protected boolean preTransmuteValidate(ModelImpl sourceModel) {
 
    // As with components, the source model must be of this transmuter's target type or its source
    // type.
    boolean retVal = true;
    
    if (sourceModel == null)
      return false;

    if (!sourceModel.getType().equals(toModelType())) {
      if (!sourceModel.getType().equals(fromModelType()))
        retVal = false;
    }

    return retVal;
  }

  /**
   * The base version only validates. Overrides skip the check unless they call super.transmute.
   */
  public void transmute(ModelImpl sourceModel) throws Exception
  {
    if (!preTransmuteValidate(sourceModel)) {
      throw new TransmuteException("Pre transmute validation failed for " + 
                                   sourceModel);
    }
  }

  /**
   * Gets the names of the transmute phases this transmuter takes part in.
   * @return the transmute phases of this transmuter.
   */
  public abstract String[] getTransmutePhases();
}
