// Plain stand-in for the IDE host's class oracle.bm.diagrammer.redact.BaseRedactor, not the host's own code.
package oracle.bm.diagrammer.redact;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;

import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.AppContext;
import oracle.bm.diagrammer.DiagramView;
import oracle.bm.util.alert.CWException;

/**
 * An in-place editor on a view. Starting it makes its component and puts it on the view's stack;
 * ending or aborting takes it off.
 */
public abstract class BaseRedactor
{
  protected AppContext m_appContext;
  protected DiagramView m_view;
  private Component mComponent;

  public BaseRedactor(AppContext appContext, DiagramView view)
  {
    m_appContext = appContext;
    m_view = view;
  }

  public abstract Component createComponent(ActionListener actionListener) throws Exception;

  /** The element edited, on the diagram named. */
  public abstract void setObject(ElementReference diagram, ElementReference element) throws CWException;

  /** The component's action (Enter in a text field) ends the edit. */
  public Component startRedact() throws Exception
  {
    Component component = mComponent = createComponent(e -> {
      try
      {
        endRedact();
      }
      catch (CWException ex)
      {
        oracle.ide.util.Assert.printStackTrace(ex);
      }
    });
    m_view.getStack().push(this);
    return component;
  }

  public void abortRedact() throws CWException
  {
    abortRedactIntl();
  }

  public boolean endRedact() throws CWException
  {
    try
    {
      return endRedactIntl();
    }
    finally
    {
      abort();
    }
  }

  protected abstract void abortRedactIntl() throws CWException;

  protected abstract boolean endRedactIntl() throws CWException;

  /** Takes this editor off the view's stack, and its component off the view. */
  public void abort()
  {
    m_view.getStack().remove(this);
    Container parent = mComponent == null ? null : mComponent.getParent();
    if (parent != null)
    {
      parent.remove(mComponent);
      parent.repaint();
    }
  }
}
