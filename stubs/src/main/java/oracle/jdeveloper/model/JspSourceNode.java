// Plain stand-in for the IDE host's class oracle.jdeveloper.model.JspSourceNode, not the host's own code.
package oracle.jdeveloper.model;

import oracle.ide.model.DeployableTextNode;
import oracle.jdeveloper.runner.Browseable;

public class JspSourceNode extends DeployableTextNode implements Browseable
{
}
