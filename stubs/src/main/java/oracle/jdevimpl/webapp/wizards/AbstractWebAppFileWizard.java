// Plain stand-in for the IDE host's class oracle.jdevimpl.webapp.wizards.AbstractWebAppFileWizard, not the host's own code.
package oracle.jdevimpl.webapp.wizards;

import java.io.IOException;
import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ide.wizard.Wizard;

/** Creates the file given by the default-URL parameter, empty, and saves it. */
public abstract class AbstractWebAppFileWizard extends Wizard
{
  public static final String DEFAULT_URL_INVOKE_PARAM_KEY = "DefaultURL";

  public boolean invoke(Context context, String[] params)
  {
    URL url = null;
    for (int i = 0; params != null && i + 1 < params.length; i += 2)
      if (DEFAULT_URL_INVOKE_PARAM_KEY.equals(params[i]))
        url = URLFactory.newURL(params[i + 1]);
    if (url == null)
      return false;
    try
    {
      TextNode node = (TextNode) NodeFactory.findOrCreate(url);
      node.save();
      return true;
    }
    catch (InstantiationException | IllegalAccessException | IOException e)
    {
      return false;
    }
  }
}
