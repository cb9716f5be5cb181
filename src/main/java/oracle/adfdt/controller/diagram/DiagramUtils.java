/*
 * Static helpers for the page flow diagram. They decide whether a dragged object may land on a
 * diagram, open a node's default editor under a wait cursor, and check which editor is active,
 * open or recently used for a node. They also propose a unique page path under the project's HTML
 * root, split link ids, and map shape type names to localized labels from PageFlowArb. The methods
 * share no state; each reads IDE singletons such as the main window, the EditorManager and the
 * client settings when it is called.
 */
package oracle.adfdt.controller.diagram;

import java.awt.Cursor;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JRootPane;

import oracle.adfdt.controller.diagram.shape.Page;
import oracle.adfdt.controller.util.CommonUtils;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bm.commonIde.IDEModelerProjectContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.config.ClientSetting;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.EditorsOptions;
import oracle.ide.editor.RecentFile;
import oracle.ide.model.DeployableTextNode;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.TechnologyScope;
import oracle.ide.model.TechnologyScopeConfiguration;
import oracle.ide.net.NameGenerator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.view.View;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.runner.Browseable;
import oracle.jdevimpl.webapp.jsp.JspFragmentSourceNode;

/**
 * Utility class with static methods for diagram-related needs.
 */
public
abstract class DiagramUtils
{
    /**
     * True only for an object that is both a DeployableTextNode and Browseable, and is not a
     * JspFragmentSourceNode; null gives false.
     */
    public static boolean canBeDroppedOnDiagram(Object obj)
    {
        return (obj != null && obj instanceof DeployableTextNode
            && !(obj instanceof JspFragmentSourceNode)
            && obj instanceof Browseable);
    }

