// Plain stand-in for the IDE host's class oracle.bm.diagrammer.ui.GenericPanelContentHandler, not the host's own code.
package oracle.bm.diagrammer.ui;

import oracle.bm.diagrammer.ui.shape.BasePanel;

/** Makes a preferences panel of a class, for the given keys of a namespace. */
public class GenericPanelContentHandler
{
  private final Class mPanelClass;
  private final String[] mKeys;
  private final String mNamespace;
  private final String mPresentationName;

  public GenericPanelContentHandler(Class panelClass, String[] keys, String namespace, String presentationName,
                                    boolean initialSelection)
  {
    mPanelClass = panelClass;
    mKeys = keys;
    mNamespace = namespace;
    mPresentationName = presentationName;
  }

  public Class getPanelClass() { return mPanelClass; }
  public String[] getKeys() { return mKeys; }
  public String getNamespace() { return mNamespace; }
  public String getPresentationName() { return mPresentationName; }

  public BasePanel createPanel() throws Exception
  {
    return (BasePanel) mPanelClass.getConstructor().newInstance();
  }
}
