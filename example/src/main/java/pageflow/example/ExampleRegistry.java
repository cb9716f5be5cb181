/*
 * Describes the example diagram type to the diagrammer: page and link shapes, the page rename
 * editor, and the view, diagram, editor and model node classes. It also turns a page file dropped
 * on the diagram into a new page component and its shape.
 */
package pageflow.example;

import oracle.adfdt.controller.diagram.DiagramUtils;
import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.PageFlowDiagramView;
import oracle.adfdt.controller.diagram.registry.RPageFlowDiagram;
import oracle.adfdt.controller.diagram.registry.RPageFlowShape;
import oracle.bm.diagrammer.registry.RBaseDiagramComponent;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.adfdt.controller.util.CommonUtils;
import oracle.bm.data.ElementReference;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

/**
 * Registers the example page flow diagram type: its shapes, view, diagram, editor and model node.
 */
public class ExampleRegistry extends RPageFlowDiagram
{
  /**
   * The same type string names the editor and the model node, tying them to this registry.
   */
  public static final String TYPE = "ExamplePageFlow";

  public ExampleRegistry()
  {
    super(TYPE);
  }

  protected RBaseDiagramComponent getBaseDiagramComponent()
  {
    RBaseDiagramComponent shapes = new RBaseDiagramComponent();
    RPageFlowShape page = new RPageFlowShape("Page", PageShape.class, false);
    // Pages get the in-place rename editor; links do not.
    page.setRedactorClass(PageRedactor.class);
    shapes.registerShape("Page", page);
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

  protected boolean canBeDroppedOnDiagram(Object pSourceNode)
  {
    return DiagramUtils.canBeDroppedOnDiagram(pSourceNode);
  }

  /**
   * A dropped page file becomes a page of the model, named after the file, with its path under
   * the HTML root, and the shape returned for it.
   */
  protected DiagramShape createShapeFromDroppedElement(Project pProject, PageFlowDiagram pDiagram, Object pElement)
    throws Exception
  {
    Node node = (Node)pElement;
    // The file name must contain a dot, or the substring below throws.
    String name = URLFileSystem.getFileName(node.getURL());
    String path = CommonUtils.extractRelativeUri(CommonUtils.getHtmlRootDirectory(pProject), node.getURL());
    PageComponent page = new PageComponent();
    // Example: "pages/home.jsp" under the HTML root yields id "home" and path "/pages/home.jsp",
    // the leading slash being added when it is missing.
    page.setModelComponentImpl(new PageImpl(name.substring(0, name.lastIndexOf('.')),
                                            path.startsWith("/") ? path : "/" + path));
    // Inside beginAdd and endAdd the diagram skips drawing the new component, because this method
    // returns the shape itself; endAdd runs even if the add fails.
    pDiagram.beginAdd();
    try
    {
      pDiagram.getModel().addComponent(page);
    }
    finally
    {
      pDiagram.endAdd();
    }
    PageShape shape = new PageShape(ElementReference.createElementReference(page.getId(), "Page"));
    shape.setModelComponent(page);
    return shape;
  }
}
