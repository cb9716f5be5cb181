// Plain stand-in for the IDE host's class oracle.jdevimpl.webapp.jsp.wizards.JspWizard, not the host's own code.
package oracle.jdevimpl.webapp.jsp.wizards;

import oracle.jdevimpl.webapp.wizards.AbstractWebAppFileWizard;

public class JspWizard extends AbstractWebAppFileWizard
{
}
