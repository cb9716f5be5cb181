/*
 * Exercises the diagram Model against ListenedImpl, an implementation that reads a page-flow
 * config and records every model event and every removal or selection the Model passes to it. Each
 * test gets its model from read(), which builds a Model on a fresh impl and clears the events of
 * that first load. The test then drives one job, such as renaming, removal, selection, reload,
 * transmuting, or copy and paste, and compares the recorded strings in order. The transmute tests
 * share transmutable(), which switches transmuting on and registers one model transmuter per named
 * phase and one component transmuter for the chosen component types.
 */
package pageflow.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import oracle.adfdt.controller.diagram.model.ImplementationNotSetException;
import oracle.adfdt.controller.diagram.model.Model;
import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.model.ModelComponentImpl;
import oracle.adfdt.controller.diagram.model.ModelComponentTransmuter;
import oracle.adfdt.controller.diagram.model.ModelImpl;
import oracle.adfdt.controller.diagram.model.ModelTransmuter;
import oracle.adfdt.controller.diagram.model.TransmuteEvent;
import oracle.adfdt.controller.diagram.model.TransmuteException;
import oracle.adfdt.controller.diagram.model.TransmuteListener;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.javatools.buffer.TextBuffer;

import org.junit.Test;

/** The model jobs, on models read from config files by the example's ModelImpl. */
public class ModelTest
{
  /** An impl that adds a listener while it initializes, as the model's first listener. */
  static class ListenedImpl extends ExampleModelImpl
  {
    /**
     * Created with the impl, so it exists before initialize() runs and can catch the "added"
     * events raised while the config is first read.
     */
    final Fixture.Recorder recorder = new Fixture.Recorder();

    /**
     * Every removal or selection the Model forwards to this impl, in call order, written as
     * "remove id" or "select id".
     */
    final List<String> told = new ArrayList<String>();
    /**
     * When set, removeComponent throws, so a test can check that the Model keeps the component and
     * raises no event when the impl refuses.
     */
    boolean failRemoval;

    ListenedImpl(XMLSourceNode node)
    {
      super(node);
    }

    public void removeComponent(ModelComponentImpl impl)
    {
      // The throw comes before the record, so a refused removal leaves told unchanged.
      if (failRemoval)
        throw new IllegalStateException("cannot remove " + impl.getId());
      told.add("remove " + impl.getId());
    }

    public void selectComponent(ModelComponent component)
    {
      // The component is null when the selection is cleared; the check writes "select null"
      // instead of failing on getId.
      told.add("select " + (component == null ? null : component.getId()));
    }

    public void initialize()
    {
      // Adding the recorder before super.initialize() makes it the model's first listener, so it
      // hears every "added" event of the load; adding it afterwards would miss them.
      getModel().addModelListener(recorder);
      super.initialize();
    }
  }

  @Test
  public void buildsTheModelFromItsImplementation() throws Exception
  {
    // Constructing the Model runs the impl's initialize, so the whole first load happens inside
    // this line.
    ListenedImpl impl = new ListenedImpl(Fixture.node(Fixture.config(Fixture.SHOP)));
    Model model = new Model(impl);

    // The first load reports pages in document order, then links, then one "initialized" event;
    // the number is 0 here and 1 after a reload, as reloadsWithoutAddedEvents shows.
    assertEquals(Arrays.asList("added home", "added cart", "added help", "added toCart", "added toHelp",
                               "initialized 0"), impl.recorder.events);
    PageComponent home = (PageComponent)model.getComponent("home");
    assertEquals("/home.jsp", home.getPath());
    // The facade component points to the Model, while its impl points to the ListenedImpl: each
    // layer keeps its own model.
    assertSame(model, home.getModel());
    assertSame(impl, home.getModelComponentImpl().getModel());
    assertEquals(Boolean.TRUE, home.getStart());
    // The link's source resolves to the same PageComponent object that getComponent returns, not
    // to an equal copy.
    assertSame(home, ((LinkComponent)model.getComponent("toCart")).getSourceNode());
    assertNull(model.getComponent("nowhere"));
    // SHOP holds three pages and two links, which is why five component impls are counted below.
    assertEquals(3, model.getModelComponents(PageComponent.class).size());
    assertEquals(new HashSet<Class>(Arrays.asList(PageComponent.class, LinkComponent.class)),
                 new HashSet<Class>(Arrays.asList(model.getModelComponentTypes())));
    assertEquals(ExampleModelImpl.class, model.getType().getSuperclass());
    assertEquals(5, impl.getModelComponentImpls().size());
  }

