// Plain stand-in for the IDE host's class oracle.ide.model.Element, not the host's own code.
package oracle.ide.model;

/** Anything that can stand in a context's selection. */
public interface Element
{
}
