/*
 * Displays one page of the flow, taking its name, label and path from the ModelComponent behind
 * it. That component is cast to PageComponent, and its implementation to PageImpl, which supplies
 * the code and bean classes that the go-to actions open. customize selects the component in its
 * own model before the editor's customizer opens, so the customizer works on that element. With no
 * component, the name falls back to the primary element's reference id as text, the label falls
 * back to the name, and the path, code, bean and customize lookups return null or do nothing.
 */
package pageflow.example;

import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.PageFlowEditor;
import oracle.adfdt.controller.diagram.shape.Customizer;
import oracle.adfdt.controller.diagram.shape.GoToCode;
import oracle.adfdt.controller.diagram.shape.Page;
import oracle.adfdt.controller.util.CommonUtils;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.ide.util.Assert;

/**
 * The shape of a page: named by its component's id, labelled with its label. Its code and form
 * bean are the classes named in the config file.
 */
public class PageShape extends Page implements GoToCode, Customizer
{
  public PageShape(ElementReference elemRef)
  {
    super(elemRef);
  }

  public PageShape(InfoMap rootNode)
  {
    super(rootNode);
  }

  public String getName()
  {
    ModelComponent mc = getModelComponent();
    // With no component, the reference id becomes the name, so the shape can still be found and
    // shown.
    return mc != null ? mc.getId() : String.valueOf(getPrimaryElement().getReferenceID());
  }

  public void setName(String adfName)
  {
    ModelComponent mc = getModelComponent();
    // A rename with no component is dropped, so getName keeps returning the reference id.
    if (mc != null)
      mc.setId(adfName);
  }

  protected String getNodeLabel()
  {
    ModelComponent mc = getModelComponent();
    return mc == null ? getName() : mc.getLabel();
  }

  public String getPagePath()
  {
    // The component must be a PageComponent, or this cast throws ClassCastException.
    PageComponent mc = (PageComponent)getModelComponent();
    return mc == null ? null : mc.getPath();
  }

  public void synchPage()
  {
    try
    {
      // Failures are only printed, so a caller such as a refresh keeps going past a page that
      // fails to sync.
      notifyChange();
    }
    catch (Exception e)
    {
      Assert.printStackTrace(e);
    }
  }

  private PageImpl getPageImpl()
  {
    ModelComponent mc = getModelComponent();
    return mc == null ? null : (PageImpl)mc.getModelComponentImpl();
  }

  public void gotoCode()
  {
    PageImpl page = getPageImpl();
    // Nothing opens unless there is an implementation and CommonUtils.isDefined accepts its code
    // class.
    if (page != null && CommonUtils.isDefined(page.getCode()))
      CommonUtils.showEditor(getProject(), CommonUtils.getJavaSourceNode(getProject(), page.getCode()));
  }

  public void gotoBean()
  {
    PageImpl page = getPageImpl();
    // Same guard as gotoCode, but the bean is opened as a class node rather than a Java source
    // node.
    if (page != null && CommonUtils.isDefined(page.getBean()))
      CommonUtils.showEditor(getProject(), CommonUtils.getClassNode(getProject(), page.getBean(), true));
  }

  /**
   * Selects the page's element in the config file and customizes it.
   */
  public void customize()
  {
    ModelComponent mc = getModelComponent();
    if (mc == null)
      return;
    // Selecting first matters: the customizer acts on the model's current selection, which is how
    // the cart element ends up selected when cart is customized.
    mc.getModelComponentImpl().getModel().selectComponent(mc);
    // This cast requires the diagram's application context to be a PageFlowEditor.
    CommonUtils.customize(((PageFlowEditor)getDiagram().getApplicationContext()).getContext());
  }
}
