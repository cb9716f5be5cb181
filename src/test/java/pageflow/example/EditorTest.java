/*
 * Drives the page-flow editor end to end against a small shop config of three pages and two links.
 * It covers opening from the config file or from its "_diagram" companion node, refusing a config
 * that is gone, and keeping the diagram in step with model edits, refreshes and reloads. It also
 * covers saving and reloading the layout, writing edits back to the XML, and registering the
 * diagram type. Most tests start from Fixture.open, which writes the config into a fresh temp
 * folder, and read shapes through the Fixture helpers. Model changes reach the diagram through
 * queued Swing work, so tests call Main.waitForSwing before checking shapes.
 */
package pageflow.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.adfdt.controller.diagram.PageFlowArb;
import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.PageFlowDiagramListener;
import oracle.adfdt.controller.diagram.PageFlowDiagramView;
import oracle.adfdt.controller.diagram.PageFlowModelListener;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.registry.RPageFlowShape;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlUsage;
import oracle.bm.commonIde.IDEModelerProjectContext;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.registry.RCompositeDiagram;
import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenAbortedException;
import oracle.ide.model.Attributes;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Node;
import oracle.ide.model.Observer;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;

import org.junit.Test;

/** Opening a config file in the example's editor, and keeping its diagram in step. */
public class EditorTest
{
  @Test
  public void opensAPageFlowFile() throws Exception
  {
    ExampleEditor editor = Fixture.open(Fixture.SHOP);
    ExampleDiagram diagram = Fixture.diagram(editor);
    // The editor exposes a separate model node that holds the diagram, the model and a link back
    // to the config's source node.
    ExampleModelNode modelNode = (ExampleModelNode)editor.getModelNode();

    // Fixture.shapes sorts its names, so links come before pages and each kind is alphabetical,
    // whatever the order in the config file.
    assertEquals(Arrays.asList("link toCart", "link toHelp", "page cart", "page help", "page home"),
                 Fixture.shapes(diagram));
    assertSame(diagram, modelNode.getDiagram());
    assertSame(editor.getSourceNode(), modelNode.getSourceNode());
    // The model node's URL is the config URL with "_diagram" appended, so shop.pageflow pairs with
    // shop.pageflow_diagram, and opening creates that file on disk.
    assertEquals(editor.getSourceNode().getURL() + "_diagram", modelNode.getURL().toString());
    assertTrue(URLFileSystem.exists(modelNode.getURL()));
    assertTrue(editor.getSourceNode().getObservers().contains(diagram));
    assertEquals(1, IDEModelerProjectContext.getSettings(editor.getProject()).getModelersPath().getEntries().length);
    assertTrue(editor.getCurrentView() instanceof PageFlowDiagramView);
    assertSame(modelNode.getModel(), diagram.getModel());
    // The page shape carries the path attribute from the config, so cart shows /cart.jsp.
    assertEquals("/cart.jsp", ((PageShape)Fixture.shape(diagram, "cart")).getPagePath());
  }

