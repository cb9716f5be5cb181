// Plain stand-in for the IDE host's class oracle.jdeveloper.runner.Browseable, not the host's own code.
package oracle.jdeveloper.runner;

/** A node that can be run in a browser. */
public interface Browseable
{
}
