// Plain stand-in for the IDE host's class oracle.jdevimpl.webapp.wizards.delegating.DelegatingPageWizard, not the host's own code.
package oracle.jdevimpl.webapp.wizards.delegating;

import oracle.jdevimpl.webapp.wizards.AbstractWebAppFileWizard;

public class DelegatingPageWizard extends AbstractWebAppFileWizard
{
}
