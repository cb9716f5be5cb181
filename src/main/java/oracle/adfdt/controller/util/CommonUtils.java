package oracle.adfdt.controller.util;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import oracle.adf.dt.managers.PageDefinitionManager;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.Selection;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Attributes;
import oracle.ide.model.Dependable;
import oracle.ide.model.DependencyConfiguration;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TechnologyScope;
import oracle.ide.model.TextNode;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.DefaultNameGenerator;
import oracle.ide.net.NameGenerator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.runner.Debugger;
import oracle.ide.util.Assert;
import oracle.ide.util.IdeUtil;
import oracle.ide.wizard.Wizard;
import oracle.ide.wizard.WizardManager;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.xml.bind.ElementList;
import oracle.jbo.dt.ui.wizards.xsqlpage.NewXSQL;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.java.CacheSupport;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.library.Library;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.runner.RunConfiguration;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdeveloper.xml.j2ee.war.WelcomeFileList;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;
import oracle.jdevimpl.webapp.html.wizards.HtmlWizard;
import oracle.jdevimpl.webapp.jsp.taglibraries.jsf.JsfJspWizard;
import oracle.jdevimpl.webapp.jsp.wizards.JspWizard;
import oracle.jdevimpl.webapp.wizards.AbstractWebAppFileWizard;
import oracle.jdevimpl.webapp.wizards.delegating.DelegatingPageWizard;
import oracle.jdevimpl.webapp.xsql.XsqlSourceNode;
import oracle.jdevimpl.wizard.xml.NewXML;

import org.w3c.dom.Node;

/**
 * General utility methods.
 *
 */
public class CommonUtils 
{

