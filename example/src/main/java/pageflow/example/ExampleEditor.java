/*
 * Opens the example diagram for a config node or its companion diagram node, the two being paired
 * by a "_diagram" suffix on the URL. Opening registers every menu command's receiver against the
 * current view and diagram and adds the same commands to the diagram's context menu. Shape
 * references are resolved to model components by id, and a component counts as in the source
 * document only if it was read from the config file.
 */
package pageflow.example;

import java.net.URL;

import oracle.adfdt.controller.diagram.PageFlowEditor;
import oracle.adfdt.controller.diagram.model.MenuActions;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.navigator.PageFlowModelNode;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.BaseDiagramView;
import oracle.bm.diagrammer.cmdUI.CmdUIDelegate;
import oracle.ide.controller.ContextMenu;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;

/**
 * The example's page flow editor. Its model node is the config file's name plus "_diagram".
 */
public class ExampleEditor extends PageFlowEditor
{
  /**
   * ACT_LIST and RCV_LIST are parallel arrays: the receiver at index i handles the command at
   * index i.
   */
  private final MenuActions mActions = new MenuActions();

  public ExampleEditor()
  {
    super(ExampleRegistry.TYPE);
  }

  /**
   * Registers each command's receiver with this editor, and adds the commands to the diagram's
   * context menu when it is shown.
   */
  public void open()
  {
    super.open();
    for (int i = 0; i < mActions.ACT_LIST.length; i++)
      registerInterest(mActions.RCV_LIST[i], mActions.ACT_LIST[i].getCommandId(), getCurrentView(),
                       (CmdUIDelegate)getCurrentDiagram());
    addContextMenuListener(new ContextMenuListener()
    {
      public void menuWillShow(ContextMenu menu, BaseDiagramView view)
      {
        try
        {
          // A failure while building the menu is logged, and the menu is still shown without those
          // items.
          mActions.addPopupItems(menu, false, mActions.ACT_LIST);
        }
        catch (Exception e)
        {
          Assert.printStackTrace(e);
        }
      }
    });
  }

  public MenuActions getMenuActions()
  {
    return mActions;
  }

  protected boolean isInSourceDocument(ModelComponent modelComponent)
  {
    // The component's model must be an ExampleModelImpl, or the cast throws.
    return ((ExampleModelImpl)modelComponent.getModelComponentImpl().getModel())
      .isDeclared(modelComponent.getModelComponentImpl());
  }

  /**
   * The linked source node, else the config file that the diagram node's name is made from, when
   * it exists.
   */
  protected XMLSourceNode getSourceNode(Project project, PageFlowModelNode modelNode)
  {
    if (modelNode.getSourceNode() != null)
      return modelNode.getSourceNode();
    String url = modelNode.getURL().toString();
    // Example: ".../flow.pageflow_diagram" loses its suffix and becomes ".../flow.pageflow".
    URL config = URLFactory.newURL(url.substring(0, url.length() - "_diagram".length()));
    try
    {
      return URLFileSystem.exists(config) ? (XMLSourceNode)NodeFactory.findOrCreate(config) : null;
    }
    catch (Exception e)
    {
      // Lookup failures are rethrown unchecked, since this method declares no checked exceptions.
      throw new IllegalStateException(e);
    }
  }

  protected PageFlowModelNode getModelNode(Project project, XMLSourceNode sourceNode)
  {
    try
    {
      // The reverse of getSourceNode: ".../flow.pageflow" maps to ".../flow.pageflow_diagram", the
      // extension Main registers for ExampleModelNode.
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
    // Null when no model node or model exists yet, or when no component has that id.
    Model model = getModelNode() == null ? null : getModelNode().getModel();
    return model == null ? null : model.getComponent(String.valueOf(reference.getReferenceID()));
  }
}
