/*
 * Tests editing an open diagram. Most tests open the shop config with its pages home, cart and
 * help and its links toCart and toHelp. Each then acts through the diagram, its view, its editor
 * or the shape registry. They check what the model, the shapes, the drawing context, the selection
 * and the files record. The first test hooks a page's getLabel to look shapes up from inside a
 * refresh, through two static fields.
 */
package pageflow.example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import oracle.adfdt.controller.diagram.PageFlowDiagramView;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.bali.xml.gui.jdev.selection.XmlSelectionElement;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.BaseDiagram;
import oracle.bm.diagrammer.DiagramConstants;
import oracle.bm.diagrammer.cmdUI.CmdUIReceiver;
import oracle.bm.diagrammer.event.DiagramMouseEvent;
import oracle.bm.diagrammer.shape.DiagramEdge;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.util.BaseShapeSet;
import oracle.bm.render.DrawingContext;
import oracle.bm.render.MRImage;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdevimpl.webapp.jsp.JspFragmentSourceNode;

import org.junit.Test;

/** Editing the open diagram: look-ups, links, start page, copy and paste, selection, drops, shapes, rename. */
public class EditingTest
{
  /**
   * The diagram LookingPage queries. It is null outside the refresh, so other reads of the label
   * record nothing.
   */
  private static ExampleDiagram sLooking;
  /**
   * The sizes of the lookups. It is filled only while empty, so only the first label read during
   * the refresh is recorded.
   */
  private static final List<Integer> sFound = new ArrayList<Integer>();

  /** A page that looks shapes up when its label is read, as a refresh does. */
  static class LookingPage extends PageImpl
  {
    LookingPage()
    {
      super("looking", "/looking.jsp");
    }

    public String getLabel()
    {
      if (sLooking != null && sFound.isEmpty())
        for (String name : new String[] { "home", "HOME", "/home.jsp", "/HOME.jsp" })
          sFound.add(sLooking.getShape(name).size());
      return super.getLabel();
    }
  }

  @Test
  public void findsShapesByNameOrPagePath() throws Exception
  {
    // An extra page HELP is added, so "help" matches both help and HELP without the flag, giving
    // 2, and only help with true, giving 1.
    ExampleEditor editor = Fixture.open(Fixture.SHOP.replace("</pageflow>", "<page id=\"HELP\" path=\"/HELP.html\"/></pageflow>"));
    ExampleDiagram diagram = Fixture.diagram(editor);
    // Name lookup ignores case, so HOME finds home, while the path lookup just below is
    // case-sensitive, so "/CART.jsp" finds nothing.
    assertEquals(1, diagram.getShape("HOME").size());
    assertEquals("cart", ((DiagramShape)diagram.getShape("/cart.jsp").shapes().next()).getName());
    assertEquals(0, diagram.getShape("/CART.jsp").size());
    assertEquals(2, diagram.getShape("help").size());
    assertEquals(1, diagram.getShape("help", true).size());
    assertEquals(0, diagram.getShape(null).size());

    // During a refresh only the exact name is found.
    PageComponent looking = new PageComponent();
    looking.setModelComponentImpl(new LookingPage());
    // The component is put straight into the model's map, so the refresh is what first reads it
    // and calls getLabel.
    diagram.getModel().getModelComponents().put("looking", looking);
    sLooking = diagram;
    try
    {
      diagram.refreshDiagram();
      Main.waitForSwing();
    }
    finally
    {
      // Clearing the field in finally stops later label reads from recording, even if the refresh
      // throws.
      sLooking = null;
    }
    // [1, 0, 0, 0]: during the refresh the lookups that ignore case and those by path find
    // nothing.
    assertEquals(Arrays.asList(1, 0, 0, 0), sFound);
  }

