// Plain stand-in for the IDE host's class oracle.jdeveloper.xml.j2ee.war.WelcomeFileList, not the host's own code.
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.ElementList;

public class WelcomeFileList
{
  private final ElementList mWelcomeFiles = new ElementList();

  public ElementList getWelcomeFiles()
  {
    return mWelcomeFiles;
  }
}
