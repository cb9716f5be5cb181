// Plain stand-in for the IDE host's class oracle.bm.util.ui.TriStateCheckBox, not the host's own code.
package oracle.bm.util.ui;

import javax.swing.JCheckBox;

public class TriStateCheckBox extends JCheckBox
{
}
