/*
 * Calls the page-flow diagram helpers, the common IDE helpers, the display-options panel and the
 * resource bundles, checking what each returns and what it changes in projects, nodes, editors and
 * preferences. Most tests build their own temporary directory and project through dir() and
 * project(), so files and settings do not carry over between them. Nodes come from node(), which
 * looks up or creates the IDE node for a file URL. Dialogs raised by the helpers are answered from
 * another thread through Fixture.DialogCloser, and each test joins that closer before checking
 * what the dialog did.
 */
package pageflow.example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.adfdt.controller.Version;
import oracle.adfdt.controller.diagram.DiagramUtils;
import oracle.adfdt.controller.diagram.PageFlowArb;
import oracle.adfdt.controller.diagram.registry.PageFlowOptionsPanel;
import oracle.adfdt.controller.diagram.res.DiagramResource;
import oracle.adfdt.controller.diagram.shape.CommonRes;
import oracle.adfdt.controller.util.CommonUtils;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bm.commonIde.IDEModelerProjectContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.bm.diagrammer.ui.GenericPanelContentHandler;
import oracle.ide.config.ClientSetting;
import oracle.ide.config.Preferences;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.MenuConstants;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.EditorsOptions;
import oracle.ide.editor.RecentFile;
import oracle.ide.model.Attributes;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.model.TechnologyScope;
import oracle.ide.model.TextNode;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.NameGenerator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.ArrayResourceBundle;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.library.Library;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.runner.RunConfiguration;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;
import oracle.jdevimpl.webapp.jsp.JspFragmentSourceNode;
import oracle.jdevimpl.webapp.xsql.XsqlSourceNode;
import oracle.ide.model.DependencyConfiguration;
import oracle.ide.model.DeployableTextNode;

import org.junit.Test;

/** DiagramUtils, CommonUtils, the options panel and the bundles, called as their callers do. */
public class UtilsTest
{
  /** Reaches DiagramUtils' protected helpers, as a subclass may. */
  static class Utils extends DiagramUtils
  {
    /**
     * Passes the protected helpers through, so the test can call them without being a subclass.
     */
    static String recentEditor(oracle.ide.model.Node node) { return getRecentEditor(node); }
    static boolean pageFlowEditorOpen(XMLSourceNode node) { return isPageFlowEditorOpen(node); }
  }

  private static File dir() throws Exception
  {
    // A new temporary directory on each call, so no test sees another's files.
    return Files.createTempDirectory("utils").toFile();
  }

  private static Project project(File dir)
  {
    // The HTML root is set here because several helpers, such as getHtmlRootDirectory and
    // setWelcomeFile, derive paths from it.
    Project project = new Project(URLFactory.newFileURL(new File(dir, "p.jpr")));
    J2eeSettings.getInstance(project).setHtmlRootDirectory(URLFactory.newFileURL(new File(dir, "public_html")));
    return project;
  }

  private static <T> T node(File file) throws Exception
  {
    // The cast is unchecked, so a node of the wrong type fails only where the result is assigned.
    return (T)NodeFactory.findOrCreate(URLFactory.newFileURL(file));
  }

