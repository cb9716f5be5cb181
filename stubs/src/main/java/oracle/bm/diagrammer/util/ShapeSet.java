// Plain stand-in for the IDE host's class oracle.bm.diagrammer.util.ShapeSet, not the host's own code.
package oracle.bm.diagrammer.util;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import oracle.bm.diagrammer.shape.DiagramShape;

public interface ShapeSet
{
  Iterator shapes();

  Iterator shapes(Class type);

  int size();

  int size(Class type);

  boolean isEmpty();

  boolean contains(Object shape);

  void addShape(DiagramShape shape);

  void removeShape(DiagramShape shape);

  ShapeSet copy();

  Rectangle2D.Float getExtent(Rectangle2D.Float rect);
}
