// Plain stand-in for the IDE host's class oracle.ide.model.Observer, not the host's own code.
package oracle.ide.model;

public interface Observer
{
  void update(Object observed, UpdateMessage change);
}
