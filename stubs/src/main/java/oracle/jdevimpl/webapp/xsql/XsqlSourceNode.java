// Plain stand-in for the IDE host's class oracle.jdevimpl.webapp.xsql.XsqlSourceNode, not the host's own code.
package oracle.jdevimpl.webapp.xsql;

import oracle.ide.model.DeployableTextNode;
import oracle.jdeveloper.runner.Browseable;

public class XsqlSourceNode extends DeployableTextNode implements Browseable
{
}
