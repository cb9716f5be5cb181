package pageflow.example;

import oracle.adfdt.controller.diagram.model.TransitionAdapter;

/**
 * The model component for a link, backed by a LinkImpl.
 */
public class LinkComponent extends TransitionAdapter
{
  protected Class getImplClass()
  {
    return LinkImpl.class;
  }

  public String getShortLabel()
  {
    return "PageLink";
  }
}
