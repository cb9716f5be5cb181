// Plain stand-in for the IDE host's class oracle.jdevimpl.webapp.faces.config.FacesConfigNode, not the host's own code.
package oracle.jdevimpl.webapp.faces.config;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.Project;
import oracle.jdeveloper.faces.model.FacesConfig;

public class FacesConfigNode extends XMLSourceNode
{
  public FacesConfig getFacesConfig(Project project)
  {
    return new FacesConfig(this);
  }
}
