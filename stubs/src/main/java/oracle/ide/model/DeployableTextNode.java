// Plain stand-in for the IDE host's class oracle.ide.model.DeployableTextNode, not the host's own code.
package oracle.ide.model;

public class DeployableTextNode extends TextNode
{
  public DeployableTextNode()
  {
  }

  public DeployableTextNode(java.net.URL url)
  {
    super(url);
  }
}