  @Test
  public void diagramUtils() throws Exception
  {
    File dir = dir();
    // A plain JSP can be dropped; a JSP fragment, a deployable text node and null cannot.
    assertTrue(DiagramUtils.canBeDroppedOnDiagram(node(new File(dir, "a.jsp"))));
    assertFalse(DiagramUtils.canBeDroppedOnDiagram(new JspFragmentSourceNode()));
    assertFalse(DiagramUtils.canBeDroppedOnDiagram(new DeployableTextNode()));
    assertFalse(DiagramUtils.canBeDroppedOnDiagram(null));

    File config = Fixture.config(Fixture.SHOP);
    PageFlowConfigNode configNode = Fixture.node(config);
    assertFalse(Utils.pageFlowEditorOpen(configNode));
    // A known cursor is set first, so the check below shows that openDiagram leaves the root pane
    // cursor as it found it.
    Ide.getMainWindow().getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    // The active project is set to one in the config's directory before the diagram is opened.
    Ide.setActiveProject(project(config.getParentFile()));
    assertTrue(DiagramUtils.openDiagram(configNode));
    assertEquals(Cursor.HAND_CURSOR, Ide.getMainWindow().getRootPane().getCursor().getType());
    Editor editor = EditorManager.getEditorManager().getCurrentEditor();
    // The editor openDiagram opens is explicit and is not the XML editor.
    assertTrue(EditorManager.getEditorManager().isExplicit(editor));
    assertTrue(Utils.pageFlowEditorOpen(configNode));
    assertFalse(DiagramUtils.isXMLEditorActive(editor.getContext()));

    Project project = editor.getContext().getProject();
    // The base diagram path is the first entry of the project's modelers path, so a project with
    // no entries throws ArrayIndexOutOfBoundsException.
    assertEquals(IDEModelerProjectContext.getSettings(project).getModelersPath().getEntries()[0],
                 DiagramUtils.getBaseDiagramPath(project));
    try
    {
      DiagramUtils.getBaseDiagramPath(project(dir));
      fail("a project without modelers path has a base diagram path");
    }
    catch (ArrayIndexOutOfBoundsException expected)
    {
    }

    EditorsOptions options = new EditorsOptions();
    // The recent-files list is built before it is stored; until it is saved under
    // "editors-options", getRecentEditor returns null.
    options.getLruFiles().add(new RecentFile(URLFactory.newFileURL(new File(dir, "x.xml")), "XmlEditor"));
    options.getLruFiles().add(new RecentFile(configNode.getURL(), "ExampleEditor"));
    assertNull(Utils.recentEditor(configNode));
    ClientSetting.findOrCreate("oracle.ide").putData("editors-options", options);
    // Once the list is stored, the entry matching the node's URL gives its editor name; the x.xml
    // entry is not matched.
    assertEquals("ExampleEditor", Utils.recentEditor(configNode));

    // A link id is split at the _LINKSEP_ marker into source and target ids.
    assertArrayEquals(new String[] { "home", "cart" }, DiagramUtils.unbakeLinkId("home_LINKSEP_cart"));
    assertEquals("Page", DiagramUtils.getPresentationName("Page"));
    // Known shape names are turned into display names with spaces; unknown or blank names give
    // null.
    assertEquals("Page Link", DiagramUtils.getPresentationName("PageLink"));
    assertNull(DiagramUtils.getPresentationName("Other"));
    assertNull(DiagramUtils.getPresentationName(" "));
  }

  @Test
  public void defaultPagePathAvoidsPagesOnTheDiagram() throws Exception
  {
    // The cart page's path is replaced so the diagram already uses /untitled1.jsp, and the default
    // path has to move on to /untitled2.jsp.
    ExampleEditor editor = Fixture.open(Fixture.SHOP.replace("/cart.jsp", "/untitled1.jsp"));
    File htmlRoot = new File(URLFileSystem.toFile(editor.getSourceNode().getURL()).getParentFile(), "web");
    J2eeSettings.getInstance(editor.getProject()).setHtmlRootDirectory(URLFactory.newFileURL(htmlRoot));
    assertEquals("/untitled2.jsp", DiagramUtils.getDefaultPagePath(Fixture.diagram(editor), PageShape.class));
    // Working out the default path also creates the HTML root directory.
    assertTrue(htmlRoot.isDirectory());
    assertNull(DiagramUtils.getDefaultPagePath(null, PageShape.class));
  }

