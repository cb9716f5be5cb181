/*
 * The diagram node paired with a config node. It observes that node and reads it into the model
 * again whenever it is reloaded, before the usual update runs. The model it creates reads from
 * whatever source node is set at that moment.
 */
package pageflow.example;

import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.navigator.PageFlowModelNode;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.util.Assert;

/**
 * The diagram node beside a config file; it observes the config node.
 */
public class ExampleModelNode extends PageFlowModelNode
{
  private XMLSourceNode mSourceNode;

  public ExampleModelNode()
  {
    super(ExampleRegistry.TYPE);
  }

  public XMLSourceNode getSourceNode()
  {
    return mSourceNode;
  }

  public void setSourceNode(XMLSourceNode sourceNode)
  {
    // The node observes at most one config node: the old one is detached before the new one is
    // attached.
    if (mSourceNode != null)
      mSourceNode.detach(this);
    mSourceNode = sourceNode;
    if (sourceNode != null)
      sourceNode.attach(this);
  }

  /**
   * A reloaded config node is read again into the model, before the diagram refreshes.
   */
  public void update(Object observed, UpdateMessage change)
  {
    // The model is reloaded only when this node's own config node reports a reload and a model
    // already exists.
    if (observed == getSourceNode() && change.getMessageID() == UpdateMessage.OBJECT_RELOADED && getModel() != null)
    {
      try
      {
        getModel().reloadModel();
      }
      catch (Exception e)
      {
        // A failed reload is logged and the update still goes on.
        Assert.printStackTrace(e);
      }
    }
    // Called after the reload, so the diagram refreshes against the new components.
    super.update(observed, change);
  }

  protected Model createModel(Project pProject)
  {
    // The source node must be set before this call, or the model reads nothing.
    return new Model(new ExampleModelImpl(getSourceNode()));
  }
}
