/*
 * The callbacks come in begin/complete pairs: one pair around the whole transmute, and one pair
 * for each of the five phases named in TransmutePhases. For each phase, the begin call comes
 * before its work and the complete call after it. Every callback receives a TransmuteEvent. An
 * implementer must supply all twelve methods, even where most are empty.
 */
package oracle.adfdt.controller.diagram.model;

/**
 * Told when a transmute begins and completes, and at the beginning and end of each phase.
 */
public interface TransmuteListener
{
  public void transmuteBegin(TransmuteEvent transmuteEvent);

  public void transmuteComplete(TransmuteEvent transmuteEvent);

  public void beginPreTransmute(TransmuteEvent transmuteEvent);

  public void completePreTransmute(TransmuteEvent transmuteEvent);

  public void beginTransmuteModel(TransmuteEvent transmuteEvent);

  public void completeTransmuteModel(TransmuteEvent transmuteEvent);

  public void beginTransmuteComponents(TransmuteEvent transmuteEvent);

  public void completeTransmuteComponents(TransmuteEvent transmuteEvent);

  public void beginResolveReferences(TransmuteEvent transmuteEvent);

  public void completeResolveReferences(TransmuteEvent transmuteEvent);

  public void beginPostTransmute(TransmuteEvent transmuteEvent);

  public void completePostTransmute(TransmuteEvent transmuteEvent);
}
