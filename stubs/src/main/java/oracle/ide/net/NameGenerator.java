// Plain stand-in for the IDE host's class oracle.ide.net.NameGenerator, not the host's own code.
package oracle.ide.net;

public interface NameGenerator
{
  String nextName();
}
