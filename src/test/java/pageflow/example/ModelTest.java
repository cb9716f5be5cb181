package pageflow.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import oracle.adfdt.controller.diagram.model.Model;
import oracle.bali.xml.addin.XMLSourceNode;

import org.junit.Test;

/** The model jobs, on models read from config files by the example's ModelImpl. */
public class ModelTest
{
  /** An impl that adds a listener while it initializes, as the model's first listener. */
  static class ListenedImpl extends ExampleModelImpl
  {
    final Fixture.Recorder recorder = new Fixture.Recorder();

    ListenedImpl(XMLSourceNode node)
    {
      super(node);
    }

    public void initialize()
    {
      getModel().addModelListener(recorder);
      super.initialize();
    }
  }

  @Test
  public void buildsTheModelFromItsImplementation() throws Exception
  {
    ListenedImpl impl = new ListenedImpl(Fixture.node(Fixture.config(Fixture.SHOP)));
    Model model = new Model(impl);

    assertEquals(Arrays.asList("added home", "added cart", "added help", "added toCart", "added toHelp",
                               "initialized 0"), impl.recorder.events);
    PageComponent home = (PageComponent)model.getComponent("home");
    assertEquals("/home.jsp", home.getPath());
    assertSame(model, home.getModel());
    assertSame(impl, home.getModelComponentImpl().getModel());
    assertEquals(Boolean.TRUE, home.getStart());
    assertSame(home, ((LinkComponent)model.getComponent("toCart")).getSourceNode());
    assertNull(model.getComponent("nowhere"));
    assertEquals(3, model.getModelComponents(PageComponent.class).size());
    assertEquals(new HashSet<Class>(Arrays.asList(PageComponent.class, LinkComponent.class)),
                 new HashSet<Class>(Arrays.asList(model.getModelComponentTypes())));
    assertEquals(ExampleModelImpl.class, model.getType().getSuperclass());
    assertEquals(5, impl.getModelComponentImpls().size());
  }
}