  @Test
  public void pages() throws Exception
  {
    // Extensions are matched case-insensitively: .htm and .html give 0, .jsp and .jspx give 1,
    // .xsql gives 3, .xml gives 4, and .php or no extension gives -1.
    assertEquals(Arrays.asList(0, 0, 1, 1, 3, 4, -1, -1), Arrays.asList(CommonUtils.getPageType("a.htm"),
      CommonUtils.getPageType("a.HTML"), CommonUtils.getPageType("a.jsp"), CommonUtils.getPageType("a.jspx"),
      CommonUtils.getPageType("a.xsql"), CommonUtils.getPageType("a.xml"), CommonUtils.getPageType("a.php"),
      CommonUtils.getPageType("a")));

    File dir = dir();
    Context context = Context.newIdeContext();
    context.setProject(project(dir));
    // Types 0, 1, 2 and 5 create the file straight away and return its file URL, with no dialog.
    for (int type : new int[] { 0, 1, 2, 5 })
    {
      File page = new File(dir, "page" + type + ".x");
      assertEquals(URLFactory.newFileURL(page).toString(),
                   CommonUtils.invokePageWizard(null, context, page.getPath(), type));
      assertTrue(page.exists());
    }
    FacesConfigNode faces = new FacesConfigNode();
    // With type 2, a faces config as the first argument gives a result, while a plain XML node
    // gives null.
    assertNotNull(CommonUtils.invokePageWizard(faces, context, new File(dir, "f.jsp").getPath(), 2));
    assertNull(CommonUtils.invokePageWizard(new XMLSourceNode(), context, new File(dir, "g.jsp").getPath(), 2));
    File xml = new File(dir, "h.xml");
    // Type 4 opens a file chooser; the closer picks the target file and approves it from another
    // thread.
    Fixture.DialogCloser answer = new Fixture.DialogCloser(w -> {
      Fixture.find(w, JFileChooser.class).setSelectedFile(xml);
      Fixture.find(w, JFileChooser.class).approveSelection();
    });
    // This branch returns the chosen path, not a URL, and the file exists after the closer is
    // joined.
    assertEquals(xml.getPath(), CommonUtils.invokePageWizard(null, context, xml.getPath(), 4));
    answer.join();
    assertTrue(xml.exists());
    String php = URLFactory.newFileURL(new File(dir, "i.php")).toString();
    // Type -1 returns the given string unchanged.
    assertEquals(php, CommonUtils.invokePageWizard(null, context, php, -1));

    JspSourceNode jspx = node(new File(dir, "a.jspx"));
    // initializeNode writes a starting template chosen by the node type: JSPX gets an XML prolog,
    // a jsp:root and the title "untitled".
    CommonUtils.initializeNode(jspx);
    String text = jspx.acquireTextBuffer().getText();
    assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n <jsp:root"));
    assertTrue(text.contains("<title>untitled</title>"));
    JspSourceNode jsp = node(new File(dir, "b.jsp"));
    CommonUtils.initializeNode(jsp);
    // A plain JSP starts with a page directive for UTF-8 and an html element.
    assertTrue(jsp.acquireTextBuffer().getText().startsWith("<%@ page contentType=\"text/html;charset=UTF-8\"%>\n<html>"));
    XsqlSourceNode xsql = node(new File(dir, "c.xsql"));
    CommonUtils.initializeNode(xsql);
    assertTrue(xsql.acquireTextBuffer().getText().startsWith("<?xml version=\"1.0\" encoding='UTF-8'?>"));
    TextNode html = node(new File(dir, "d.html"));
    CommonUtils.initializeNode(html);
    // An HTML text node gets no template and stays empty.
    assertEquals("", html.acquireTextBuffer().getText());

    TechnologyScope jspScope = new TechnologyScope(new String[] { "JSP" });
    TechnologyScope uix = new TechnologyScope(new String[] { "UIX", "HTML" });
    // The name is trimmed, spaces become underscores, the query string is kept, and .jsp is added
    // because the JSP scope is active.
    assertEquals("my_page.jsp?x=1", CommonUtils.derivePagePath(jspScope, " my page?x=1 "));
    assertEquals("a.html", CommonUtils.derivePagePath(jspScope, "a.html"));
    // An extension that is not a page type, such as .js, is kept and .jsp is added after it; a
    // page extension such as .html is left alone.
    assertEquals("a.js.jsp", CommonUtils.derivePagePath(jspScope, "a.js"));
    assertEquals("a.uix", CommonUtils.derivePagePath(uix, "a"));
    // With JSP in scope as well, UIX does not count as active, so .uix is used only when UIX comes
    // without JSP.
    assertFalse(CommonUtils.isUixTechnologyActive(new TechnologyScope(new String[] { "UIX", "JSP" })));
    NameGenerator names = CommonUtils.createNameGenerator(jspScope, "untitled");
    // Each generator counts from 1 and takes its extension from the scope.
    assertEquals(Arrays.asList("untitled1.jsp", "untitled2.jsp"), Arrays.asList(names.nextName(), names.nextName()));
    assertEquals("untitled1.uix", CommonUtils.createNameGenerator(uix, "untitled").nextName());

    // A path is split at '?', and the second part keeps the '?'; it is null when there is no
    // query.
    assertArrayEquals(new String[] { "a.jsp", "?x=1" }, CommonUtils.getPathComponents("a.jsp?x=1"));
    assertArrayEquals(new String[] { "a.jsp", null }, CommonUtils.getPathComponents("a.jsp"));
    // Slashes become underscores, the leading one is dropped and "UIModel" is appended; null gives
    // the empty string.
    assertEquals("pages_homeUIModel", CommonUtils.getModelReferenceFromRoot("/pages/home"));
    assertEquals("", CommonUtils.getModelReferenceFromRoot(null));
  }

