/*
 * Drives the editor's context menu the way a user does. Each test opens the shop config, with code
 * shop.HomeBean and bean shop.HomeForm added to the start page, and right-clicks a set of selected
 * shapes. It then finds an item by its exact text in the navigate, view or dynamic section and
 * clicks it. Afterwards it checks the current editor's file, the files on disk, the diagram's
 * shapes and labels, the XML selection or the run configuration. Only HomeBean.java is written to
 * disk.
 */
package pageflow.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.adfdt.controller.diagram.PageFlowDiagramView;
import oracle.adfdt.controller.diagram.model.MenuActions;
import oracle.bali.xml.model.XmlModel;
import oracle.bm.diagrammer.event.DiagramMouseEvent;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.MenuConstants;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.runner.RunConfiguration;

import org.junit.Before;
import org.junit.Test;

/** The commands of the diagram's context menu, run from the menu as a user does. */
public class CommandsTest
{
  /**
   * A new editor is opened for each test by openShop.
   */
  private ExampleEditor mEditor;
  private ExampleDiagram mDiagram;
  /**
   * The directory of the config file; page files and sources are written and looked up here.
   */
  private File mDir;

  @Before
  public void openShop() throws Exception
  {
    // Only the element carrying start="true", the home page, gets the code and bean attributes.
    mEditor = Fixture.open(Fixture.SHOP.replace("start=\"true\"", "start=\"true\" code=\"shop.HomeBean\" bean=\"shop.HomeForm\""));
    mDiagram = Fixture.diagram(mEditor);
    mDir = URLFileSystem.toFile(mEditor.getSourceNode().getURL()).getParentFile();
    // Files.write does not create parent directories, so src/shop must exist first or the write
    // throws NoSuchFileException.
    new File(mDir, "src/shop").mkdirs();
    Files.write(new File(mDir, "src/shop/HomeBean.java").toPath(), "package shop; class HomeBean { }".getBytes());
  }

  /** Right-clicks the shapes' first one, with all of them selected, and returns the menu. */
  private ContextMenu rightClick(String... names)
  {
    // Activating the editor makes it the current one, so getCurrentView returns its view.
    mEditor.activate();
    PageFlowDiagramView view = (PageFlowDiagramView)mEditor.getCurrentView();
    // Clearing first leaves exactly the named shapes selected, whatever an earlier call had
    // selected.
    view.clearSelection();
    for (String name : names)
      view.addToSelection(Fixture.shape(mDiagram, name));
    Rectangle2D.Float r = Fixture.shape(mDiagram, names[0]).getExtent(new Rectangle2D.Float());
    // The click lands at the centre of the first shape, so the popup treats that shape as the one
    // clicked.
    view.onPopupTrigger(new DiagramMouseEvent(view, new Point2D.Float((float)r.getCenterX(), (float)r.getCenterY())));
    return view.getContextMenu();
  }

  private static JMenuItem item(ContextMenu menu, String text)
  {
    // Only these three sections are searched. Text must match exactly, and an item that is not
    // found gives null.
    for (float section : new float[] { MenuConstants.SECTION_NAVIGATE_CTXT_MENU, MenuConstants.SECTION_VIEW_CTXT_MENU,
                                       MenuConstants.SECTION_DYNAMIC_CTXT_MENU })
      for (Object item : menu.getSection(section))
        if (text.equals(((JMenuItem)item).getText()))
          return (JMenuItem)item;
    return null;
  }

  private static List<String> texts(List items)
  {
    // Each entry is cast to JMenuItem; a JMenu submenu also passes, because JMenu is a JMenuItem.
    List<String> texts = new ArrayList<String>();
    for (Object item : items)
      texts.add(((JMenuItem)item).getText());
    return texts;
  }

  private void run(String text, String... names) throws Exception
  {
    JMenuItem item = item(rightClick(names), text);
    // The check names the command, so a disabled item fails here clearly instead of the click
    // doing nothing and a later check failing.
    assertTrue(text, item.isEnabled());
    item.doClick();
    // Waiting lets the click's effects on the UI finish before any assertion.
    Main.waitForSwing();
  }

  private static String editedFile()
  {
    // Returns only the file name of the current editor's node, e.g. "home.jsp", so the directory
    // is not checked.
    Editor editor = EditorManager.getEditorManager().getCurrentEditor();
    return URLFileSystem.getFileName(editor.getContext().getNode().getURL());
  }

