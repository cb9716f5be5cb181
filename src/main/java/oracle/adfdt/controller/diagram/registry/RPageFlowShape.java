/*
 * A registry entry: the shape class and edge flag go to RBaseShape, and the type string is kept
 * here and returned unchanged.
 */
package oracle.adfdt.controller.diagram.registry;

import oracle.bm.diagrammer.registry.RBaseShape;

/**
 * The registered shape type of page flow shapes.
 */
public class RPageFlowShape extends RBaseShape
{
  private String mType;

  public RPageFlowShape(String type, Class shapeClass, boolean edge)
  {
    super(shapeClass, edge);
    mType = type;
  }

  public String getType()
  {
    return mType;
  }
}