  @Test
  public void javaAndProject() throws Exception
  {
    // A leading digit is kept behind an added underscore, an invalid leading character is replaced
    // by one, and the empty string becomes "a".
    assertEquals("_0Foobar", CommonUtils.toJavaIdentifier("0Foobar"));
    assertEquals("_x", CommonUtils.toJavaIdentifier("-x"));
    assertEquals("a", CommonUtils.toJavaIdentifier(""));
    assertEquals("my_page", CommonUtils.toJavaIdentifier("my page"));
    // Dots in class names are kept; an empty name or a keyword such as "class" becomes
    // "JavaClass".
    assertEquals("shop.Home", CommonUtils.toJavaClassName("shop.Home"));
    assertEquals("_0Foo", CommonUtils.toJavaClassName("0Foo"));
    assertEquals("JavaClass", CommonUtils.toJavaClassName(""));
    assertEquals("JavaClass", CommonUtils.toJavaClassName("class"));
    assertTrue(CommonUtils.isDefined("x"));
    assertFalse(CommonUtils.isDefined("  "));

    File dir = dir();
    Project project = project(dir);
    File src = new File(dir, "src");
    new File(src, "shop").mkdirs();
    Files.write(new File(src, "shop/Home.java").toPath(), "package shop;".getBytes());
    // The source root must be on the project's source path for the class lookups below to find
    // shop.Home.
    PathsConfiguration.getInstance(project).getProjectSourcePath().add(URLFactory.newFileURL(src));
    // Project sources resolve to source classes and platform classes by name; a blank name gives
    // null.
    assertTrue(CommonUtils.getJotClass(project, "shop.Home") instanceof oracle.javatools.parser.java.v2.model.SourceClass);
    assertEquals("java.lang.String", CommonUtils.getJotClass(project, "java.lang.String").getName());
    assertNull(CommonUtils.getJotClass(project, " "));
    assertEquals(URLFactory.newFileURL(new File(src, "shop/Home.java")), CommonUtils.getJavaSourceNode(project, "shop.Home").getURL());
    // An unqualified or missing class name gives no source node.
    assertNull(CommonUtils.getJavaSourceNode(project, "Home"));
    assertNull(CommonUtils.getJavaSourceNode(project, "shop.Missing"));

    // A class of a library whose source is another project.
    File libDir = dir();
    Project lib = project(libDir);
    PathsConfiguration.getInstance(lib).getProjectSourcePath().add(URLFactory.newFileURL(libDir));
    oracle.ide.model.Node libClass = node(new File(libDir, "lib/Util.java"));
    Project app = project(dir());
    // The first library wraps app itself, and the lookup still reaches the class in lib through
    // the second library.
    DependencyConfiguration.getInstance(app).addDependency(new Library(app));
    DependencyConfiguration.getInstance(app).addDependency(new Library(lib));
    assertSame(libClass, CommonUtils.getClassNode(app, "lib.Util", false));
    assertNull(CommonUtils.getClassNode(app, "lib.Missing", false));
    Project app2 = project(dir());
    DependencyConfiguration.getInstance(app2).addDependency(new Library(project(dir())));
    DependencyConfiguration.getInstance(app2).addDependency(new Library(lib));
    assertNull("only the first library sourced from another project is searched",
               CommonUtils.getClassNode(app2, "lib.Util", false));

    // The HTML root reported is the one project() stored.
    assertEquals(URLFactory.newFileURL(new File(dir, "public_html")), CommonUtils.getHtmlRootDirectory(project));
    URL parent = URLFactory.newFileURL(dir);
    assertTrue(parent.toString().endsWith("/"));
    // The result is the child's path below the parent, starting with '/'; a child outside the
    // parent is reached with "..".
    assertEquals("/a/b.jsp", CommonUtils.extractRelativeUri(parent, URLFactory.newFileURL(new File(dir, "a/b.jsp"))));
    assertEquals("../x.jsp", CommonUtils.extractRelativeUri(URLFactory.newFileURL(new File(dir, "a")),
                                                             URLFactory.newFileURL(new File(dir, "x.jsp"))));

    TextNode page = node(new File(dir, "home.jsp"));
    // Setting a new run target marks the project dirty; setting the same URL again leaves it
    // clean.
    CommonUtils.setRunnableTarget(project, page);
    assertEquals(page.getURL(), RunConfiguration.getInstance(project).getTargetURL());
    assertTrue(project.isDirty());
    project.markDirty(false);
    CommonUtils.setRunnableTarget(project, page.getURL());
    assertFalse("the same target does not mark the project", project.isDirty());
    // A null node or a null project leaves the stored target unchanged.
    CommonUtils.setRunnableTarget(project, (oracle.ide.model.Node)null);
    CommonUtils.setRunnableTarget(null, page.getURL());
    assertEquals(page.getURL(), RunConfiguration.getInstance(project).getTargetURL());

    Context context = Context.newIdeContext(page);
    ContextMenu menu = new ContextMenu(context);
    // The run and debug items are labelled with the node's file name, and the context keeps its
    // node.
    CommonUtils.addRunAndDebugToContextMenu(menu, context);
    List<String> items = new ArrayList<String>();
    for (Object item : menu.getSection(MenuConstants.SECTION_RUN_CTXT_MENU))
      items.add(((JMenuItem)item).getText());
    assertEquals(Arrays.asList("Run home.jsp", "Debug home.jsp"), items);
    assertSame(page, context.getNode());
  }