  @Test
  public void showsOrHidesLinksInIncludes() throws Exception
  {
    ExampleDiagram diagram = Fixture.diagram(Fixture.open(Fixture.SHOP));
    DiagramShape toCart = Fixture.shape(diagram, "toCart");
    DiagramShape toHelp = Fixture.shape(diagram, "toHelp");
    assertTrue(toCart.isVisible());
    // toHelp is included, so it starts hidden; toCart stays visible whatever the setting.
    assertFalse("hidden on opening", toHelp.isVisible());
    diagram.setShowIncluded(false);
    assertTrue(toCart.isVisible());
    assertFalse(toHelp.isVisible());
    diagram.setShowIncluded(true);
    assertTrue(diagram.showIncluded());
    assertTrue(toHelp.isVisible());
  }

  @Test
  public void setsOneStartPage() throws Exception
  {
    ExampleDiagram diagram = Fixture.diagram(Fixture.open(Fixture.SHOP));
    PageShape home = (PageShape)Fixture.shape(diagram, "home");
    PageShape cart = (PageShape)Fixture.shape(diagram, "cart");
    assertSame(home, diagram.getStartNode());
    diagram.setStartNode(cart);
    assertSame(cart, diagram.getStartNode());
    assertEquals(Boolean.TRUE, ((PageComponent)diagram.getModel().getComponent("cart")).getStart());
    // Moving the start to cart clears home's flag to null.
    assertNull(home.getStart());
    assertTrue(diagram.hasStartNode());
  }

  @Test
  public void copiesAndPastesShapesIntoAnyDiagram() throws Exception
  {
    ExampleEditor editor = Fixture.open(Fixture.SHOP);
    final ExampleDiagram diagram = Fixture.diagram(editor);
    final DiagramShape toCart = Fixture.shape(diagram, "toCart");
    BaseShapeSet selection = new BaseShapeSet();
    // The link and both of its ends are copied together.
    selection.addShape(toCart);
    selection.addShape(Fixture.shape(diagram, "home"));
    selection.addShape(Fixture.shape(diagram, "cart"));
    diagram.copyFromDiagram(selection);
    assertEquals(3, diagram.getClippedComponents().size());
    // The copied link's targets come back as its source element, then its destination: home, then
    // cart.
    assertArrayEquals(new ElementReference[] { Fixture.shape(diagram, "home").getPrimaryElement(),
                                               Fixture.shape(diagram, "cart").getPrimaryElement() },
                      diagram.getCopiedEdgeTargets(toCart.getPrimaryElement()));

    BaseShapeSet broken = new BaseShapeSet();
    // A shape with no element reference makes the copy fail.
    broken.addShape(new PageShape((ElementReference)null));
    diagram.copyFromDiagram(broken);
    assertEquals("a failed copy keeps the clipboard", 3, diagram.getClippedComponents().size());
    // The clipboard is static on BaseDiagram, which is what lets the last clip be pasted into
    // another editor.
    assertEquals(3, BaseDiagram.getClipboard().length);

    // Renaming home after the copy shows that the paste uses the names as they were copied.
    diagram.getModel().getComponent("home").setId("start");
    paste(editor);
    // The original home is now start, so the pasted home keeps its name. The clashing cart and
    // toCart become cart2 and toCart2.
    assertEquals("the clip is as it was copied", Arrays.asList("link toCart", "link toCart2", "link toHelp", "page cart",
                               "page cart2", "page help", "page home", "page start"), Fixture.shapes(diagram));
    DiagramEdge pasted = (DiagramEdge)Fixture.shape(diagram, "toCart2");
    // Fixture.shape "home" is now the pasted page, and the pasted link joins it to cart2.
    assertSame(Fixture.shape(diagram, "home"), pasted.getSrcNode());
    assertSame(Fixture.shape(diagram, "cart2"), pasted.getDstNode());
    assertEquals("/home.jsp", ((PageComponent)diagram.getModel().getComponent("home")).getPath());

    ExampleEditor other = Fixture.open("<pageflow><page id=\"login\" path=\"/login.jsp\"/></pageflow>");
    paste(other);
    // Nothing clashes in the other diagram, so every pasted name is kept.
    assertEquals(Arrays.asList("link toCart", "page cart", "page home", "page login"),
                 Fixture.shapes(Fixture.diagram(other)));
    // The pasted component belongs to the target diagram's model, not the one it was copied from.
    assertSame(Fixture.diagram(other).getModel(), ((PageShape)Fixture.shape(Fixture.diagram(other), "cart")).getModelComponent().getModel());
  }

