/*
 * Builds a node at the URL of the context's node. If the context has no node, the URL is null.
 */
package oracle.adfdt.controller.util;

import oracle.ide.Context;
import oracle.ide.model.Node;

/**
 * The document the debugger runs for a context: it stands at the URL of the context's node.
 */
public class RunDocument extends Node
{
  public RunDocument(Context context)
  {
    super(context.getNode() == null ? null : context.getNode().getURL());
  }
}
