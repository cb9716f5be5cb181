// Plain stand-in for the IDE host's class oracle.jdevimpl.webapp.html.wizards.HtmlWizard, not the host's own code.
package oracle.jdevimpl.webapp.html.wizards;

import oracle.jdevimpl.webapp.wizards.AbstractWebAppFileWizard;

public class HtmlWizard extends AbstractWebAppFileWizard
{
}
