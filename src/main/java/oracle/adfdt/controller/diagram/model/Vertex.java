/*
 * The start flag is a Boolean, so it can be null as well as true or false.
 */
package oracle.adfdt.controller.diagram.model;

/**
 * A node of the model; it can be the start node.
 */
public interface Vertex
{
  public Boolean getStart();

  public void setStart(Boolean start);
}
