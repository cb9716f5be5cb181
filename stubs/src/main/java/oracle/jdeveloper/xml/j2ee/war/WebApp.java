// Plain stand-in for the IDE host's class oracle.jdeveloper.xml.j2ee.war.WebApp, not the host's own code.
package oracle.jdeveloper.xml.j2ee.war;

/** The web.xml model: its welcome-file list. */
public class WebApp
{
  private WelcomeFileList mWelcomeFileList;

  public WelcomeFileList getWelcomeFileList()
  {
    return mWelcomeFileList;
  }

  public WelcomeFileList createWelcomeFileList()
  {
    mWelcomeFileList = new WelcomeFileList();
    return mWelcomeFileList;
  }

  public void addWelcomeFile(String path)
  {
    if (mWelcomeFileList == null)
      createWelcomeFileList();
    mWelcomeFileList.getWelcomeFiles().add(path);
  }
}