  @Test
  public void welcomeFiles() throws Exception
  {
    File dir = dir();
    Project project = project(dir);
    // With no web.xml, getWebApp gives null, and a null project gives no web app node.
    assertNull(CommonUtils.getWebApp(project));
    assertNull(CommonUtils.getWebAppNode(null));
    File webXml = new File(dir, "public_html/WEB-INF/web.xml");
    webXml.getParentFile().mkdirs();
    Files.write(webXml.toPath(), "<web-app></web-app>".getBytes());

    // With false, a new welcome file is put at the front of the list.
    CommonUtils.setWelcomeFile(CommonUtils.getWebAppNode(project), "index.jsp", false);
    assertEquals(Arrays.asList("index.jsp"), welcome(project));
    // With true, a name matching an existing entry regardless of case and a leading slash leaves
    // the list unchanged.
    CommonUtils.setWelcomeFile(CommonUtils.getWebAppNode(project), "/INDEX.jsp", true);
    assertEquals(Arrays.asList("index.jsp"), welcome(project));
    CommonUtils.setWelcomeFile(CommonUtils.getWebAppNode(project), "/home.jsp", false);
    assertEquals(Arrays.asList("/home.jsp", "index.jsp"), welcome(project));
    // With true, a new name replaces every entry, and the change is written to web.xml on disk.
    CommonUtils.setWelcomeFile(CommonUtils.getWebAppNode(project), "/start.jsp", true);
    assertEquals(Arrays.asList("/start.jsp"), welcome(project));
    assertTrue(new String(Files.readAllBytes(webXml.toPath())).contains("<welcome-file>/start.jsp</welcome-file>"));
    try
    {
      // A null web app node throws IllegalArgumentException.
      CommonUtils.setWelcomeFile(null, "/a.jsp", false);
      fail("no web.xml node");
    }
    catch (IllegalArgumentException expected)
    {
    }
  }

