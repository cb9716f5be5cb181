// Plain stand-in for the IDE host's class oracle.jdevimpl.webapp.jsp.JspFragmentSourceNode, not the host's own code.
package oracle.jdevimpl.webapp.jsp;

import oracle.jdeveloper.model.JspSourceNode;

public class JspFragmentSourceNode extends JspSourceNode
{
}