  @Test
  public void contextMenuItems() throws Exception
  {
    ContextMenu menu = rightClick("home");
    // Each section's order is asserted exactly, not just which items it holds.
    assertEquals(Arrays.asList("Go to Code", "Go to Page", "Create Page", "Go to Form Bean Source"),
                 texts(menu.getSection(MenuConstants.SECTION_NAVIGATE_CTXT_MENU)));
    assertEquals(Arrays.asList("Refresh Diagram from Page", "Refresh Diagram from All Pages", "Set as Default Run Target",
                               "Refresh Diagram from struts-config", "Refresh Diagram from faces-config", "Customize"),
                 texts(menu.getSection(MenuConstants.SECTION_DYNAMIC_CTXT_MENU)));
    assertEquals(Arrays.asList("Show Links in Includes", "Hide Links in Includes"),
                 texts(menu.getSection(MenuConstants.SECTION_VIEW_CTXT_MENU)));
    // getMnemonic returns an int, and the char 'A' is compared as its code, 65.
    assertEquals('A', item(menu, "Go to Page").getMnemonic());
    assertEquals('F', item(menu, "Go to Form Bean Source").getMnemonic());
    // On home, which has a bean and is the only page selected, both items are enabled.
    assertTrue(item(menu, "Go to Form Bean Source").isEnabled());
    assertTrue(item(menu, "Set as Default Run Target").isEnabled());

    menu = rightClick("toCart");
    // On the toCart link, the form bean item is disabled while Go to Code stays enabled.
    assertFalse(item(menu, "Go to Form Bean Source").isEnabled());
    assertTrue(item(menu, "Go to Code").isEnabled());

    MenuActions actions = mEditor.getMenuActions();
    ContextMenu sub = new ContextMenu(mEditor.getContext());
    // The popup items are built straight into a fresh menu, without a click, to check their
    // submenu layout.
    actions.addPopupItems(sub, true, actions.ACT_LIST);
    JMenu diagram = (JMenu)sub.getSection(MenuConstants.SECTION_DYNAMIC_CTXT_MENU).get(0);
    assertEquals("Diagram", diagram.getText());
    assertEquals('I', diagram.getMnemonic());
    // The submenu has 12 items, and Customize is the last of them, at index 11.
    assertEquals(12, diagram.getItemCount());
    assertEquals("Customize", diagram.getItem(11).getText());
  }

  @Test
  public void goesToOrCreatesPages() throws Exception
  {
    // home.jsp is written first, so Go to Page opens the existing file with no wizard. The buffer
    // text then shows it is the file on disk.
    Files.write(new File(mDir, "home.jsp").toPath(), "<html/>".getBytes());
    run("Go to Page", "home");
    assertEquals("home.jsp", editedFile());
    assertEquals("<html/>", ((oracle.ide.model.TextNode)EditorManager.getEditorManager().getCurrentEditor()
                             .getContext().getNode()).acquireTextBuffer().getText());

    // cart.jsp does not exist, so Create Page makes it and then opens it.
    run("Create Page", "cart");
    assertTrue(new File(mDir, "cart.jsp").exists());
    assertEquals("cart.jsp", editedFile());

    // Go to Page also creates a missing file: help.html is made before it opens.
    run("Go to Page", "help");
    assertTrue(new File(mDir, "help.html").exists());
    assertEquals("help.html", editedFile());

    // No wizard serves this type: its node is made directly, and opened.
    PageComponent legacy = new PageComponent();
    // The first argument becomes the shape's name and the second the page path, so the shape is
    // "legacy" and the file is legacy.cgi.
    legacy.setModelComponentImpl(new PageImpl("legacy", "/legacy.cgi"));
    mDiagram.getModel().addComponent(legacy);
    // Waiting lets the diagram gain the new component's shape before it is right-clicked.
    Main.waitForSwing();
    run("Go to Page", "legacy");
    assertEquals("legacy.cgi", editedFile());

    // The XSQL wizard asks for the file in the HTML root: cancelled, nothing is made.
    PageComponent report = new PageComponent();
    report.setModelComponentImpl(new PageImpl("report", "/report.xsql"));
    mDiagram.getModel().addComponent(report);
    Main.waitForSwing();
    File file = new File(mDir, "report.xsql");
    // The closer is set up before the command, so it is ready when the wizard's dialog appears;
    // join waits until it has acted.
    Fixture.DialogCloser cancel = new Fixture.DialogCloser(w -> Fixture.find(w, JFileChooser.class).cancelSelection());
    run("Create Page", "report");
    cancel.join();
    assertFalse(file.exists());
    // A one-element array lets the lambda hand the chooser's directory back, since captured locals
    // must be effectively final.
    File[] shownIn = new File[1];
    Fixture.DialogCloser answer = new Fixture.DialogCloser(w -> {
      JFileChooser chooser = Fixture.find(w, JFileChooser.class);
      shownIn[0] = chooser.getCurrentDirectory();
      chooser.setSelectedFile(file);
      chooser.approveSelection();
    });
    run("Create Page", "report");
    answer.join();
    // The chooser opened in the HTML root, which for this config is the config file's own
    // directory.
    assertEquals(mDir, shownIn[0]);
    assertTrue(file.exists());
    assertEquals("report.xsql", editedFile());
  }