  private static void paste(final ExampleEditor editor) throws Exception
  {
    // The paste runs on the event thread at (600, 400), and invokeAndWait blocks until it returns.
    SwingUtilities.invokeAndWait(() -> Fixture.diagram(editor).pasteOnToDiagram(editor.getCurrentView(),
                                                                                  new Point2D.Float(600, 400), false, false));
    Main.waitForSwing();
  }

  @Test
  public void selectsInTheView() throws Exception
  {
    ExampleEditor editor = Fixture.open(Fixture.SHOP);
    ExampleDiagram diagram = Fixture.diagram(editor);
    PageFlowDiagramView view = (PageFlowDiagramView)editor.getCurrentView();
    Model model = diagram.getModel();
    DiagramShape home = Fixture.shape(diagram, "home");
    DiagramShape cart = Fixture.shape(diagram, "cart");
    DiagramShape toCart = Fixture.shape(diagram, "toCart");

    view.addToSelection(home);
    assertSame(home, diagram.getSelectedElement());
    assertSame(model.getComponent("home"), model.getSelectedComponent());
    assertTrue(diagram.isSingleSelection());
    // Selecting in the view also selects the model component and the matching element in the XML
    // model.
    assertEquals("home", ((org.w3c.dom.Element)((XmlSelectionElement)editor.getSelection()[0]).getXmlContext().getModel()
                          .getSelection().getFirstSelectedNode()).getAttribute("id"));
    view.addToSelection(cart);
    assertFalse(diagram.isSingleSelection());
    view.removeFromSelection(home);
    assertTrue(diagram.isSingleSelection());

    // A page that isn't in the config file: the model node is the IDE's selection.
    PageComponent added = new PageComponent();
    added.setModelComponentImpl(new PageImpl("added", "/added.jsp"));
    model.addComponent(added);
    Main.waitForSwing();
    view.addToSelection(Fixture.shape(diagram, "added"));
    // Without an XML element, the editor's model node becomes the selection.
    assertSame(editor.getModelNode(), editor.getSelection()[0]);

    // Right-click selects the page under the mouse; empty space leaves the selection.
    Rectangle2D.Float r = cart.getExtent(new Rectangle2D.Float());
    view.onPopupTrigger(new DiagramMouseEvent(view, new Point2D.Float((float)r.getCenterX(), (float)r.getCenterY())));
    assertSame(cart, diagram.getSelectedElement());
    // A right-click at (-500, -500) hits no shape: cart stays selected and a menu is still built.
    view.onPopupTrigger(new DiagramMouseEvent(view, new Point2D.Float(-500, -500)));
    assertSame(cart, diagram.getSelectedElement());
    assertNotNull(view.getContextMenu());

    BaseShapeSet edges = new BaseShapeSet();
    edges.addShape(toCart);
    assertFalse(view.isCutable(edges));
    // A set of edges alone can be neither cut nor copied; adding one page makes the set cuttable.
    assertFalse(view.isCopyable(edges));
    edges.addShape(home);
    assertTrue(view.isCutable(edges));

    view.clearSelection();
    view.addToSelection(home);
    for (int cmd : new int[] { DiagramConstants.CMD_NODE_HEIGHT_DEFAULT, DiagramConstants.CMD_NODE_WIDTH_DEFAULT,
                               DiagramConstants.CMD_NODE_SIZE_DEFAULT })
    {
      // For a selected page, the query (true) reports DISABLED while running the command (false)
      // reports HANDLED.
      assertEquals(CmdUIReceiver.Result.DISABLED, editor.handleCommand(cmd, true));
      assertEquals(CmdUIReceiver.Result.HANDLED, editor.handleCommand(cmd, false));
    }
    view.clearSelection();
    view.addToSelection(toCart);
    // With only the link selected, the size query is ENABLED.
    assertEquals(CmdUIReceiver.Result.ENABLED, editor.handleCommand(DiagramConstants.CMD_NODE_SIZE_DEFAULT, true));
  }

