// Plain stand-in for the IDE host's class oracle.ide.help.HelpInfo, not the host's own code.
package oracle.ide.help;

public class HelpInfo
{
}