  /** The welcome files as web.xml holds them, read afresh. */
  private static List welcome(Project project) throws Exception
  {
    // Read through getWebApp on each call, so the list reflects what was last saved.
    WebApp webApp = CommonUtils.getWebApp(project);
    return webApp.getWelcomeFileList().getWelcomeFiles();
  }

  @Test
  public void ideHelpers() throws Exception
  {
    Fixture.DialogCloser closer = new Fixture.DialogCloser();
    // Called off the dispatch thread, the dialog is queued, so no title is seen until the closer
    // is joined.
    CommonUtils.showException(new IllegalStateException("broken"));
    assertNull("shown later on the dispatch thread", closer.title);
    closer.join();
    assertEquals("Exception", closer.title);
    closer = new Fixture.DialogCloser();
    // Called on the dispatch thread, it still shows the same "Exception" dialog.
    SwingUtilities.invokeAndWait(() -> CommonUtils.showException(new IllegalStateException("later")));
    closer.join();
    assertEquals("Exception", closer.title);

    File dir = dir();
    XMLSourceNode xml = node(new File(dir, "a.xml"));
    final List<Object> heard = new ArrayList<Object>();
    xml.attach(new Observer()
    {
      public void update(Object observed, UpdateMessage change) { heard.add(change.getData()); }
    });
    // With false, no observer is notified.
    CommonUtils.markCompositeDirty(xml, false);
    assertTrue(heard.isEmpty());
    CommonUtils.markCompositeDirty(xml, true);
    assertTrue(xml.getAttributes().isSet(ElementAttributes.DIRTY_COMPOSITE));
    // With true, the node gets the dirty-composite flag, but the attributes sent to observers do
    // not have it set.
    assertFalse(((Attributes)heard.get(0)).isSet(ElementAttributes.DIRTY_COMPOSITE));

    try
    {
      // customize needs a context and throws IllegalArgumentException on null.
      CommonUtils.customize(null);
      fail("customized without context");
    }
    catch (IllegalArgumentException expected)
    {
    }
    xml.acquireTextBuffer().insert(0, "<root><item id=\"i\"/></root>".toCharArray());
    Context context = Context.newIdeContext(xml);
    JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(context);
    final List<Object> customized = new ArrayList<Object>();
    AbstractAction action = new AbstractAction()
    {
      public void actionPerformed(ActionEvent e) { customized.add(e.getSource()); }
    };
    // customize fires the XML context's "customizeNode" action; registering a recording action
    // shows when it fires.
    xmlContext.putAction("customizeNode", action);
    CommonUtils.customize(context);
    // With nothing selected, the action is not fired.
    assertTrue("nothing is selected", customized.isEmpty());
    XmlModel model = xmlContext.getModel();
    org.w3c.dom.Node item = model.getDocument().getElementsByTagName("item").item(0);
    model.getSelection().setSelectedNodes(new org.w3c.dom.Node[] { item });
    action.setEnabled(false);
    // A disabled action is not fired even with a selection.
    CommonUtils.customize(context);
    assertTrue(customized.isEmpty());
    action.setEnabled(true);
    CommonUtils.customize(context);
    // With a selection and an enabled action, the action fires once with the selected DOM node as
    // its source, and the model's read lock is released afterwards.
    assertEquals(Arrays.asList(item), customized);
    assertFalse(model.isReadLocked());

    Project project = project(dir);
    TextNode page = node(new File(dir, "p.jsp"));
    // With a null node, the editor shown is not the page's editor, so it can be compared with the
    // one opened next.
    CommonUtils.showEditor(project, null);
    Editor current = CommonUtils.getCurrentEditor();
    CommonUtils.showEditor(project, page);
    Editor opened = CommonUtils.getCurrentEditor();
    assertTrue(current == null || current != opened);
    // The opened editor shows the page in the given project.
    assertSame(page, opened.getContext().getNode());
    assertSame(project, opened.getContext().getProject());
    assertTrue(opened.isShown());
  }

