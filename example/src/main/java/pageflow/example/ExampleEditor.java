package pageflow.example;

import oracle.adfdt.controller.diagram.PageFlowEditor;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.navigator.PageFlowModelNode;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bm.data.ElementReference;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;

/**
 * The example's page flow editor. Its model node is the config file's name plus "_diagram".
 */
public class ExampleEditor extends PageFlowEditor
{
  public ExampleEditor()
  {
    super(ExampleRegistry.TYPE);
  }

  protected boolean isInSourceDocument(ModelComponent modelComponent)
  {
    return ((ExampleModelImpl)modelComponent.getModelComponentImpl().getModel())
      .isDeclared(modelComponent.getModelComponentImpl());
  }

  protected XMLSourceNode getSourceNode(Project project, PageFlowModelNode modelNode)
  {
    return modelNode.getSourceNode();
  }

  protected PageFlowModelNode getModelNode(Project project, XMLSourceNode sourceNode)
  {
    try
    {
      return (PageFlowModelNode)NodeFactory.findOrCreate(URLFactory.newURL(sourceNode.getURL() + "_diagram"));
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * A shape's reference names the model component with its id.
   */
  public Object resolveElementReference(ElementReference reference)
  {
    Model model = getModelNode() == null ? null : getModelNode().getModel();
    return model == null ? null : model.getComponent(String.valueOf(reference.getReferenceID()));
  }
}
