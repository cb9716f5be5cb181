/*
 * Gives only the source and target ModelImpl classes, as raw Class objects.
 */
package oracle.adfdt.controller.diagram.model;

/**
 * A transmuter moves a model, or its components, from one ModelImpl type to another.
 */
public interface Transmuter
{
  public Class fromModelType();

  public Class toModelType();
}
