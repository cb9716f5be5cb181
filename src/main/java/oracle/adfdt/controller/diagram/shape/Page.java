/*
 * Abstract diagram node for a page. Subclasses give the page path and how to resynchronise; this
 * class turns that path into a file URL under the project's HTML root and opens it. A missing file
 * is first created through a page wizard. The project comes from the diagram's application
 * context, so the shape must be on a diagram before getProject, getPageURL or gotoPage is called.
 */
package oracle.adfdt.controller.diagram.shape;

import java.awt.Frame;
import java.net.URL;

import oracle.adfdt.controller.util.CommonUtils;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

/**
 * A page on the page flow diagram: it stands for a page file under the project's HTML root.
 */
public abstract class Page extends BasePageFlowNode
{
  public Page(ElementReference elemRef)
  {
    super(elemRef);
  }

  public Page(InfoMap rootNode)
  {
    super(rootNode);
  }

  /**
   * The page's path under the HTML root, e.g. "/home.jsp".
   */
  public abstract String getPagePath();

  /**
   * Brings the shape in step with the page.
   */
  public abstract void synchPage();

  /**
   * The project of the diagram that shows the page.
   */
  protected Project getProject()
  {
    return getDiagram().getApplicationContext().getProject();
  }

  /**
   * The page's file: its path, without a query, under the project's HTML root.
   */
  public URL getPageURL()
  {
    String path = CommonUtils.getPathComponents(getPagePath())[0];
    // A leading slash is dropped so the path resolves against the HTML root: "/home.jsp" becomes
    // "home.jsp" under that directory.
    return URLFactory.newURL(CommonUtils.getHtmlRootDirectory(getProject()), path.startsWith("/") ? path.substring(1) : path);
  }

  /**
   * Opens the page's file in its editor. A file that doesn't exist yet is first created with the
   * page wizard for its type; nothing opens when the wizard makes nothing.
   */
  public void gotoPage(Frame modalContext)
  {
    Project project = getProject();
    URL url = getPageURL();
    try
    {
      // Files that already exist skip the wizard and open directly.
      if (!URLFileSystem.exists(url))
      {
        // The wizard gets a fresh IDE context set to this project, so the new file belongs to it.
        // The page type, which picks the wizard, is derived from the URL's path.
        Context context = Context.newIdeContext();
        context.setProject(project);
        if (CommonUtils.invokePageWizard(null, context, url.toString(),
                                         CommonUtils.getPageType(url.getPath())) == null)
          return;
      }
      // By this point the file either existed already or was just made by the wizard.
      CommonUtils.showEditor(project, NodeFactory.findOrCreate(url));
    }
    catch (Exception e)
    {
      // Any failure, including one from the wizard, is shown to the user instead of being thrown.
      CommonUtils.showException(e);
    }
  }
}
