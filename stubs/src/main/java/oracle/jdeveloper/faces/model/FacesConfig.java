// Plain stand-in for the IDE host's class oracle.jdeveloper.faces.model.FacesConfig, not the host's own code.
package oracle.jdeveloper.faces.model;

import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

public class FacesConfig
{
  private final FacesConfigNode mNode;

  public FacesConfig(FacesConfigNode node)
  {
    mNode = node;
  }

  public FacesConfigNode getNode()
  {
    return mNode;
  }
}