  @Test
  public void dropsPageFilesSideBySide() throws Exception
  {
    final ExampleEditor editor = Fixture.open(Fixture.SHOP);
    final ExampleDiagram diagram = Fixture.diagram(editor);
    File dir = URLFileSystem.toFile(editor.getSourceNode().getURL()).getParentFile();
    Node news = NodeFactory.findOrCreate(URLFactory.newFileURL(new File(dir, "news.jsp")));
    Node about = NodeFactory.findOrCreate(URLFactory.newFileURL(new File(dir, "about.jsp")));
    JspFragmentSourceNode fragment = new JspFragmentSourceNode();
    TextNode text = new TextNode(URLFactory.newFileURL(new File(dir, "notes.txt")));
    final InfoMap[] drop = nodes(news, fragment, about, text);
    final ExampleRegistry registry = Main.register();
    // Of news, the fragment, about and the text file, 2 are accepted: the two JSP pages.
    assertEquals(2, registry.canAcceptList(diagram, drop, false));
    // The list led by the fragment gives 0, even though news is accepted in the first list, and so
    // does an empty list.
    assertEquals(0, registry.canAcceptList(diagram, nodes(fragment, news), false));
    assertEquals(0, registry.canAcceptList(diagram, nodes(), false));

    SwingUtilities.invokeAndWait(() -> {
      // The call with true returns false and adds nothing, leaving the 5 shapes: three pages and
      // two links.
      assertFalse(registry.dropList(null, diagram, null, drop, new Point2D.Float(500, 300), false, true, false));
      assertEquals(5, diagram.getShapeSet().size());
      // The call with false adds the two accepted pages, giving 7 shapes.
      registry.dropList(null, diagram, null, drop, new Point2D.Float(500, 300), false, false, false);
    });
    Main.waitForSwing();
    assertEquals(7, diagram.getShapeSet().size());
    assertEquals(new Rectangle2D.Float(500, 300, 32, 32), Fixture.shape(diagram, "news").getExtent(new Rectangle2D.Float()));
    // about sits beside news: 604 = 500 + 104, that is, the 32-wide shape plus a 72 gap.
    assertEquals(new Rectangle2D.Float(604, 300, 32, 32), Fixture.shape(diagram, "about").getExtent(new Rectangle2D.Float()));
    // The path comes from the dropped file's name under the root: "/news.jsp".
    assertEquals("/news.jsp", ((PageShape)Fixture.shape(diagram, "news")).getPagePath());
  }

  private static InfoMap[] nodes(Object... nodes)
  {
    InfoMap[] maps = new InfoMap[nodes.length];
    for (int i = 0; i < nodes.length; i++)
    {
      maps[i] = new InfoMap();
      // Each node is wrapped in an InfoMap under "elementReference", the form that canAcceptList
      // and dropList are given.
      maps[i].setProperty("elementReference", ElementReference.createElementReference(nodes[i], "node"));
    }
    return maps;
  }

  private static List<Object> drawn(DrawingContext dc, String kind)
  {
    List<Object> list = new ArrayList<Object>();
    // Each entry is an Object[] with the kind at 0 and the drawn value at 1. Highlight entries
    // also hold a colour at 2 and a stroke at 3.
    for (Object entry : dc.getDrawn())
      if (kind.equals(((Object[])entry)[0]))
        list.add(((Object[])entry)[1]);
    return list;
  }