   /**
    * Shows an exception dialog for the given exception; when called off the event
    * dispatch thread the dialog is shown later on that thread.
    * 
    */
   public static final void showException(Exception ex) {
       if (!SwingUtilities.isEventDispatchThread()) {
           final Exception fex = ex;
           // Off the event dispatch thread the dialog is handed to it; on it the dialog is shown
           // directly.
           SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                   ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), fex);
               }
           });
       }
       else
           ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), ex);
   }

   
    /**
     * Modify the dirty, composite attribute.
     *
     * @param el XMLSourceNode
     */
    public static void markCompositeDirty(XMLSourceNode el, boolean dirty) {
        Attributes attributes = el.getAttributes();
        // No event fires when the flag already has the requested value.
        if (dirty == attributes.isSet(ElementAttributes.DIRTY_COMPOSITE)) {
            return;
        }
        // The copy is taken before mutation so the change event carries the previous state.
        Attributes oldAttributes = attributes.duplicate();
        if (dirty) {
            attributes.set(ElementAttributes.DIRTY_COMPOSITE);
        } else {
            attributes.unset(ElementAttributes.DIRTY_COMPOSITE);
        }
        UpdateMessage.fireAttributeChanged(el, oldAttributes);
    }


  /**
   * Invokes the "customizeNode" action on the node that is currently
   * in the selection set.
   *
   * @param context Context
   */
  public static void customize(Context context) {
      if (context == null) {
          throw new IllegalArgumentException("Null ide context");
      }
      JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(context);
      if (xmlContext == null) {
          return;
      }

      XmlModel xmlModel = xmlContext.getModel();
      if (xmlModel == null) {
          return;
      }

      // The read lock covers only reading the selection. It is released before the action runs,
      // and the finally also releases it on the early return.
      xmlModel.acquireReadLock();
      Node selected = null;
      try {
          Selection selection = xmlModel.getSelection();
          if (selection == null) {
              return;
          }

          selected = selection.getFirstSelectedNode();
      } finally {
          xmlModel.releaseReadLock();
      }
      if (selected != null) {
          Action action = xmlContext.getAction("customizeNode");
          if (action != null && action.isEnabled()) {
              ActionEvent ae = new ActionEvent(selected, ActionEvent.ACTION_PERFORMED, "customizeNode");
              action.actionPerformed(ae);
          }
      }
  }


    /**
     * Retrieve the root directory for HTML content of the project.
     */
    public static URL getHtmlRootDirectory(Project project) {
        return J2eeSettings.getInstance(project).getHtmlRootDirectory();
    }


    /**
     * Extract the relative URI from childURL to parentURL.
     *
     * If childURL lies under parentURL, the child path is returned starting
     * from the last character of the parent path; otherwise the relative
     * spec computed by URLFileSystem is returned.
     * 
     * @param parentURL parent URL.
     * @param childURL child URL.
     *
     * @return relative URI of childURL with respect to parentURL.
     */
    public static String extractRelativeUri(URL parentURL, URL childURL) {
        if (URLFileSystem.isBaseURLFor(parentURL, childURL)) {
            String parent = URLFileSystem.getPath(parentURL);
            String child = URLFileSystem.getPath(childURL);
            if (child.length() > parent.length()) {
                // Keeps the separator at the join. Example: parent path "/a/b/" and child
                // "/a/b/c.jsp" give substring(4), which is "/c.jsp". A child path no longer than
                // the parent falls through to toRelativeSpec.
                return child.substring(parent.length() - 1);
            }
        }
        return URLFileSystem.toRelativeSpec(childURL, parentURL);
    }


    /**
     * Turn the candidate name into a legal Java class name, falling back
     * to "JavaClass".
     *
     * @see #toJavaIdentifier
     */
    public static String toJavaClassName(String candidateName) {
        if (candidateName == null || candidateName.equals(""))
            candidateName = "JavaClass";
        String returnName = candidateName;
        if (!IdeUtil.isPackageIdentifier(returnName))
            returnName = toJavaIdentifier(returnName);
        
        // A converted name can still fail the check, so a failing result falls back to "JavaClass"
        // and the method never returns a name that fails it.
        if (!IdeUtil.isPackageIdentifier(returnName))
            returnName = "JavaClass";
        
        return returnName;
    }


    /**
     * Turn the passed string into a legal Java identifier by replacing
     * illegal characters with '_'.
     *
     * @param aString e.g "MyClAsS", "0Foobar"
     *
     * @return legal identifier, or "a" for a null or empty string,
     * e.g "MyClAsS", "_0Foobar"
     */
    public static String toJavaIdentifier(String aString) {
        // Guarantees charAt(0) below has a character to read.
        if (aString == null || aString.equals(""))
            aString = "a";
        StringBuffer returnString = new StringBuffer();
        int charCount = 0;
        char c = aString.charAt(charCount);
        // A first character that may only continue an identifier gets a '_' in front and is not
        // consumed, so the loop copies it too: "0Foobar" becomes "_0Foobar". A character that is
        // neither is not consumed either and the loop replaces it: "-x" becomes "_x".
        if (Character.isJavaIdentifierStart(c)) {
            returnString.append(c);
            charCount++;
        } else if (Character.isJavaIdentifierPart(c))
            returnString.append('_');
        while (charCount < aString.length()) {
            c = aString.charAt(charCount++);
            returnString.append(Character.isJavaIdentifierPart(c) ? c : '_');
        }
        return returnString.toString();
    }


  public static void setRunnableTarget(Project project, oracle.ide.model.Node node) {
    if (node != null)
      setRunnableTarget(project, node.getURL());
  }

  public static void setRunnableTarget(Project project, URL targetURL) {
    // A null project or URL is ignored.
    if (project == null || targetURL == null)
      return;
    RunConfiguration rc = RunConfiguration.getInstance(project);
    URL runURL = rc.getTargetURL();
    // The project is marked dirty only when the target actually changes.
    if (!URLFileSystem.equals(runURL, targetURL)) {
      rc.setTargetURL(targetURL);
      project.markDirty(true);
    }
  }

  /**
   * Helper to retrieve the WebApp model of the project's web.xml.
   *
   * @return the WebApp model or null if one cannot be found
   */
  public final static WebApp getWebApp(Project project) {
    return getWebApp(getWebAppNode(project));
  }

    /**
     * Helper to retrieve WebApp model from web.xml resource node.
     */
  
  public final static WebApp getWebApp(WebAppNode webAppNode) {
    // An IOException while loading web.xml is reported and gives null, the same result as a
    // missing node.
    if (webAppNode != null) {
      try {          
        return webAppNode.getWebApp();
      }
      catch (IOException ex) {
        Assert.printStackTrace(ex);
      }
    }
    return null;
  }

    /**
     * Helper to retrieve web.xml resource node from project.
     */
  
  public final static WebAppNode getWebAppNode(Project project) {
    if (project == null)
      return null;
    return WebAppNode.findInElement(project);
  }

  public final static boolean isDefined(final String value) {
    // A whitespace-only string counts as undefined.
    return value != null && value.trim().length() > 0;
  }


  /**
   * Look up a Java class by name through the project's JavaManager.
   *
   * @param classname fully qualified class name.
   *
   * @return the JavaClass, or null if the name is blank or the class
   * cannot be obtained.
   */
  public static JavaClass getJotClass(Project project, String classname) {
      // Blank names return null before any JavaManager lookup.
      if (!CommonUtils.isDefined(classname)) {
          return null;
      }
      JavaManager manager = JavaManager.getJavaManager(project);
      if (manager != null) {
          return manager.getClass(classname);
      }
      return null;
  }


    /**
     * Matches by prefix, so ".htm" and ".html" give 0 and ".jsp" and ".jspx" give 1. Comparison is
     * case-insensitive and uses the text after the last dot. Codes 2 and 5, which invokePageWizard
     * accepts, are never returned here.
     */
    public static int getPageType(String path) {
        int dot = path.lastIndexOf(".");
        if(dot != -1) {
            String extPlus = path.substring(dot+1).toUpperCase();
            if(extPlus.startsWith("HTM")) {
                return 0; // HTML
            }
            else if(extPlus.startsWith("JSP")) {
                return 1; // JSP
            }
            else if(extPlus.startsWith("XSQL")) {
                return 3; // XSQL
            }
            else if(extPlus.startsWith("XML")) {
                return 4; // XML
            }
        }
        return -1; // unknown
    }
    
    /**
     * Returns the page URL string when a page was created, otherwise null. pageType uses the same
     * codes as getPageType, plus 2 for JSF and 5 for the delegating wizard.
     */
    public static final String invokePageWizard(XMLSourceNode xmlSourceNode, Context context, String defaultURL, int pageType) {
        Wizard wizard = null;
        String[] params = null;
        boolean changeable = false;
        String urlString = defaultURL;
        switch(pageType) {
            case -1: // unknown
                wizard = null;
                break;
            case 0: // HTML
                wizard = new HtmlWizard();
                params = getNewDefaultURLInvokeParams(urlString);
                changeable = true;
                break;
            case 1: // JSP
                wizard = new JspWizard();
                params = getNewDefaultURLInvokeParams(urlString);
                changeable = true;
                break;
            case 2: // JSF
                // The JSF wizard takes either no node or a FacesConfigNode. Any other node type is
                // reported and yields null without running a wizard.
                if(xmlSourceNode == null || xmlSourceNode instanceof FacesConfigNode) {
                    if(xmlSourceNode == null) {
                        wizard = new JsfJspWizard();
                    }
                    else  {
                        FacesConfig facesConfig = ((FacesConfigNode)xmlSourceNode).getFacesConfig(context.getProject());
                        if(facesConfig == null) {
                            Assert.printStackTrace(true, "A faces configuration could not be found for the specified editor");
                            return null;
                        }
                        wizard = new JsfJspWizard(facesConfig);
                    }
                    params = getNewDefaultURLInvokeParams(urlString);
                    changeable = true;
                }
                else {
                    Assert.printStackTrace(true, "The XMLSourceNode arg must be of type FacesConfigNode for page type PageFlowConstant.PAGETYPE_JSF");
                    return null;
                }
                break;
            case 3: // XSQL
                wizard = new NewXSQL();
                params = sEmptyStringArray;
                break;
            case 4: // XML
                wizard = new NewXML();
                params = sEmptyStringArray;
                break;
            case 5: // delegating page wizard
                wizard = new DelegatingPageWizard();
                params = getNewDefaultURLInvokeParams(urlString);
                changeable = true;
                break;
            default:
                wizard = null;
                break;
        } // switch
        boolean created = false;
        if(wizard != null) {
            WizardManager wizMgr = WizardManager.getInstance();
            created = wizMgr.invokeWizard(wizard, context, params, null);
        }
        else {
            // With no wizard for the type, the URL is looked up or created as a TextNode directly.
            URL url = URLFactory.newURL(urlString);
            TextNode node = null;
            try {
                node = (TextNode)NodeFactory.findOrCreate(url);
                created = (node != null);
            }
            catch(InstantiationException ie) {
                Assert.printStackTrace(ie);
                return null;
            }
            catch(IllegalAccessException iae) {
                Assert.printStackTrace(iae);
                return null;
            }
        }
        if(created) {
            if(changeable) {
                // params holds a key/value pair, so index 1 is the default URL after URLFactory
                // has rebuilt it.
                urlString = params[1];
            }
        }
        else {
            urlString = null;
        }
        return urlString;
    }
    
    private static String[] getNewDefaultURLInvokeParams(String defaultURL) {
        if(defaultURL != null && !"".equals(defaultURL)) {
            // The wizard reads the default URL as a key/value pair. An empty or null default
            // passes no parameters.
            return new String[] {AbstractWebAppFileWizard.DEFAULT_URL_INVOKE_PARAM_KEY, URLFactory.newURL(defaultURL).toString()};
        }
        return sEmptyStringArray;
    }
    
    public static final void showEditor(final Project project, final oracle.ide.model.Node node) {
        Editor currEditor = getCurrentEditor();
        // Nothing opens unless an editor is already current; that editor becomes the view of the
        // new context.
        if(project == null || node == null || currEditor == null) {
            return;
        }
        Context cntx = Context.newIdeContext();
        cntx.setView(currEditor);
        cntx.setProject(project);
        cntx.setNode(node);
        cntx.setElement(node);
        cntx.setWorkspace(Ide.getActiveWorkspace());
        cntx.setSelection(new Element[] { node });
        EditorManager em = EditorManager.getEditorManager();
        Editor editor = em.openDefaultEditorInFrame(cntx);
        editor.activate();
        editor.show();
    }
    
    public static final NameGenerator createNameGenerator(final TechnologyScope scope, final String initName) {
        NameGenerator nameGenerator;
        // Default to .uix pages when UIX is the active technology, otherwise to .jsp.
        if(isUixTechnologyActive(scope)) {
            nameGenerator = new DefaultNameGenerator(initName, ".uix");
        }
        else {
            nameGenerator = new DefaultNameGenerator(initName, ".jsp");
        }
        return nameGenerator;
    }
    
    public static final boolean isUixTechnologyActive(TechnologyScope scope) {
        String[] keys = scope.getTechnologyKeys();
        // binarySearch needs sorted input, so the returned keys are sorted in place first. UIX
        // counts as active only when JSP is absent.
        Arrays.sort(keys);
        return (Arrays.binarySearch(keys, "UIX") >= 0) &&
               (Arrays.binarySearch(keys, "JSP") < 0);
    }
    
    /**
     * matches() must cover the whole path, so the path has to end in a dot plus three or four
     * letters. "a.jsp" and "a.html" match; "a.js" and "a" do not.
     */
    private static Pattern sExtension = Pattern.compile(".*\\.[A-Za-z][A-Za-z][A-Za-z][A-Za-z]?");
    
    public static String derivePagePath(TechnologyScope scope, String path) {
        String defaultExt = ".jsp";
        String queryString = "";
        if(path != null) {
            if(isUixTechnologyActive(scope)) {
                defaultExt = ".uix";
            }
            // Example: " my page?x=1 " becomes "my_page" + ".jsp" + "?x=1". The query string keeps
            // its '?' and is appended after any added extension.
            path = path.trim().replace(' ', '_');
            
            if(path.indexOf('?') != -1) {
                queryString = path.substring(path.indexOf('?'), path.length());
                path = path.substring(0, path.indexOf('?'));
            }
            
            if(!sExtension.matcher(path).matches()) { // - didn't end in a typical 3-4 letter extension name...
                path += defaultExt;
            }
        }
        return path + queryString;
    }
    
    /**
     * Example: "a.jsp?x=1" gives {"a.jsp", "?x=1"}. Without a '?' the whole path stays in slot 0
     * and slot 1 is null.
     */
    public static String[] getPathComponents(String path) {
        final String[] strings = new String[] {path, null};
        if(path != null && path.indexOf('?') != -1) {
            strings[1] = path.substring(path.indexOf('?'), path.length());
            strings[0] = path.substring(0, path.indexOf('?'));
        }
        return strings;
    }
    
    /**
     * This method can be used to obtain a reference to the <code>Node</code> of
     * a Java resource in the <code>Project</code>, given its fully qualified name.
     *
     * @param project the <code>Project</code> to search
     * @param clazz the Java resource to be located
     * @return the <code>Node</code> for the resource or <code>null</code>
     *         if none is found in the project.
     */
    public static oracle.ide.model.Node getJavaSourceNode(Project project,
                                         String clazz) {
        URL url = findSymbol(project, clazz);      
        if (url != null) {
            try {
                return NodeFactory.findOrCreate(url);  
            } catch (Exception ex) {
                Assert.printStackTrace(ex);
            }
        }
        return null;
    }
  
    /**
     * Find the node of a Java source file in the project source path,
     * <i>optionally</i> creating it.  If none is found, the search continues
     * in the first library dependency whose source is another project.
     * <p>
     * @param   clazz   FQN of the java class to find, e.g
     *                  "mypkg.MyClass"
     * @param   create  whether to create the node if it isn't found.
     */
    public static oracle.ide.model.Node getClassNode(Project project,
                                    String clazz,
                                    boolean create) {
        // Scan in project path.
        String source = new StringBuffer().
            append(clazz.replace('.', '/')).append(".java").toString();
        oracle.ide.model.Node node = null;
        URL[] entries = PathsConfiguration.getInstance(project).
            getProjectSourcePath().getEntries();
        for (int i = 0; i < entries.length; i++) {
            URL entry = URLFactory.newURL(entries[i], source);
            try {
                if (create)
                    node = NodeFactory.findOrCreate(entry);
                else
                    node = NodeFactory.find(entry);
            } catch (Exception ex) {
                // Any failure while looking up an entry ends the whole search with null, including
                // the dependency scan.
                return null;
            }
            if (node != null)
                break;
        }
        // Return if source node is found.
        if (node != null)
            return node;

        // Scan in dependencies.
        Iterator deps = DependencyConfiguration.getInstance(project).
            getDependencies();
        while (deps.hasNext()) {
            Dependable dep = (Dependable)deps.next();
            if (dep instanceof Library) {
                Element s = dep.getSource();
                // Only the first library sourced from another project is searched, and its result
                // is returned even when null. The identity check stops the project from recursing
                // into itself directly.
                if (s instanceof Project && s != project) {
                    return getClassNode((Project)s, clazz, create);
                }
            }
        }
        return node;
    }

    /**
     * Builds the cleaned page definition name for the given root by
     * appending "UIModel" and dropping a leading slash.  A null root
     * yields the cleaned empty name.
     */
    public static String getModelReferenceFromRoot(String root) {
        // Example: "/pages/home" becomes "pages/homeUIModel" before cleaning. Only one leading
        // slash is dropped.
        String modelRef = (root == null) ? "" : (root + "UIModel");
        if (modelRef.length() > 0 && modelRef.charAt(0) == '/')
            modelRef = modelRef.substring(1);
        return PageDefinitionManager.cleanPageDefinitionName(modelRef);
    }
    
    /**
     * Write the default content for the node using the IDE encoding:
     * XSQL tags for XSQL nodes, otherwise the default tags.
     *
     * @param node the node
     */
    public final static void initializeNode(final TextNode node) {
        if (node instanceof XsqlSourceNode) {
            writeDefaultXsqlTags(node, IdeUtil.getIdeIanaEncoding());
        }
        else {
            writeDefaultTags(node, IdeUtil.getIdeIanaEncoding());
        }
    }    

    /**
     * Write out default page tags for the given node contingent
     * on its file extension.
     *
     * @param node node that new content is being written to.
     * @param ianaCharSet encoding declared in the page.
     */
    public static final void writeDefaultTags(final TextNode node,
                                              final String ianaCharSet) {
        // The extension keeps its dot, for example ".jspx", and is taken from the full URL text.
        String ext = node.getURL().toString();
        int extIndex = ext.lastIndexOf('.');
        if (extIndex == -1) {
            Assert.printStackTrace(true, "TextNode URL has no extension");
            return;
        }
        ext = ext.substring(extIndex);        
        StringBuffer output = new StringBuffer(512);
        // Nodes that are not JSP nodes get nothing inserted, because output stays empty. ".jspx"
        // gets an XML-form document; any other JSP extension gets directive syntax.
        if ((node instanceof JspSourceNode)) {
            // In the MessageFormat patterns below, {0} is the charset and {1} is the title.
            String[] vars = new String[] {ianaCharSet, "untitled"};
            if (".JSPX".equalsIgnoreCase(ext)) { 
                String text = MessageFormat.format("<?xml version=\"1.0\" encoding=\"{0}\" ?>\n", vars);
                output.append(text);
                String text2 = MessageFormat.format(" <jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.0\">\n    <jsp:output omit-xml-declaration=\"true\" doctype-root-element=\"HTML\"\n                doctype-system=\"http://www.w3.org/TR/html4/loose.dtd\"\n                doctype-public=\"-//W3C//DTD HTML 4.01 Transitional//EN\"/>\n    <jsp:directive.page contentType=\"text/html;charset={0}\"/>\n", vars);
                output.append(text2);
                String text3 = MessageFormat.format("    <html>\n      <head>\n        <meta http-equiv=\"Content-Type\"\n              content=\"text/html; charset={0}\"/>\n        <title>{1}</title>\n      </head>\n      <body></body>\n    </html>\n</jsp:root>\n", vars);
                output.append(text3);
            }
            else {
                String text = MessageFormat.format("<%@ page contentType=\"text/html;charset={0}\"%>", new String[] {ianaCharSet});
                output.append(text).append("\n");
                output.append("<html>\n");
                output.append("<head>\n");
                text = MessageFormat.format("<meta http-equiv=\"Content-Type\" content=\"text/html; charset={0}\">", new String[] {ianaCharSet});
                output.append(text).append("\n");
                output.append("<title>");
                output.append("untitled");
                output.append("</title>\n");
                output.append("</head>\n");
                output.append("<body>\n");
                output.append("</body>\n");
                output.append("</html>\n");
            }
        }
        TextBuffer textBuffer = null;
        try {
            textBuffer = node.acquireTextBuffer();
            final String outputString = output.toString();
            char[] outputChars = outputString.toCharArray();
            // Content is inserted at offset 0 ahead of any existing text. The buffer is released
            // only if it was acquired.
            textBuffer.insert(0, outputChars);
        } finally {        
            if (textBuffer != null)
                node.releaseTextBuffer();
        }        
    }   
    
    protected static void writeDefaultXsqlTags(final TextNode node, 
                                               final String ianaCharsetName) {
        StringBuffer output = new StringBuffer(512);

        // Built by appending rather than with MessageFormat, so the single quotes around the
        // encoding are written literally. A null charset leaves out the encoding declaration.
        if (ianaCharsetName == null)
            output.append("<?xml version=\"1.0\" ?>\n");
        else
            output.append("<?xml version=\"1.0\" encoding='")
                  .append(ianaCharsetName)
                  .append("'?>\n");

        output.append("<!--\n");
        output.append("| Uncomment the following processing instruction and replace\n");
        output.append("| the stylesheet name to transform output of your XSQL Page using XSLT\n");
        output.append("<?xml-stylesheet type=\"text/xsl\" href=\"YourStylesheet.xsl\" ?>\n");
        output.append("-->\n");
        output.append("<page xmlns:xsql=\"urn:oracle-xsql\">\n");
        output.append("\n");
        output.append("</page>\n");

        TextBuffer textBuffer = null;
        try {
            textBuffer = node.acquireTextBuffer();
            final String outputString = output.toString();
            char[] outputChars = outputString.toCharArray();
            textBuffer.insert(0, outputChars);
        } finally {
            if (textBuffer != null)
                node.releaseTextBuffer();
        }
    }    
    
    /**
     * Add an <code>&lt;welcome-file&gt;</code> element to web.xml.
     *
     * If the list already has entries and its first entry differs from the
     * new file, the new file is put at the top of the welcome-file-list
     * (after clearing the list if clearAndSet is set).  An empty list just
     * gets the new file added.
     */
    public static void
    setWelcomeFile(WebAppNode webAppNode, String welcomePath, boolean clearAndSet) {
        // A null node is rejected. A failure to load the model only skips the update and the
        // commit.
        if (webAppNode == null)
            throw new IllegalArgumentException();
        WebApp webApp = null;
        try {
          webApp = webAppNode.getWebApp();
        } catch (IOException ioe) {
            Assert.printStackTrace(ioe);
        }
        if (webApp != null) {
            WelcomeFileList welcomeFileList = webApp.getWelcomeFileList();
            if (welcomeFileList == null) {
                welcomeFileList = webApp.createWelcomeFileList();
            }
            if (welcomeFileList != null) {
                ElementList welcomeFiles =
                    welcomeFileList.getWelcomeFiles();
                if (welcomePath != null && !"".equals(welcomePath)) {
                    // A stored "index.jsp" equals both "index.jsp" and "/index.jsp", ignoring
                    // case. When the first entry already equals the path, the list is left
                    // unchanged even if clearAndSet is set.
                    if (welcomeFiles.size() > 0 &&
                        !(("/" + welcomeFiles.get(0)).equalsIgnoreCase(welcomePath)) && 
                        !((String)welcomeFiles.get(0)).equalsIgnoreCase(welcomePath)) {
                        if (clearAndSet) 
                            welcomeFiles.clear();
                        welcomeFiles.add(0, welcomePath);
                    } else if (welcomeFiles.isEmpty())
                        webApp.addWelcomeFile(welcomePath);
                }
            }             
            // The node is committed whenever the model was read, including when the list was not
            // changed or welcomePath was empty.
            try {
                webAppNode.commit();
            } catch (Exception ex) {
                Assert.printStackTrace(ex);
            }
        }
    }        
    
    /**
     * Add the debugger's run and debug items to the context menu, using
     * a context whose node and selection is a RunDocument for the given context.
     */
    public static void addRunAndDebugToContextMenu(ContextMenu popup, Context context) {
        Debugger debugger = Debugger.getDebugger();        
        if (debugger != null) {
            // The debugger receives a copy of the context whose node and selection are replaced;
            // the caller's context is not modified.
            RunDocument fakeDocument = new RunDocument(context);
            Context fakeContext = new Context(context);
            fakeContext.setNode(fakeDocument);
            fakeContext.setSelection(new Element[] {fakeDocument});
            debugger.addRunAndDebugToContextMenu(popup, fakeContext);
        }
    }        
    

    private static URL findSymbol(Project project, String symbol) {
        URL outURL = null;      
        // Names without a dot are never resolved and give null. A source class is preferred over a
        // compiled class.
        boolean isQualified = symbol.indexOf('.') != -1 ;      
        if (isQualified && project != null) {
          JavaManager javaManager = JavaManager.getJavaManager(project);
          CacheSupport cacheSupport = javaManager.getCacheSupport();
          // Cache use is bracketed, and the finally ends it on every return path.
          cacheSupport.beginCacheUse();
          try {
            SourceClass sourceClass = javaManager.getSourceClass(symbol);
            if (sourceClass != null) {              
              return sourceClass.getURL();
            } 
            else {
              JavaClass javaClass = javaManager.getClass(symbol);
              if (javaClass == null) {                
                return outURL;
              }
              return javaClass.getURL();
            }
          } finally {
            cacheSupport.endCacheUse();
          }
        }
        return outURL;
    }    
    
    public final static Editor getCurrentEditor() {
        Editor editor = null;
        if (SwingUtilities.isEventDispatchThread())
            editor = EditorManager.getEditorManager().getCurrentEditor();
        else {
            Object lock = new Object();
            synchronized (lock) {
                editor = EditorManager.getEditorManager().getCurrentEditor();
            }
        }
        return editor;
    }
    
    /**
     * Shared empty array used as the wizard parameters when there are none.
     */
    protected static String[] sEmptyStringArray = {};

} // CommonUtils