  /**
   * Clearing the events after construction leaves each test only the events of its own steps;
   * getModel() works on the returned impl because the Model constructor bound itself to it.
   */
  private static ListenedImpl read(String config) throws Exception
  {
    ListenedImpl impl = new ListenedImpl(Fixture.node(Fixture.config(config)));
    new Model(impl);
    impl.recorder.events.clear();
    return impl;
  }

  @Test
  public void changesAComponentWithEvents() throws Exception
  {
    ListenedImpl impl = read(Fixture.SHOP);
    Model model = impl.getModel();
    ModelComponent cart = model.getComponent("cart");
    // Renaming rekeys the lookup at once, so the old id finds nothing on the next lines.
    cart.setId("basket");
    assertSame(cart, model.getComponent("basket"));
    assertNull(model.getComponent("cart"));
    cart.setLabel("Basket");
    model.getComponent("toCart").setVisible(true);
    ((PageComponent)cart).setStart(Boolean.TRUE);
    // Setting the id it already has raises nothing, which is why the expected list holds four
    // events and not five.
    cart.setId("basket");
    // Each change event names the property, then the new value, then the old one; for example,
    // start goes from null to true.
    assertEquals(Arrays.asList("changed id basket cart", "changed label Basket basket",
                               "changed visible true false", "changed start true null"),
                 impl.recorder.events);
    try
    {
      // A component built without an impl has no model behind it, so setting its id throws
      // ImplementationNotSetException.
      new PageComponent().setId("orphan");
      fail("a component without impl took an id");
    }
    catch (ImplementationNotSetException expected)
    {
    }
  }

  @Test
  public void aNewIdIsRekeyedAtOnceAndAnImplIdBySanitizeRefs() throws Exception
  {
    Model model = read("<pageflow><page id=\"view1\" path=\"/v.jsp\"/></pageflow>").getModel();
    ModelComponent view = model.getComponent("view1");
    view.setId("view12");
    assertSame(view, model.getComponent("view12"));
    assertNull(model.getComponent("view1"));
    // Changing the id on the impl alone leaves the Model's lookup on the old key until
    // sanitizeRefs runs.
    view.getModelComponentImpl().setId("view2");
    assertSame(view, model.getComponent("view12"));
    // sanitizeRefs returns how many components it rekeyed: one the first time, then zero once the
    // keys match the impl ids.
    assertEquals(1, model.sanitizeRefs());
    assertSame(view, model.getComponent("view2"));
    assertNull(model.getComponent("view12"));
    assertEquals(0, model.sanitizeRefs());
  }

  @Test
  public void removesAComponentAndKeepsItWhenTheImplFails() throws Exception
  {
    ListenedImpl impl = read(Fixture.SHOP);
    Model model = impl.getModel();
    model.setTransmutable(true);
    ModelComponent help = model.getComponent("help");
    // The component itself is registered as a transmute listener so the test can see removal also
    // drop it from that map.
    model.addTransmuteListener(help);
    model.setSelectedComponent(help);
    impl.told.clear();
    impl.recorder.events.clear();

    impl.failRemoval = true;
    // The impl throws, and the Model keeps the component, its listener entry and its selection,
    // and raises no event.
    model.removeComponent(help);
    assertSame(help, model.getComponent("help"));
    assertTrue(model.getTransmuteListeners().containsKey(help));
    assertTrue(impl.recorder.events.isEmpty());

    impl.failRemoval = false;
    // On success the Model tells the impl to remove first and clears the selection after; only
    // "removed" reaches the recorder, because clearing a selection raises no "selected" event.
    model.removeComponent(help);
    assertNull(model.getComponent("help"));
    assertFalse(model.getTransmuteListeners().containsKey(help));
    assertNull(model.getSelectedComponent());
    assertEquals(Arrays.asList("remove help", "select null"), impl.told);
    assertEquals(Arrays.asList("removed help"), impl.recorder.events);
  }

  @Test
  public void selectsAComponent() throws Exception
  {
    ListenedImpl impl = read(Fixture.SHOP);
    Model model = impl.getModel();
    // The impl hears both selections, but the listener hears only the non-null one.
    model.setSelectedComponent(model.getComponent("home"));
    assertSame(model.getComponent("home"), model.getSelectedComponent());
    model.setSelectedComponent(null);
    assertNull(model.getSelectedComponent());
    assertEquals(Arrays.asList("select home", "select null"), impl.told);
    assertEquals(Arrays.asList("selected home"), impl.recorder.events);
  }

