// Plain stand-in for the IDE host's class oracle.jdevimpl.webapp.jsp.taglibraries.jsf.JsfJspWizard, not the host's own code.
package oracle.jdevimpl.webapp.jsp.taglibraries.jsf;

import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdevimpl.webapp.wizards.AbstractWebAppFileWizard;

public class JsfJspWizard extends AbstractWebAppFileWizard
{
  private final FacesConfig mFacesConfig;

  public JsfJspWizard()
  {
    this(null);
  }

  public JsfJspWizard(FacesConfig facesConfig)
  {
    mFacesConfig = facesConfig;
  }

  public FacesConfig getFacesConfig()
  {
    return mFacesConfig;
  }
}