  @Test
  public void goesToCodeAndFormBean() throws Exception
  {
    // Opens the HomeBean.java that openShop wrote.
    run("Go to Code", "home");
    assertEquals("HomeBean.java", editedFile());
    run("Go to Form Bean Source", "home");
    assertEquals("HomeForm.java", editedFile());
    // The full path is checked because the file name alone would not show that the bean resolves
    // under src/shop.
    assertEquals(new File(mDir, "src/shop/HomeForm.java"),
                 URLFileSystem.toFile(EditorManager.getEditorManager().getCurrentEditor().getContext().getNode().getURL()));
  }

  private String label(String page)
  {
    return (String)Fixture.label(Fixture.shape(mDiagram, page));
  }

  @Test
  public void refreshesFromPages() throws Exception
  {
    // Only the implementations' labels change; the shapes keep the old text until a refresh reads
    // it.
    for (String page : new String[] { "home", "cart", "help" })
      mDiagram.getModel().getComponent(page).getModelComponentImpl().setLabel(page.toUpperCase());
    run("Refresh Diagram from Page", "cart");
    // Refreshing from one page updates only the clicked page, cart, so home stays lowercase.
    assertEquals("CART", label("cart"));
    assertEquals("home", label("home"));
    run("Refresh Diagram from All Pages", "cart");
    // Refreshing from all pages brings home and help up to date as well.
    assertEquals(Arrays.asList("HOME", "HELP"), Arrays.asList(label("home"), label("help")));
  }

  @Test
  public void refreshesFromTheConfig() throws Exception
  {
    // A page added to the config file on disk, and the node reloaded as the host does: each refresh shows it.
    File config = URLFileSystem.toFile(mEditor.getSourceNode().getURL());
    // The same default charset is used to read and to write, so the text round-trips unchanged.
    Files.write(config.toPath(), new String(Files.readAllBytes(config.toPath()))
                .replace("</pageflow>", "<page id=\"news\" path=\"/news.jsp\"/></pageflow>").getBytes());
    mEditor.getSourceNode().reload();
    Main.waitForSwing();
    for (String command : new String[] { "Refresh Diagram from faces-config", "Refresh Diagram from struts-config" })
    {
      // news is removed before each command, so its return proves that command alone brought it
      // back.
      mDiagram.removeShape(Fixture.shape(mDiagram, "news"), true);
      run(command, "home");
      // The expected list is in alphabetical order, with links before pages.
      assertEquals(Arrays.asList("link toCart", "link toHelp", "page cart", "page help", "page home", "page news"),
                   Fixture.shapes(mDiagram));
    }
  }

  @Test
  public void showsAndHidesLinksInIncludes() throws Exception
  {
    // toHelp is an included link, so hiding and then showing links in includes switches its
    // visibility.
    run("Hide Links in Includes", "home");
    assertFalse(Fixture.shape(mDiagram, "toHelp").isVisible());
    run("Show Links in Includes", "home");
    assertTrue(Fixture.shape(mDiagram, "toHelp").isVisible());
  }

  @Test
  public void customizesThePageElement() throws Exception
  {
    // Created with no action, this closer only records the dialog's title while closing it.
    Fixture.DialogCloser closer = new Fixture.DialogCloser();
    run("Customize", "cart");
    closer.join();
    assertEquals("Customize page", closer.title);
    XmlModel xml = mEditor.getSourceNode().getXmlContext(mEditor.getProject()).getModel();
    // The XML selection is the cart element, so the component was selected before the customizer
    // opened.
    assertEquals("cart", ((org.w3c.dom.Element)xml.getSelection().getFirstSelectedNode()).getAttribute("id"));
  }

  @Test
  public void setsTheDefaultRunTarget() throws Exception
  {
    // With two pages selected the command is disabled; it needs exactly one page.
    assertFalse(item(rightClick("cart", "help"), "Set as Default Run Target").isEnabled());
    run("Set as Default Run Target", "cart");
    assertSame(Fixture.shape(mDiagram, "cart"), mDiagram.getStartNode());
    assertEquals(new File(mDir, "cart.jsp"),
                 URLFileSystem.toFile(RunConfiguration.getInstance(mEditor.getProject()).getTargetURL()));
    // The old start page's flag becomes null, not FALSE.
    assertNull(((PageComponent)mDiagram.getModel().getComponent("home")).getStart());
  }
}
