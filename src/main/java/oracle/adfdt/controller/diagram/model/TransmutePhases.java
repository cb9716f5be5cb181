/*
 * There is one string per phase, five in all, and each matches one begin/complete pair of
 * TransmuteListener.
 */
package oracle.adfdt.controller.diagram.model;

/**
 * The names of the transmute phases, in the order ModelImpl runs them.
 */
public interface TransmutePhases
{
  public static final String[] TRANSMUTE_PHASES =
  { "preTransmute", "transmuteModel", "transmuteComponents", "resolveReferences", "postTransmute" };
}