  @Test
  public void aContextWithoutConfigFileCannotBeOpened() throws Exception
  {
    // The diagram node of a config file that is gone.
    File gone = Fixture.config(Fixture.SHOP);
    // Deleting the config leaves only its "_diagram" URL, so the node built from it has no source
    // file behind it.
    gone.delete();
    ExampleModelNode orphan = (ExampleModelNode)NodeFactory.findOrCreate(URLFactory.newURL(
      URLFactory.newFileURL(gone) + "_diagram"));
    ExampleEditor editor = new ExampleEditor();
    Context context = Context.newIdeContext(orphan);
    // The key event is put on the context so the test can check afterwards that the refused open
    // consumed it.
    KeyEvent event = new KeyEvent(new JButton(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
    context.setEvent(event);
    editor.setContext(context);
    // The closer starts polling before open, because the refusal shows a dialog; it disposes the
    // dialog and keeps its title.
    Fixture.DialogCloser closer = new Fixture.DialogCloser();
    try
    {
      editor.open();
      fail("opened without a config file");
    }
    catch (OpenAbortedException expected)
    {
      assertEquals(PageFlowArb.getString(PageFlowArb.NO_CONFIG_TEXT), expected.getMessage());
    }
    // join waits until the closer has seen a dialog or run out of polling rounds, so title is read
    // only after that thread has finished.
    closer.join();
    assertEquals("Cannot open diagram ", closer.title);
    assertTrue(event.isConsumed());
    // A refused open leaves the editor with no current diagram.
    assertNull(editor.getCurrentDiagram());
  }

  @Test
  public void opensTheDiagramNodeOfAConfigFile() throws Exception
  {
    File config = Fixture.config(Fixture.SHOP);
    Main.register();
    // Builds the "_diagram" node from the config's URL after registering the example, then opens
    // it through the editor manager rather than through Main.
    Node diagramNode = NodeFactory.findOrCreate(URLFactory.newURL(URLFactory.newFileURL(config) + "_diagram"));
    ExampleEditor editor =
      (ExampleEditor)EditorManager.getEditorManager().openDefaultEditorInFrame(Context.newIdeContext(diagramNode));
    // The Swing queue is drained before the editor's nodes and shapes are read.
    Main.waitForSwing();
    assertSame(diagramNode, editor.getModelNode());
    // The editor works back from the diagram node to the config file it was named after.
    assertEquals(config, URLFileSystem.toFile(editor.getSourceNode().getURL()));
    assertEquals(Arrays.asList("link toCart", "link toHelp", "page cart", "page help", "page home"),
                 Fixture.shapes(Fixture.diagram(editor)));
  }

  @Test
  public void mainRefusesAMissingFile() throws Exception
  {
    File missing = new File(Files.createTempDirectory("pageflow").toFile(), "missing.pageflow");
    // Main runs in a child JVM with the current java and class path; the test expects exit status
    // 1, the message in the merged output, and no "_diagram" file next to the missing path.
    Process main = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                                      System.getProperty("java.class.path"), Main.class.getName(), missing.getPath())
      .redirectErrorStream(true).start();
    // All output is read before waitFor, so the child cannot block on a full pipe.
    String out = new String(main.getInputStream().readAllBytes());
    assertEquals(1, main.waitFor());
    assertTrue(out, out.contains("No such file: " + missing.getPath()));
    assertFalse(new File(missing.getPath() + "_diagram").exists());
  }

  @Test
  public void activationReloadsOrNotifiesQueuedShapes() throws Exception
  {
    ExampleEditor editor = Fixture.open(Fixture.SHOP);
    ExampleDiagram diagram = Fixture.diagram(editor);
    JDevXmlContext xml = editor.getSourceNode().getXmlContext(editor.getProject());
    // At the start the config's XML code editor GUI is the active one, and the three activation
    // cases below are checked against it.
    assertSame(xml.getGui(XmlUsage.XML_CODE_EDITOR), xml.getActiveGui());

    // Queued shape: its label is read again on the next activation.
    PageShape home = (PageShape)Fixture.shape(diagram, "home");
    // The label changes in the model only; notifyWhenActivated queues the shape, so the new label
    // shows after the next deactivate and activate.
    home.getModelComponent().getModelComponentImpl().setLabel("Welcome");
    editor.notifyWhenActivated(home);
    editor.deactivate();
    assertFalse(editor.isActive());
    assertSame("the XML editor is not active, so the GUI stays", xml.getGui(XmlUsage.XML_CODE_EDITOR), xml.getActiveGui());
    editor.activate();
    Main.waitForSwing();
    assertEquals("Welcome", Fixture.label(home));

    // Reload asked: the config's text is read again.
    TextBuffer text = editor.getSourceNode().acquireTextBuffer();
    // Inserts a news page just before the closing tag in the config's text buffer; the reload flag
    // then makes activation read the text again, and the flag is cleared afterwards.
    text.insert(text.getText().indexOf("</pageflow>"), "<page id=\"news\" path=\"/news.jsp\"/>".toCharArray());
    editor.setReloadModelWhenActivated(true);
    editor.deactivate();
    editor.activate();
    Main.waitForSwing();
    assertFalse(editor.getReloadModelWhenActivated());
    assertEquals(Arrays.asList("link toCart", "link toHelp", "page cart", "page help", "page home", "page news"),
                 Fixture.shapes(diagram));
    // After the reload the model's home component is still the object the old home shape holds, so
    // existing shapes keep their components.
    assertSame(diagram.getModel().getComponent("home"), home.getModelComponent());

    // With the XML editor of the config file active, deactivation releases the GUI.
    CodeEditor xmlEditor = new CodeEditor();
    xmlEditor.setContext(Context.newIdeContext(editor.getSourceNode()));
    JFrame frame = new JFrame();
    frame.add(xmlEditor.getFocusedEditorPane());
    frame.pack();
    frame.setVisible(true);
    try
    {
      xmlEditor.activate();
      editor.deactivate();
      assertNull(xml.getActiveGui());
    }
    finally
    {
      // The frame is disposed even when an assertion fails, so no window stays open for later
      // tests.
      frame.dispose();
    }
  }

  @Test
  public void followsTheModel() throws Exception
  {
    ExampleEditor editor = Fixture.open(Fixture.SHOP);
    ExampleDiagram diagram = Fixture.diagram(editor);
    Model model = diagram.getModel();

    // Adds news, removes cart while its shape is selected, and renames help to support, all
    // directly on the model.
    PageComponent news = new PageComponent();
    news.setModelComponentImpl(new PageImpl("news", "/news.jsp"));
    model.addComponent(news);
    ModelComponent cart = model.getComponent("cart");
    diagram.setSelectedElement(Fixture.shape(diagram, "cart"));
    model.removeComponent(cart);
    model.getComponent("help").setId("support");
    Main.waitForSwing();

    // Both links touch cart, so removing it takes them with it, and the renamed page shows up
    // under its new name.
    assertEquals(Arrays.asList("page home", "page news", "page support"), Fixture.shapes(diagram));
    // The renamed shape's primary element now refers to the new id.
    assertEquals("support", Fixture.shape(diagram, "support").getPrimaryElement().getReferenceID());
    assertNull(diagram.getSelectedElement());
  }

  @Test
  public void refreshRunsLaterAndLaysOutANewDiagram() throws Exception
  {
    ExampleEditor editor = Fixture.open(Fixture.SHOP);
    final ExampleDiagram diagram = Fixture.diagram(editor);
    // The first layout places the three pages at x 40, 200 and 360, 160 apart; the values are
    // sorted, so the test does not depend on which page lands where.
    List<Float> xs = new ArrayList<Float>();
    for (String page : new String[] { "home", "cart", "help" })
      xs.add(Fixture.shape(diagram, page).getExtent(new Rectangle2D.Float()).x);
    java.util.Collections.sort(xs);
    assertEquals(Arrays.asList(40f, 200f, 360f), xs);

    Model model = diagram.getModel();
    PageComponent quiet = new PageComponent();
    quiet.setModelComponentImpl(new PageImpl("quiet", "/quiet.jsp"));
    // The component map is edited directly, adding quiet and dropping help, before a refresh is
    // asked for.
    model.getModelComponents().put("quiet", quiet);
    model.getModelComponents().remove("help");
    final int[] during = new int[1];
    // Inside the same Swing event the shape set still has all 5 shapes, so refreshDiagram only
    // schedules its work.
    SwingUtilities.invokeAndWait(() -> {
      diagram.refreshDiagram();
      during[0] = diagram.getShapeSet().size();
    });
    assertEquals("the refresh runs after the current Swing event", 5, during[0]);
    Main.waitForSwing();
    // After the queue drains, help and its incoming link toHelp are gone and quiet has a shape.
    assertEquals(Arrays.asList("link toCart", "page cart", "page home", "page quiet"), Fixture.shapes(diagram));
  }

  @Test
  public void savesLoadsAndCloses() throws Exception
  {
    ExampleEditor editor = Fixture.open(Fixture.SHOP);
    ExampleDiagram diagram = Fixture.diagram(editor);
    editor.getSourceNode().save();
    String saved = new String(Files.readAllBytes(URLFileSystem.toFile(editor.getModelNode().getURL()).toPath()));
    // Saving the config also writes the diagram file, whose text holds count=5, matching the five
    // shapes.
    assertTrue(saved, saved.contains("count=5"));

    Rectangle2D.Float extent = diagram.getShapeSet().getExtent(new Rectangle2D.Float());
    float[] offset = diagram.getNewShapeOffset();
    // New shapes are offered a spot 30 past the bottom-right corner of the current extent; for
    // example, an extent at x 40 with width 400 gives offset x 470.
    assertEquals(extent.x + extent.width + 30, offset[0], 0f);
    assertEquals(extent.y + extent.height + 30, offset[1], 0f);

    final List<String> told = new ArrayList<String>();
    PageFlowDiagramListener listener = new PageFlowDiagramListener()
    {
      public void diagramLoaded(PageFlowDiagram d) { told.add("loaded " + d.getShapeSet().size()); }
      public void diagramClosing(PageFlowDiagram d) { told.add("closing"); }
    };
    // A second diagram, loaded straight from the saved file, tells its listener it loaded with 5
    // shapes.
    ExampleDiagram fromFile = new ExampleDiagram(editor, ExampleRegistry.TYPE,
                                                 URLFileSystem.toFile(editor.getModelNode().getURL()).getPath());
    fromFile.addPageFlowDiagramListener(listener);
    fromFile.loadDiagram();
    assertTrue(fromFile.isCreated());
    // Adding a listener to the open diagram puts its model into the private listener map, which
    // closing must empty.
    diagram.addPageFlowDiagramListener(listener);
    assertTrue(Fixture.diagramListeners(diagram).containsKey(diagram.getModel()));
    Model model = diagram.getModel();
    editor.close();
    assertEquals(Arrays.asList("loaded 5", "closing"), told);
    assertFalse(diagram.isCreated());
    assertFalse("closing detaches the model", Fixture.diagramListeners(diagram).containsKey(model));
    // No listener left on the model may still point at the closed diagram.
    assertFalse("the closed diagram hears no model events", model.getModelListeners().values().stream().anyMatch(
      l -> l instanceof PageFlowModelListener && ((PageFlowModelListener)l).getDiagram() == diagram));

    // Reopened, the diagram is loaded from the saved file, with the same shapes.
    ExampleEditor again = Main.open(URLFileSystem.toFile(editor.getSourceNode().getURL()));
    ExampleDiagram loaded = Fixture.diagram(again);
    assertEquals(Fixture.shapes(diagram), Fixture.shapes(loaded));
    assertEquals(Fixture.shape(diagram, "cart").getDrUID(), Fixture.shape(loaded, "cart").getDrUID());
    assertEquals(Fixture.shape(diagram, "cart").getExtent(new Rectangle2D.Float()),
                 Fixture.shape(loaded, "cart").getExtent(new Rectangle2D.Float()));
    assertTrue(loaded.isCreated());
  }

  @Test
  public void editsAreWrittenToTheConfigFile() throws Exception
  {
    File config = Fixture.config(Fixture.SHOP);
    ExampleEditor editor = Main.open(config);
    editor.getSourceNode().save();
    assertEquals("opened and saved unchanged", Fixture.SHOP, new String(Files.readAllBytes(config.toPath()), "UTF-8"));

    final ExampleDiagram diagram = Fixture.diagram(editor);
    Model model = diagram.getModel();
    model.removeComponent(model.getComponent("cart"));
    // A drop at (300, 300) of the node for news.jsp, beside the config, goes through the
    // registry's dropList and adds a page named news with path /news.jsp.
    final InfoMap[] drop = { new InfoMap() };
    drop[0].setProperty("elementReference", ElementReference.createElementReference(
      NodeFactory.findOrCreate(URLFactory.newFileURL(new File(config.getParentFile(), "news.jsp"))), "node"));
    SwingUtilities.invokeAndWait(() -> Main.register().dropList(null, diagram, null, drop, new Point2D.Float(300, 300),
                                                               false, false, false));
    Main.waitForSwing();
    ((PageShape)Fixture.shape(diagram, "help")).setName("support");
    Fixture.Recorder recorder = new Fixture.Recorder();
    model.addModelListener(recorder);
    model.addComponent(new PageComponent());
    // A new component with no id is reported as added with id null, and it appears neither in the
    // saved XML nor in the reopened diagram.
    assertEquals(Arrays.asList("added null"), recorder.events);
    Main.waitForSwing();
    assertTrue(editor.getSourceNode().isDirty());
    editor.getSourceNode().save();
    editor.close();

    // The written file gains an XML declaration and loses cart and both links that touched it; the
    // other pages keep their attributes in the same order.
    assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<pageflow>\n" +
                 "  <page id=\"home\" path=\"/home.jsp\" start=\"true\"/>\n" +
                 "  <page id=\"news\" path=\"/news.jsp\"/>\n" +
                 "  <page id=\"support\" path=\"/help.html\"/>\n</pageflow>\n",
                 new String(Files.readAllBytes(config.toPath()), "UTF-8"));
    assertEquals(Arrays.asList("page home", "page news", "page support"), Fixture.shapes(Fixture.diagram(Main.open(config))));
  }

