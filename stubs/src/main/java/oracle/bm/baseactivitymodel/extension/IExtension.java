// Plain stand-in for the IDE host's class oracle.bm.baseactivitymodel.extension.IExtension, not the host's own code.
package oracle.bm.baseactivitymodel.extension;

import oracle.bm.diagrammer.shape.DiagramShape;

public interface IExtension
{
  void createSymbolicShapes(DiagramShape shape);
}
