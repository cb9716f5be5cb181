package pageflow.example;

import oracle.adfdt.controller.diagram.DiagramUtils;
import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.PageFlowDiagramView;
import oracle.adfdt.controller.diagram.registry.RPageFlowDiagram;
import oracle.adfdt.controller.diagram.registry.RPageFlowShape;
import oracle.bm.diagrammer.registry.RBaseDiagramComponent;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.ide.model.Project;

/**
 * Registers the example page flow diagram type: its shapes, view, diagram, editor and model node.
 */
public class ExampleRegistry extends RPageFlowDiagram
{
  public static final String TYPE = "ExamplePageFlow";

  public ExampleRegistry()
  {
    super(TYPE);
  }

  protected RBaseDiagramComponent getBaseDiagramComponent()
  {
    RBaseDiagramComponent shapes = new RBaseDiagramComponent();
    shapes.registerShape("Page", new RPageFlowShape("Page", PageShape.class, false));
    shapes.registerShape("PageLink", new RPageFlowShape("PageLink", LinkShape.class, true));
    return shapes;
  }

  protected Class getDiagramViewClass()
  {
    return PageFlowDiagramView.class;
  }

  protected Class getDiagramClass()
  {
    return ExampleDiagram.class;
  }

  protected Class getEditorClass()
  {
    return ExampleEditor.class;
  }

  protected Class getModelNodeClass()
  {
    return ExampleModelNode.class;
  }
}
