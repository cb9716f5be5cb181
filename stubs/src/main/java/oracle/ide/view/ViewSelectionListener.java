// Plain stand-in for the IDE host's class oracle.ide.view.ViewSelectionListener, not the host's own code.
package oracle.ide.view;

public interface ViewSelectionListener
{
}
