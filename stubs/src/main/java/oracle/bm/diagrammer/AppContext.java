// Plain stand-in for the IDE host's class oracle.bm.diagrammer.AppContext, not the host's own code.
package oracle.bm.diagrammer;

import oracle.bm.data.ElementReference;
import oracle.ide.model.Project;

/** What a diagram works in: the editor that holds it. */
public interface AppContext
{
  Project getProject();

  /** The model element a reference names, or null. */
  Object resolveElementReference(ElementReference reference);
}