  @Test
  public void optionsPanel() throws Exception
  {
    ExampleOptionsPanel panel = new ExampleOptionsPanel();
    assertEquals("PageFlowDisplayOptions", panel.getName());
    assertEquals("Grid Size:", panel.getGridSizeLabel().getText());
    assertEquals("Snap to Grid", panel.getEnableGrid().getText());
    assertEquals('S', panel.getEnableGrid().getMnemonic());
    // The spinner ranges are 1 to 100 for grid size, 2 to 100 for list entries, and 50 to 1000 for
    // maximum width.
    assertEquals(Arrays.asList(1, 100, 2, 100, 50, 1000), Arrays.asList(panel.getGridSize().getMinimum(),
      panel.getGridSize().getMaximum(), panel.getMaxEntriesShownInList().getMinimum(),
      panel.getMaxEntriesShownInList().getMaximum(), panel.getMaxWidth().getMinimum(), panel.getMaxWidth().getMaximum()));

    Namespace prefs = new Namespace();
    prefs.put("showGrid", Boolean.TRUE);
    prefs.put("gridSpacing", Integer.valueOf(500));
    prefs.put("maxWidth", Integer.valueOf(300));
    prefs.put("paperOrientation", Integer.valueOf(1));
    // onEntry clamps the stored grid spacing of 500 to the maximum of 100, and shows orientation 1
    // as Landscape.
    panel.onEntry(prefs);
    assertTrue(panel.getShowGrid().isSelected());
    assertEquals(100, panel.getGridSize().getIntValue());
    assertEquals("Landscape", panel.getOrientation().getSelectedItem());
    panel.getShowPageBorders().setSelected(true);
    panel.getMaxWidth().setIntValue(10);
    // onExit writes the show-page-borders box under "showPageBreaks", raises the width of 10 to
    // its minimum of 50, and writes a layout style of 0 although none was set.
    panel.onExit(prefs);
    assertEquals(Boolean.TRUE, prefs.get("showPageBreaks"));
    assertEquals(Integer.valueOf(50), prefs.get("maxWidth"));
    assertEquals(Integer.valueOf(100), prefs.get("gridSpacing"));
    assertEquals(Integer.valueOf(0), prefs.get("layoutStyle"));

    // The one-argument handler uses the "displayPreference" namespace, the base panel class and
    // eight keys.
    PageFlowOptionsPanel.PanelContentHandler handler = new PageFlowOptionsPanel.PanelContentHandler("Page Flow");
    assertEquals("displayPreference", handler.getNamespace());
    assertEquals("Page Flow", handler.getPresentationName());
    assertSame(PageFlowOptionsPanel.class, handler.getPanelClass());
    assertEquals(8, handler.getKeys().length);
    handler = new PageFlowOptionsPanel.PanelContentHandler(ExampleOptionsPanel.class, new String[0], "ns", "Example", true);
    // Even with an empty key array, the full constructor reports "paperOrientation" as the eighth
    // key.
    assertEquals("paperOrientation", handler.getKeys()[7]);
    assertTrue(handler.createPanel() instanceof ExampleOptionsPanel);

    // The panel registered with the host's preferences, as its dialog shows it; OK keeps the values.
    Main.register();
    for (Object registered : Preferences.getPanels())
      if (((GenericPanelContentHandler)registered).getPanelClass() == ExampleOptionsPanel.class)
        handler = (PageFlowOptionsPanel.PanelContentHandler)registered;
    List<String> shown = new ArrayList<String>();
    // The callback lists label and check box texts and spinner and combo box names in layout
    // order, changes the grid size, then presses OK.
    Fixture.DialogCloser ok = new Fixture.DialogCloser(w -> {
      ExampleOptionsPanel options = Fixture.find(w, ExampleOptionsPanel.class);
      for (java.awt.Component c : options.getComponents())
        if (c instanceof JLabel || c instanceof JCheckBox)
          shown.add(c instanceof JLabel ? ((JLabel)c).getText() : ((JCheckBox)c).getText());
        else if (c instanceof JSpinner || c instanceof JComboBox)
          shown.add(c.getName());
      options.getGridSize().setIntValue(42);
      Fixture.find(w, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
    });
    // showDialog returns true for OK, and the changed grid size is saved in the displayPreference
    // namespace.
    assertTrue(Preferences.showDialog(handler));
    ok.join();
    assertEquals(Arrays.asList("Show Page Borders", "Show Grid", "Snap to Grid", "Grid Size:", "GridSize",
                               "Entries Shown in Lists:", "MaxEntriesShownInList", "Maximum Width:", "MaxWidth",
                               "Layout Style:", "LayoutStyle", "Page Orientation:", "Orientation"), shown);
    assertEquals(Integer.valueOf(42), Preferences.getNamespace("displayPreference").get("gridSpacing"));

    try
    {
      // A panel whose preference bundle cannot be found fails in its constructor with
      // IllegalStateException.
      new ExampleOptionsPanel()
      {
        protected String getPrefResourceBundleName() { return "pageflow.example.NoSuchBundle"; }
      };
      fail("a panel without its bundle was made");
    }
    catch (IllegalStateException expected)
    {
    }
  }

  @Test
  public void strings() throws Exception
  {
    // The title string keeps its trailing space.
    assertEquals("Cannot open diagram ", PageFlowArb.getString(PageFlowArb.NO_CONFIG_TITLE));
    assertEquals("Page Link", PageFlowArb.getInstance().getString(String.valueOf(PageFlowArb.PAGELINK_SHAPE)));
    ArrayResourceBundle ja = (ArrayResourceBundle)ResourceBundle.getBundle(PageFlowArb.class.getName(), Locale.JAPANESE);
    // The Japanese bundle holds its own text for the plain page shape, while the XML layout name
    // stays "XML".
    assertEquals("\u30DA\u30FC\u30B8", ja.getStringImpl(PageFlowArb.PLAINPAGE_SHAPE));
    assertEquals("XML", ja.getStringImpl(PageFlowArb.XML_LAYOUT_NAME));
    // getChar on the XML layout name gives 'X'.
    assertEquals('X', PageFlowArb.getChar(PageFlowArb.XML_LAYOUT_NAME));

    assertEquals("warning.svg", CommonRes.getString(CommonRes.WARNING_SYMBOL));
    ArrayResourceBundle commonJa = (ArrayResourceBundle)ResourceBundle.getBundle(CommonRes.class.getName(), Locale.JAPANESE);
    assertEquals("/oracle/adfdt/controller/images/", commonJa.getStringImpl(CommonRes.IMAGES_PATH));
    // The images path joined with the warning symbol name must locate a resource on the class
    // path.
    assertNotNull(UtilsTest.class.getResource(CommonRes.getString(CommonRes.IMAGES_PATH) + CommonRes.getString(CommonRes.WARNING_SYMBOL)));

    ResourceBundle actions = ResourceBundle.getBundle(DiagramResource.class.getName());
    for (String key : actions.keySet())
    {
      // Each ".text" key must have a ".mnemonic" key whose value occurs in the text, ignoring
      // case; a missing mnemonic key makes getString throw.
      if (key.endsWith(".text"))
      {
        String text = actions.getString(key);
        String mnemonic = actions.getString(key.replace(".text", ".mnemonic"));
        assertTrue(key, text.toLowerCase().contains(mnemonic.toLowerCase()));
      }
    }
    assertEquals("Go to Page", actions.getString(DiagramResource.GOTOPAGE_TEXT));
    assertEquals("Go to Form Bean Source", actions.getString(DiagramResource.GOTOBEAN_TEXT));

    assertEquals("10.1.3.41.57", Version.getVersion());
    // getVersion and VER_FULL must report the same string.
    assertEquals(Version.getVersion(), Version.VER_FULL);
  }
}
