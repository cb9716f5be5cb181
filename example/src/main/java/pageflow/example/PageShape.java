package pageflow.example;

import oracle.adfdt.controller.diagram.model.ModelComponent;
import oracle.adfdt.controller.diagram.shape.Page;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;

/**
 * The shape of a page: named by its component's id, labelled with its label.
 */
public class PageShape extends Page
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
    return mc != null ? mc.getId() : String.valueOf(getPrimaryElement().getReferenceID());
  }

  public void setName(String adfName)
  {
    ModelComponent mc = getModelComponent();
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
    PageComponent mc = (PageComponent)getModelComponent();
    return mc == null ? null : mc.getPath();
  }

  public void synchPage()
  {
  }
}