  @Test
  public void reloadsWithoutAddedEvents() throws Exception
  {
    XMLSourceNode node = Fixture.node(Fixture.config(Fixture.SHOP));
    ListenedImpl impl = new ListenedImpl(node);
    Model model = new Model(impl);
    impl.recorder.events.clear();
    ModelComponent oldHome = model.getComponent("home");
    TextBuffer text = node.acquireTextBuffer();
    // The buffer is edited directly, adding a fourth page before the closing tag, so only
    // reloadModel can pick the page up.
    text.insert(text.getText().indexOf("</pageflow>"), "<page id=\"news\" path=\"/news.jsp\"/>".toCharArray());

    // A reload raises only the "initialized" event, with no "added" events, and builds new
    // component objects, so references held from before point to old objects.
    model.reloadModel();
    assertEquals(Arrays.asList("initialized 1"), impl.recorder.events);
    assertEquals(4, model.getModelComponents(PageComponent.class).size());
    assertNotSame(oldHome, model.getComponent("home"));
    assertFalse(model.isReloading());
  }

  /** A ModelImpl type to transmute to. */
  public static class TargetImpl extends ModelImpl
  {
    /**
     * Transmuting builds the target reflectively through this (ModelImpl) constructor;
     * NoConstructorImpl lacks one, and transmuting to it fails.
     */
    public TargetImpl(ModelImpl transmuteFrom) throws TransmuteException
    {
      super(transmuteFrom);
    }

    public void initialize() { }
    public void removeComponent(ModelComponentImpl impl) { }
  }

  /** A ModelImpl type that can't be made from another. */
  public static class NoConstructorImpl extends ModelImpl
  {
    public void initialize() { }
    public void removeComponent(ModelComponentImpl impl) { }
  }

  /**
   * Lists each transmute callback in call order; the begin and complete entries carry the event
   * status.
   */
  static class PhaseRecorder implements TransmuteListener
  {
    final List<String> calls = new ArrayList<String>();

    public void transmuteBegin(TransmuteEvent e) { calls.add("begin " + e.getStatus()); }
    public void transmuteComplete(TransmuteEvent e) { calls.add("complete " + e.getStatus()); }
    public void beginPreTransmute(TransmuteEvent e) { calls.add("beginPreTransmute"); }
    public void completePreTransmute(TransmuteEvent e) { calls.add("completePreTransmute"); }
    public void beginTransmuteModel(TransmuteEvent e) { calls.add("beginTransmuteModel"); }
    public void completeTransmuteModel(TransmuteEvent e) { calls.add("completeTransmuteModel"); }
    public void beginTransmuteComponents(TransmuteEvent e) { calls.add("beginTransmuteComponents"); }
    public void completeTransmuteComponents(TransmuteEvent e) { calls.add("completeTransmuteComponents"); }
    public void beginResolveReferences(TransmuteEvent e) { calls.add("beginResolveReferences"); }
    public void completeResolveReferences(TransmuteEvent e) { calls.add("completeResolveReferences"); }
    public void beginPostTransmute(TransmuteEvent e) { calls.add("beginPostTransmute"); }
    public void completePostTransmute(TransmuteEvent e) { calls.add("completePostTransmute"); }
  }

  private static Model transmutable(ListenedImpl impl, final List<String> ran, Class... transmutables)
  {
    Model model = impl.getModel();
    model.setTransmutable(true);
    // One model transmuter per phase, each reporting only its own phase, so ran shows which phases
    // ran and in what order.
    for (final String phase : new String[] { "preTransmute", "transmuteModel", "postTransmute" })
      model.addModelTransmuter(new ModelTransmuter()
      {
        public Class fromModelType() { return ListenedImpl.class; }
        public Class toModelType() { return TargetImpl.class; }
        public String[] getTransmutePhases() { return new String[] { phase }; }
        public void transmute(ModelImpl source) throws Exception
        {
          // The phase is recorded after the inherited transmute returns, so a phase that throws is
          // not listed.
          super.transmute(source);
          ran.add(phase);
        }
      });
    // The anonymous transmuter reads the types through this final local.
    final Class[] types = transmutables;
    model.addModelComponentTransmuter(new ModelComponentTransmuter()
    {
      public Class fromModelType() { return ListenedImpl.class; }
      public Class toModelType() { return TargetImpl.class; }
      // Only component types listed here can be moved to the target model; a component of any
      // other type makes the transmute fail.
      public Class[] getTransmutables() { return types; }
    });
    return model;
  }