  @Test
  public void aRenamedPageKeepsItsShapeAndPlace() throws Exception
  {
    ExampleEditor editor = Fixture.open(Fixture.SHOP);
    ExampleDiagram diagram = Fixture.diagram(editor);
    DiagramShape home = Fixture.shape(diagram, "home");
    // The shape is moved by 70, 30 first, so a rebuilt shape would show up as a different extent.
    home.adjustOffset(70, 30);
    Rectangle2D.Float moved = home.getExtent(new Rectangle2D.Float());
    ModelComponent page = diagram.getModel().getComponent("home");
    page.setId("home2");
    // setId re-keys the same component under the new id.
    assertSame(page, diagram.getModel().getComponent("home2"));
    // After the rename, the refresh keeps the same shape object under the new name and at the
    // moved position.
    SwingUtilities.invokeAndWait(diagram::refreshDiagram);
    Main.waitForSwing();
    assertSame(home, Fixture.shape(diagram, "home2"));
    assertEquals(moved, home.getExtent(new Rectangle2D.Float()));
  }

  @Test
  public void aMovedShapeMarksTheConfigDirtyUntilSaved() throws Exception
  {
    ExampleEditor editor = Fixture.open(Fixture.SHOP);
    // Saving first clears the dirty flag, so the later check sees only what the drag did.
    editor.getSourceNode().save();
    Attributes attributes = editor.getSourceNode().getAttributes();
    assertFalse(attributes.isSet(ElementAttributes.DIRTY_COMPOSITE));

    DiagramShape home = Fixture.shape(Fixture.diagram(editor), "home");
    Rectangle2D.Float r = home.getExtent(new Rectangle2D.Float());
    PageFlowDiagramView view = (PageFlowDiagramView)editor.getCurrentView();
    SwingUtilities.invokeAndWait(() -> {
      // Press at 5, 5 inside the shape and release 50 to the right and 20 down; the extent moves
      // by exactly (50, 20).
      view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0, (int)r.x + 5, (int)r.y + 5, 1, false));
      view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, 0, 0, (int)r.x + 55, (int)r.y + 25, 1, false));
    });
    assertEquals(new Rectangle2D.Float(r.x + 50, r.y + 20, r.width, r.height), home.getExtent(new Rectangle2D.Float()));
    assertTrue(attributes.isSet(ElementAttributes.DIRTY_COMPOSITE));
    editor.getSourceNode().save();
    assertFalse(attributes.isSet(ElementAttributes.DIRTY_COMPOSITE));
  }

  @Test
  public void theModelNodeFollowsItsSourceNode() throws Exception
  {
    ExampleEditor editor = Fixture.open(Fixture.SHOP);
    ExampleDiagram diagram = Fixture.diagram(editor);
    ExampleModelNode modelNode = (ExampleModelNode)editor.getModelNode();
    final List<Integer> heard = new ArrayList<Integer>();
    // The observer records the message id of every update the model node sends.
    modelNode.attach(new Observer()
    {
      public void update(Object observed, UpdateMessage change) { heard.add(change.getMessageID()); }
    });
    // The model node hands out the config's own text buffer, not a copy.
    assertSame(editor.getSourceNode().acquireTextBuffer(), modelNode.acquireTextBuffer());

    Model model = modelNode.getModel();
    // createAndSetModelIfNeeded leaves an existing model in place.
    modelNode.createAndSetModelIfNeeded(editor.getProject());
    assertSame(model, modelNode.getModel());

    // Dirty marks on the model node are reflected in the config node's DIRTY_COMPOSITE attribute,
    // both when set and when cleared.
    modelNode.markDirty(true);
    assertTrue(editor.getSourceNode().getAttributes().isSet(ElementAttributes.DIRTY_COMPOSITE));
    modelNode.markDirty(false);
    assertFalse(editor.getSourceNode().getAttributes().isSet(ElementAttributes.DIRTY_COMPOSITE));

    // The config file changed on disk, and reloaded: its pages are read again.
    Files.write(URLFileSystem.toFile(editor.getSourceNode().getURL()).toPath(),
                Fixture.SHOP.replace("</pageflow>", "<page id=\"news\" path=\"/news.jsp\"/></pageflow>").getBytes());
    editor.getSourceNode().reload();
    Main.waitForSwing();
    assertEquals(Arrays.asList("link toCart", "link toHelp", "page cart", "page help", "page home", "page news"),
                 Fixture.shapes(diagram));

    // Closing the config clears the model node's model and source and detaches it from the config
    // node.
    editor.getSourceNode().close();
    assertNull(modelNode.getModel());
    assertNull(modelNode.getSourceNode());
    assertFalse(editor.getSourceNode().getObservers().contains(modelNode));
    // The observer heard one reload from the disk change and two closed messages from the close.
    assertEquals(Arrays.asList(UpdateMessage.OBJECT_RELOADED, UpdateMessage.OBJECT_CLOSED, UpdateMessage.OBJECT_CLOSED),
                 heard);
  }

  @Test
  public void aNewModelNodeAnnouncesItselfWhenFirstSaved() throws Exception
  {
    File config = Fixture.config(Fixture.SHOP);
    final List<Integer> heard = new ArrayList<Integer>();
    Fixture.node(config).attach(new Observer()
    {
      public void update(Object observed, UpdateMessage change)
      {
        // Attribute changes are dropped so only structural messages remain: opening announces the
        // new model node once, and saving it sends nothing more.
        if (change.getMessageID() != UpdateMessage.ATTRIBUTE_CHANGED)
          heard.add(change.getMessageID());
      }
    });
    ExampleEditor editor = Main.open(config);
    assertEquals(Arrays.asList(UpdateMessage.STRUCTURE_CHANGED), heard);
    editor.getModelNode().save();
    assertEquals(Arrays.asList(UpdateMessage.STRUCTURE_CHANGED), heard);
  }

  @Test
  public void registersTheDiagramType()
  {
    // Main.register returns the registry stored under ExampleRegistry.TYPE, which wires the view,
    // diagram, editor and navigator node classes; Page is registered as a node and PageLink as an
    // edge.
    RCompositeDiagram registry = Main.register();
    assertSame(registry, RCompositeDiagram.getRegisteredDiagram(ExampleRegistry.TYPE));
    assertSame(PageFlowDiagramView.class, registry.getComponent("classForInteractionView"));
    assertSame(ExampleDiagram.class, registry.getComponent("classForDiagram"));
    assertSame(ExampleEditor.class, registry.getComponent("applicationContextForDiagram"));
    assertSame(ExampleModelNode.class, registry.getComponent("navigatorNode"));
    assertTrue(registry.getRegisteredShape("Page").isRegisteredNode());
    assertTrue(registry.getRegisteredShape("PageLink").isRegisteredEdge());
    assertEquals("PageLink", ((RPageFlowShape)registry.getRegisteredShape("PageLink")).getType());
  }
}
