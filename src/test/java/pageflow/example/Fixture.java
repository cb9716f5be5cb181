/*
 * Test helpers that write a config into a fresh temp folder and open it through Main, find shapes
 * by name, and read a shape's label and a diagram's private listener map. They also close a dialog
 * from a polling thread and record model events as strings. Each config call makes a new
 * directory, so tests never share files.
 */
package pageflow.example;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.shape.PageLink;
import oracle.bm.data.InfoTuple;
import oracle.bm.diagrammer.shape.DiagramShape;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import oracle.adfdt.controller.diagram.model.ModelComponentChangeEvent;
import oracle.adfdt.controller.diagram.model.ModelComponentEvent;
import oracle.adfdt.controller.diagram.model.ModelEvent;
import oracle.adfdt.controller.diagram.model.ModelListener;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;

/** Test input: config files in fresh folders, and a model listener that records what it hears. */
class Fixture
{
  /**
   * Three pages and two links; toCart runs home to cart and toHelp runs cart to help, so removing
   * cart leaves no link.
   */
  static final String SHOP =
    "<pageflow>\n" +
    "  <page id=\"home\" path=\"/home.jsp\" start=\"true\"/>\n" +
    "  <page id=\"cart\" path=\"/cart.jsp\"/>\n" +
    "  <page id=\"help\" path=\"/help.html\"/>\n" +
    "  <link id=\"toCart\" from=\"home\" to=\"cart\"/>\n" +
    "  <link id=\"toHelp\" from=\"cart\" to=\"help\" included=\"true\"/>\n" +
    "</pageflow>\n";

  /**
   * Each call creates a new temp directory holding shop.pageflow, written as UTF-8.
   */
  static File config(String text) throws Exception
  {
    File dir = Files.createTempDirectory("pageflow").toFile();
    File file = new File(dir, "shop.pageflow");
    Files.write(file.toPath(), text.getBytes("UTF-8"));
    return file;
  }

  static PageFlowConfigNode node(File config) throws Exception
  {
    // Registers the example before looking up the file's node, which is then cast to
    // PageFlowConfigNode.
    Main.register();
    return (PageFlowConfigNode)NodeFactory.findOrCreate(URLFactory.newFileURL(config));
  }

  static ExampleEditor open(String config) throws Exception
  {
    return Main.open(config(config));
  }

  static ExampleDiagram diagram(ExampleEditor editor)
  {
    // Null when the editor shows no diagram, as after a refused open.
    return (ExampleDiagram)editor.getCurrentDiagram();
  }

  /** Each shape's kind and name, sorted. */
  static List<String> shapes(ExampleDiagram diagram)
  {
    List<String> names = new ArrayList<String>();
    for (Iterator it = diagram.getShapeSet().shapes(); it.hasNext();)
    {
      DiagramShape shape = (DiagramShape)it.next();
      names.add((shape instanceof PageLink ? "link " : "page ") + shape.getName());
    }
    java.util.Collections.sort(names);
    return names;
  }

  static DiagramShape shape(ExampleDiagram diagram, String name)
  {
    // Takes the first shape the name lookup returns; a name with no shape makes next() throw.
    return (DiagramShape)diagram.getShape(name, true).shapes().next();
  }

  /** The text a page shape shows as its name. */
  static Object label(DiagramShape shape)
  {
    // The shown text is the value of the InfoTuple in the textShape property of the nameOfShape
    // child.
    return ((InfoTuple)shape.getShape("nameOfShape").getDisplayProperty("textShape")).getValue();
  }

  /** The diagram's PageFlowDiagramListeners, read from its private map. */
  static Map diagramListeners(PageFlowDiagram diagram) throws Exception
  {
    // getDeclaredField throws if PageFlowDiagram has no field by this exact name.
    java.lang.reflect.Field f = PageFlowDiagram.class.getDeclaredField("mPageFlowDiagramListeners");
    f.setAccessible(true);
    return (Map)f.get(diagram);
  }

  /** Closes the next dialog that shows, or answers it as told, on the Swing thread, and keeps its title. */
  static class DialogCloser extends Thread
  {
    volatile String title;
    private final Consumer<Window> mAnswer;

    DialogCloser()
    {
      // By default a found dialog is simply disposed.
      this(Window::dispose);
    }

    DialogCloser(Consumer<Window> answer)
    {
      mAnswer = answer;
      // The thread is a daemon so that one still polling cannot keep the JVM alive, and it starts
      // as soon as it is built.
      setDaemon(true);
      start();
    }

    public void run()
    {
      try
      {
        // Polls every 50 ms for at most 200 rounds, about 10 seconds, until a title is kept; if
        // several dialogs show in one round, each is answered and the last title wins.
        for (int i = 0; i < 200 && title == null; i++)
        {
          Thread.sleep(50);
          for (Window w : Window.getWindows())
          {
            if (w instanceof Dialog && w.isShowing())
            {
              title = ((Dialog)w).getTitle();
              // The answer runs on the Swing thread; the polling thread only reads window state.
              SwingUtilities.invokeLater(() -> mAnswer.accept(w));
            }
          }
        }
      }
      catch (InterruptedException e)
      {
      }
    }
  }

  /** The first component of the type inside the container. */
  static <T> T find(Container container, Class<T> type)
  {
    for (Component c : container.getComponents())
    {
      // A matching child wins, otherwise its subtree is searched depth-first, so the first match
      // in component order is returned, or null if there is none.
      T found = type.isInstance(c) ? type.cast(c) : c instanceof Container ? find((Container)c, type) : null;
      if (found != null)
        return found;
    }
    return null;
  }

  static class Recorder implements ModelListener
  {
    /**
     * One string per event, such as "added null" for a component with no id.
     */
    final List<String> events = new ArrayList<String>();

    public void modelInitialized(ModelEvent e) { events.add("initialized " + e.getType()); }
    public void modelComponentAdded(ModelComponentEvent e) { events.add("added " + e.getModelComponent().getId()); }
    public void modelComponentRemoved(ModelComponentEvent e) { events.add("removed " + e.getModelComponent().getId()); }
    public void modelComponentSelected(ModelComponentEvent e) { events.add("selected " + e.getModelComponent().getId()); }
    public void modelComponentChanged(ModelComponentChangeEvent e)
    {
      // Lists the changed property, then the new value, then the old value.
      events.add("changed " + e.getChangedProperty() + " " + e.getNewValue() + " " + e.getOldValue());
    }
  }
}
