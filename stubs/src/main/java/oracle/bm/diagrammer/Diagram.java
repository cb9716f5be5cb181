// Plain stand-in for the IDE host's class oracle.bm.diagrammer.Diagram, not the host's own code.
package oracle.bm.diagrammer;

import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.event.DiagramChangeEvent;
import oracle.bm.diagrammer.registry.RegisteredShape;
import oracle.bm.diagrammer.util.ShapeSet;

public interface Diagram extends DiagramElement, DiagramElementContainer
{
  AppContext getApplicationContext();

  void setPrimaryElement(ElementReference reference);

  ShapeSet getShapeSet();

  ShapeSet getContentMap();

  DiagramElement getElementByDrUID(Object drUID);

  RegisteredShape getRegisteredShape(String type);

  void notifyDocChange(DiagramChangeEvent event);
}