  private static boolean hasImage(DrawingContext dc, String file)
  {
    for (Object image : drawn(dc, "image"))
      if (image instanceof MRImage && ((MRImage)image).getURL().toString().endsWith(file))
        return true;
    return false;
  }

  @Test
  public void drawsPagesFromTheirComponents() throws Exception
  {
    // Only help is marked ready="false".
    File config = Fixture.config(Fixture.SHOP.replace("path=\"/help.html\"", "path=\"/help.html\" ready=\"false\""));
    ExampleEditor editor = Main.open(config);
    ExampleDiagram diagram = Fixture.diagram(editor);
    PageShape home = (PageShape)Fixture.shape(diagram, "home");
    PageShape help = (PageShape)Fixture.shape(diagram, "help");

    DrawingContext dc = null;
    // Two paints check that a repeated paint still draws the one label and the page image.
    for (int paint = 0; paint < 2; paint++)
    {
      dc = new DrawingContext();
      home.draw(dc, null);
      assertEquals(Arrays.asList("home"), drawn(dc, "text"));
      assertTrue(hasImage(dc, "/pageflow/example/page.svg"));
    }
    // dc holds the second paint here, and home, which is ready, has no warning badge.
    assertFalse(hasImage(dc, "warning.svg"));
    dc = new DrawingContext();
    help.draw(dc, null);
    assertTrue("a page that isn't ready has the warning badge", hasImage(dc, "/oracle/adfdt/controller/images/warning.svg"));
    assertEquals("false", help.toInfoMap().getProperty("displayData") == null ? null
                 : ((InfoMap)help.toInfoMap().getProperty("displayData")).getProperty("readyState"));
    assertEquals("true", ((InfoMap)home.toInfoMap().getProperty("displayData")).getProperty("readyState"));

    home.setPropertyObject(8, Color.YELLOW);
    dc = new DrawingContext();
    home.drawAsThumbnail(dc);
    assertEquals(Color.YELLOW, home.getFillColor());
    dc = new DrawingContext();
    home.drawSimpleHighlight(dc);
    // In its default state a page draws no simple highlight.
    assertTrue(dc.getDrawn().isEmpty());
    home.setNodeState("symbolic");
    home.drawSimpleHighlight(dc);
    Object[] highlight = (Object[])dc.getDrawn().get(0);
    // In the "symbolic" state the highlight is grey with a stroke 3 wide, and the line colour ends
    // up black.
    assertEquals(Color.GRAY, highlight[2]);
    assertEquals(3f, ((BasicStroke)highlight[3]).getLineWidth(), 0f);
    assertEquals(Color.BLACK, dc.getLineColor());

    PageShape cart = (PageShape)Fixture.shape(diagram, "cart");
    assertEquals(2, cart.getEdges().length);
    assertEquals(Boolean.TRUE, home.getStart());
    home.setStart(Boolean.FALSE);
    // setStart on the shape writes through to the component.
    assertEquals(Boolean.FALSE, ((PageComponent)diagram.getModel().getComponent("home")).getStart());

    // The ready state is stored with the diagram and read back.
    editor.getSourceNode().save();
    editor.close();
    ExampleDiagram again = Fixture.diagram(Main.open(config));
    dc = new DrawingContext();
    Fixture.shape(again, "help").draw(dc, null);
    assertTrue(hasImage(dc, "warning.svg"));
    assertEquals("help", Fixture.label(Fixture.shape(again, "help")));
    assertEquals("false", ((InfoMap)Fixture.shape(again, "help").toInfoMap().getProperty("displayData")).getProperty("readyState"));
  }