  @Test
  public void transmutesInFivePhases() throws Exception
  {
    List<String> ran = new ArrayList<String>();
    Model model = transmutable(read(Fixture.SHOP), ran, PageComponent.class, LinkComponent.class);
    PhaseRecorder listener = new PhaseRecorder();
    model.addTransmuteListener(listener);
    ModelComponent toCart = model.getComponent("toCart");

    // Transmuting swaps the impl type under the same Model object, so existing component
    // references stay valid.
    model.transmute(TargetImpl.class);

    assertEquals(TargetImpl.class, model.getType());
    assertEquals(Arrays.asList("preTransmute", "transmuteModel", "postTransmute"), ran);
    // The five phases run between begin and complete, and the status goes from nostatus to
    // succeeded.
    assertEquals(Arrays.asList("begin nostatus", "beginPreTransmute", "completePreTransmute",
                               "beginTransmuteModel", "completeTransmuteModel", "beginTransmuteComponents",
                               "completeTransmuteComponents", "beginResolveReferences",
                               "completeResolveReferences", "beginPostTransmute", "completePostTransmute",
                               "complete succeeded"), listener.calls);
    assertTrue(toCart.getModelComponentImpl() instanceof LinkImpl);
    assertEquals("toCart", toCart.getId());
    assertTrue(toCart.getModelComponentImpl().getModel() instanceof TargetImpl);
    // After references are resolved, the link's new impl still points to the same home component
    // object.
    assertSame(model.getComponent("home"), ((LinkImpl)toCart.getModelComponentImpl()).getSourceNode());
  }

  @Test
  public void transmuteFailures() throws Exception
  {
    try
    {
      // Transmuting is refused with a TransmuteException until setTransmutable(true) is called.
      read(Fixture.SHOP).getModel().transmute(TargetImpl.class);
      fail("a model that is not transmutable was transmuted");
    }
    catch (TransmuteException expected)
    {
      assertEquals("This model is not transmutable", expected.getMessage());
    }

    // Links have no component transmuter here, so the component phase fails.
    Model pagesOnly = transmutable(read(Fixture.SHOP), new ArrayList<String>(), PageComponent.class);
    PhaseRecorder listener = new PhaseRecorder();
    pagesOnly.addTransmuteListener(listener);
    try
    {
      pagesOnly.transmute(TargetImpl.class);
      fail("a link without a transmuter was transmuted");
    }
    catch (TransmuteException expected)
    {
      // The cause of a missing transmuter sits three causes deep.
      assertTrue(expected.getCause().getCause().getCause().getMessage().startsWith("Transmuter not found"));
    }
    // A failure still ends with a "complete failed" call, later phases are skipped, and the model
    // keeps its old impl type.
    assertEquals("complete failed", listener.calls.get(listener.calls.size() - 1));
    assertFalse(listener.calls.contains("beginResolveReferences"));
    assertTrue(pagesOnly.getType().getName(), pagesOnly.getType() == ListenedImpl.class);

    Model model = transmutable(read(Fixture.SHOP), new ArrayList<String>(), PageComponent.class, LinkComponent.class);
    listener = new PhaseRecorder();
    model.addTransmuteListener(listener);
    try
    {
      model.transmute(NoConstructorImpl.class);
      fail("a type without a (ModelImpl) constructor was made");
    }
    catch (TransmuteException expected)
    {
      // With no (ModelImpl) constructor, the failure happens before any phase begins, so only
      // begin and complete are heard.
      assertTrue(expected.getCause() instanceof NoSuchMethodException);
    }
    assertEquals(Arrays.asList("begin nostatus", "complete failed"), listener.calls);
  }

  @Test
  public void copiesAndPastesAComponent() throws Exception
  {
    ListenedImpl impl = read(Fixture.SHOP);
    Model model = impl.getModel();
    PageComponent home = (PageComponent)model.getComponent("home");
    // The copy has its own impl and no model until it is pasted.
    PageComponent copy = (PageComponent)home.copy();
    assertNotSame(home, copy);
    assertNotSame(home.getModelComponentImpl(), copy.getModelComponentImpl());
    assertEquals("/home.jsp", copy.getPath());
    assertNull(copy.getModel());

    // The copy can take an id before pasting because it already has an impl; the original keeps
    // its own id.
    copy.setId("home2");
    model.paste(copy);
    assertSame(copy, model.getComponent("home2"));
    assertSame(model, copy.getModel());
    assertEquals("home", home.getId());
    // Pasting adds the copy under its current id and raises one "added" event.
    assertEquals(Arrays.asList("added home2"), impl.recorder.events);
  }
}
