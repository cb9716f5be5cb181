/*
 * Stands in for the IDE host from the command line. register adds the diagram type, node types,
 * editors and options panel once. open builds a project around the config file's folder, opens the
 * diagram and waits on the Swing thread until it is shown. main then prints one line per page
 * shape and per link shape. The exit codes are 2 for bad usage, 1 for a missing file and 0 for
 * success.
 */
package pageflow.example;

import java.io.File;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import oracle.adfdt.controller.diagram.DiagramUtils;
import oracle.adfdt.controller.diagram.PageFlowArb;
import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.registry.PageFlowOptionsPanel;
import oracle.adfdt.controller.diagram.shape.Page;
import oracle.adfdt.controller.diagram.shape.PageLink;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Ide;
import oracle.ide.config.Preferences;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.PathsConfiguration;

/**
 * Does the host's part: registers the example diagram type, opens a config file in its editor and
 * prints the diagram's pages and links once shown.
 * Usage: Main file.pageflow
 */
public class Main
{
  /**
   * Set once by register and shared by every later call.
   */
  private static ExampleRegistry sRegistry;

  /**
   * Registers the diagram type, its editor, its node types and its options panel with the host, once.
   */
  public static synchronized ExampleRegistry register()
  {
    // Synchronized, so concurrent callers register at most once.
    if (sRegistry == null)
    {
      sRegistry = new ExampleRegistry();
      // "pageflow" files open as config nodes, and their "pageflow_diagram" companions as model
      // nodes, the suffix ExampleEditor adds and strips.
      NodeFactory.registerType("pageflow", PageFlowConfigNode.class);
      NodeFactory.registerType("pageflow_diagram", ExampleModelNode.class);
      EditorManager.getEditorManager().registerDefaultEditor(PageFlowConfigNode.class, ExampleEditor.class);
      EditorManager.getEditorManager().registerDefaultEditor(ExampleModelNode.class, ExampleEditor.class);
      Preferences.registerPanel(new PageFlowOptionsPanel.PanelContentHandler(
        ExampleOptionsPanel.class, null, "displayPreference", PageFlowArb.getString(PageFlowArb.PAGE_FLOW_LAYOUT_NAME), false));
    }
    return sRegistry;
  }

  /**
   * Opens the config file in the example editor, in a project of its folder whose HTML root is
   * that folder and whose source path is the src folder beside it, and waits until the diagram is
   * shown.
   */
  public static ExampleEditor open(File config) throws Exception
  {
    register();
    File dir = config.getAbsoluteFile().getParentFile();
    // The project file "example.jpr" sits in the config's folder.
    Project project = new Project(URLFactory.newFileURL(new File(dir, "example.jpr")));
    J2eeSettings.getInstance(project).setHtmlRootDirectory(URLFactory.newFileURL(dir));
    PathsConfiguration.getInstance(project).getProjectSourcePath().add(URLFactory.newFileURL(new File(dir, "src")));
    // Made active because ExampleModelImpl.selectComponent asks for the active project.
    Ide.setActiveProject(project);
    XMLSourceNode node = (XMLSourceNode)NodeFactory.findOrCreate(URLFactory.newFileURL(config.getAbsoluteFile()));
    DiagramUtils.openDiagram(node);
    waitForSwing();
    // Valid only after waitForSwing, when the editor opened by openDiagram is current.
    return (ExampleEditor)EditorManager.getEditorManager().getCurrentEditor();
  }

  /**
   * Returns when the Swing thread has run what was queued, and what that queued.
   */
  public static void waitForSwing() throws Exception
  {
    // Each invokeAndWait returns only after everything queued before it has run, so three rounds
    // also let tasks queued by those tasks, two levels deep, finish.
    for (int i = 0; i < 3; i++)
      SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
  }

  public static void main(String[] args) throws Exception
  {
    if (args.length != 1)
    {
      System.err.println("Usage: Main file.pageflow");
      System.exit(2);
    }
    if (!new File(args[0]).isFile())
    {
      System.err.println("No such file: " + args[0]);
      System.exit(1);
    }
    ExampleEditor editor = open(new File(args[0]));
    // Links print their end shapes' names, which assumes both ends are pages.
    PageFlowDiagram diagram = (PageFlowDiagram)editor.getCurrentDiagram();
    for (Iterator it = diagram.getShapeSet().shapes(); it.hasNext();)
    {
      Object shape = it.next();
      if (shape instanceof Page)
        System.out.println("page " + ((Page)shape).getName() + " " + ((Page)shape).getPagePath());
      else if (shape instanceof PageLink)
      {
        PageLink link = (PageLink)shape;
        System.out.println("link " + link.getName() + " " + ((Page)link.getSrcNode()).getName() + " -> " +
                           ((Page)link.getDstNode()).getName());
      }
    }
    System.exit(0);
  }
}
