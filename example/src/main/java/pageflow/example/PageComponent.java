package pageflow.example;

import oracle.adfdt.controller.diagram.model.VertexAdapter;

/**
 * The model component for a page, backed by a PageImpl.
 */
public class PageComponent extends VertexAdapter
{
  public String getPath()
  {
    // The impl must be a PageImpl, or this cast throws.
    return ((PageImpl)getModelComponentImpl()).getPath();
  }

  protected Class getImplClass()
  {
    return PageImpl.class;
  }

  public String getShortLabel()
  {
    return "Page";
  }
}