  @Test
  public void linkShapes() throws Exception
  {
    ExampleEditor editor = Fixture.open(Fixture.SHOP);
    ExampleDiagram diagram = Fixture.diagram(editor);
    LinkShape toCart = (LinkShape)Fixture.shape(diagram, "toCart");
    LinkShape toHelp = (LinkShape)Fixture.shape(diagram, "toHelp");
    assertEquals("Link toCart", toCart.getToolTipText(null, false));
    assertFalse(toCart.isIncluded());
    assertTrue(toHelp.isIncluded());
    toCart.setIncluded(true);
    // After setIncluded(true), the link's component is visible.
    assertTrue(diagram.getModel().getComponent("toCart").isVisible());
    assertNotNull(toCart.getPathRef().getLastGlyph());
    assertEquals("toCart", ((InfoMap)toCart.toInfoMap().getProperty("displayData")).getProperty("nameOfElement"));
    assertEquals(Fixture.shape(diagram, "home").getPrimaryElement(), toCart.getSrcReference());
    assertEquals(Fixture.shape(diagram, "cart").getPrimaryElement(), toCart.getDstReference());
    assertFalse(toCart.getShape("srcWithershins").isVisible());

    Map listeners = Fixture.diagramListeners(diagram);
    assertTrue(listeners.containsKey(toCart));
    editor.close();
    // Closing the editor removes the link from the diagram's listeners.
    assertFalse(listeners.containsKey(toCart));
  }

  @Test
  public void renamesAPageInPlace() throws Exception
  {
    // Every quoted "cart" is replaced, so the page and the link that points at it both use loan.
    ExampleEditor editor = Fixture.open(Fixture.SHOP.replace("\"cart\"", "\"loan\""));
    ExampleDiagram diagram = Fixture.diagram(editor);
    PageFlowDiagramView view = (PageFlowDiagramView)editor.getCurrentView();
    PageShape loan = (PageShape)Fixture.shape(diagram, "loan");

    JTextField field = doubleClick(view, loan);
    assertSame(view.getStack().peek(), loan.getActiveRedactor());
    assertTrue(field.getBorder() instanceof LineBorder);
    field.setText("ignored");
    KeyEvent escape = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
    // processKeyEvent is protected, so reflection delivers the Escape key as if it were typed.
    java.lang.reflect.Method process = field.getClass().getMethod("processKeyEvent", KeyEvent.class);
    process.setAccessible(true);
    process.invoke(field, escape);
    assertTrue(escape.isConsumed());
    assertTrue(view.getStack().isEmpty());
    assertNull(field.getParent());
    assertNull(loan.getActiveRedactor());
    // Escape discards the typed "ignored", so the name is unchanged and the field is gone.
    assertEquals("loan", loan.getName());

    field = doubleClick(view, loan);
    // Committing without typing leaves the name unchanged and still removes the field.
    field.postActionEvent();
    assertEquals("an empty name is refused", "loan", loan.getName());
    assertNull(field.getParent());

    field = doubleClick(view, loan);
    field.setText("loans");
    field.postActionEvent();
    Main.waitForSwing();
    assertTrue(view.getStack().isEmpty());
    assertNull(loan.getActiveRedactor());
    // The component is renamed, the label follows, and after a refresh the same shape object is
    // found under the new name.
    assertSame(loan.getModelComponent(), diagram.getModel().getComponent("loans"));
    assertEquals("loans", Fixture.label(loan));
    diagram.refreshDiagram();
    Main.waitForSwing();
    assertSame(loan, Fixture.shape(diagram, "loans"));
  }

  /** Double-clicks the shape's centre in the view; the in-place editor's field is then on the view. */
  private static JTextField doubleClick(PageFlowDiagramView view, DiagramShape shape) throws Exception
  {
    Rectangle2D.Float r = shape.getExtent(new Rectangle2D.Float());
    // The click count of 2 makes this a double click at the shape's centre, sent on the event
    // thread.
    SwingUtilities.invokeAndWait(() -> view.dispatchEvent(
      new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0, (int)r.getCenterX(), (int)r.getCenterY(), 2, false)));
    // The in-place field is the last child added to the view.
    return (JTextField)view.getComponent(view.getComponentCount() - 1);
  }
}
