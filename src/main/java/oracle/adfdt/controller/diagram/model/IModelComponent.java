/*
 * Contract for diagram model components: a settable id and label, a tooltip and an image location
 * for display, equality, a readiness check and a settable visibility flag.
 */
package oracle.adfdt.controller.diagram.model;

public interface IModelComponent
{
  public String getId();

  public void setId(String id);

  public String getLabel();

  public void setLabel(String label);

  public String getToolTip();

  public String getImageLocation();

  public boolean equals(Object obj);

  public boolean isReady();

  public boolean isVisible();

  public void setVisible(boolean flag);
}