    /**
     * Opens the node's default editor in a frame and marks it explicit, returning true only when
     * an editor comes back; the finally block restores the original cursor even if opening throws.
     */
    public static boolean openDiagram(XMLSourceNode pNode)
    {
        boolean returnValue = false;
        JRootPane rootPane = Ide.getMainWindow().getRootPane();
        Cursor origCursor = rootPane.getCursor();
        rootPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
            Context ctx = Context.newIdeContext(pNode);
            EditorManager em =
              EditorManager.getEditorManager();
            Editor editor = em.openDefaultEditorInFrame(ctx);
            if (editor != null)
            {
                em.setExplicit(editor, true);
                rootPane.setCursor(origCursor);
                returnValue = true;
            }
        }
        finally
        {
            rootPane.setCursor(origCursor);
        }
        return ( returnValue );
    }

    // Returns the base Modeler Diagram Path for the specified project,
    // taken from the entry at index 0 of the modelers path array.
    public static final URL getBaseDiagramPath(Project project)
    {
        // If the modelers path has no entries, reading index 0 throws
        // ArrayIndexOutOfBoundsException.
        return IDEModelerProjectContext.getSettings(project).
            getModelersPath().getEntries()[0]; 
    }
    
    /**
     * True only when the last active view is a CodeEditor bound to this very node instance
     * (compared by reference), that node is an XMLSourceNode, and the editor's focused pane is
     * showing; a missing or non-editor view gives false.
     */
    public static boolean isXMLEditorActive(Context context)
    {
        View activeView = Ide.getMainWindow().getLastActiveView();
        Editor xmlEditor = null;
        Node node = context.getNode();
        if (activeView != null && activeView instanceof Editor)
        {
            xmlEditor = (Editor) activeView;
            Node associatedNode = xmlEditor.getContext().getNode();
            if (!(node == associatedNode) || !(node instanceof XMLSourceNode) ||
                !(xmlEditor instanceof CodeEditor) ||
                !( (CodeEditor) xmlEditor).getFocusedEditorPane().isShowing())
                return false;
            else
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans the recent files list kept as "editors-options" in the "oracle.ide" client setting and
     * returns the editor recorded for the first entry whose URL equals the node's URL; null when
     * no options are stored or nothing matches.
     */
    protected static String getRecentEditor(Node node)
    {
        URL node_url = node.getURL();
        ClientSetting cset = ClientSetting.findOrCreate("oracle.ide");
        EditorsOptions lru = (EditorsOptions) cset.getData("editors-options");
        if (lru == null)
            return null;
        ArrayList list = lru.getLruFiles();
        for (int i = 0; i < list.size(); i++)
        {
            RecentFile rf = (RecentFile) list.get(i);
            URL recentfile_url = rf.getNodeURL();
            if (node_url.equals(recentfile_url))
            {
               return rf.getEditor();
            }
        }
        return null;
    }

    /**
     * Looks through every open editor for a PageFlowEditor whose source node is the same instance
     * as the given node.
     */
    protected static boolean isPageFlowEditorOpen(XMLSourceNode node)
    {
        List allEditors = EditorManager.getEditorManager().getAllEditors();
        for (Iterator iter = allEditors.iterator(); iter.hasNext(); )
        {
            Editor currEditor = (Editor) iter.next();
            if (currEditor instanceof PageFlowEditor)
                if ((((PageFlowEditor) currEditor).getSourceNode() == node)
                )
                    return true;
        }

        return false;
    }


    /**
     * Returns null for a null diagram; otherwise it proposes a "/"-prefixed page path for a new
     * page of the given shape class, creating the HTML root directory first if it is absent.
     */
    public static String getDefaultPagePath(PageFlowDiagram diagram,
                                            Class directClass)
    {
        String path = null;
        Project p = null;
        if (diagram != null)
        {
            p = diagram.getApplicationContext().getProject();
            J2eeSettings j2eeSet = J2eeSettings.getInstance(p);
            URL htmlRoot = j2eeSet.getHtmlRootDirectory();
            if (!URLFileSystem.exists(htmlRoot))
                URLFileSystem.mkdirs(htmlRoot);

            TechnologyScopeConfiguration technologyScopeConfig =
                TechnologyScopeConfiguration.getInstance(p);
            TechnologyScope techScope = technologyScopeConfig.getTechnologyScope();
            NameGenerator nGen = CommonUtils.createNameGenerator(techScope,
                "untitled");
            // The first candidate is a unique URL in the HTML root, built from an "untitled"-based
            // name generator for the project's technology scope.
            URL newURL = URLFactory.newUniqueURL(htmlRoot, nGen);

            // Keep generating names until none clashes with a page on the diagram
            boolean conflictFound = true;
            while (conflictFound)
            {
                conflictFound = false;
                String fileName = newURL.getFile();
                if (diagram != null)
                {
                    Iterator pagesIter =
                        diagram.getContents().shapes(directClass);
                    while (pagesIter.hasNext())
                    {
                        Page aPage = (Page)pagesIter.next();
                        // if same page path found
                        String filePath = aPage.getPagePath();
                        // The clash test is a suffix match: a candidate file "/web/a.jsp" clashes
                        // with a page whose path is "a.jsp".
                        if (fileName.endsWith(filePath))
                        {
                            conflictFound = true;
                            // After a clash, names are drawn until one is not bound in the file
                            // system; that new name is then checked against the diagram's pages
                            // again.
                            do
                            {
                                newURL = URLFactory.newURL(htmlRoot,
                                                           nGen.nextName());
                            }
                            while (URLFileSystem.isBound(newURL));
                            // Leaves the page scan with conflictFound still true, so the outer
                            // loop checks the new candidate from the first page.
                            break;
                        }
                    }
                }
            }

            // Only the file name of the final URL is kept; the page path is derived from it
            // against the technology scope.
            path = URLFileSystem.getFileName(newURL);
        }

        return ((p != null) &&
             (path != null)) ? ("/" + CommonUtils.derivePagePath(TechnologyScopeConfiguration.getInstance(p).getTechnologyScope(),
                                                                 path)) : null;
    }
    
    /**
     * "_LINKSEP_" contains no regex metacharacters, so the id splits on that literal:
     * "a_LINKSEP_b" gives ["a", "b"]; a null id throws NullPointerException.
     */
    public static String[] unbakeLinkId(String linkId)
    {
        return linkId.split("_LINKSEP_");
    }
    
    /**
     * Only "Page" and "PageLink" map to labels; any other type gives null, as does a type that
     * CommonUtils.isDefined rejects.
     */
    public static String getPresentationName(String shapeType)
    {
        if (!CommonUtils.isDefined(shapeType))
        {
            return null;
        }
        String presentationName = null;
        if ("Page".equals(shapeType))
        {
            presentationName = PageFlowArb.getString(PageFlowArb.PLAINPAGE_SHAPE);
        }
        else if("PageLink".equals(shapeType))
        {
            presentationName = PageFlowArb.getString(PageFlowArb.PAGELINK_SHAPE);
        }
        return presentationName;
    }
    
    
}
