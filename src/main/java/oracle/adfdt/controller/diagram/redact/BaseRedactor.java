/*
 * Base for in-place text editors on page flow diagram shapes. setOwner links a BasePageFlowNode
 * owner to this redactor, and both the abort path and the end path unlink it in a finally block,
 * whether or not they fail. createComponent builds the bordered text field in which Escape aborts
 * the edit and the supplied listener receives the field's actions. Subclasses supply setObject and
 * performProcess, and performProcess does the real work when the edit ends.
 */
package oracle.adfdt.controller.diagram.redact;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

import oracle.adfdt.controller.diagram.shape.BasePageFlowNode;
import oracle.bm.data.ElementReference;
import oracle.bm.diagrammer.AppContext;
import oracle.bm.diagrammer.DiagramView;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.util.alert.CWException;

public abstract class BaseRedactor
    extends oracle.bm.diagrammer.redact.BaseRedactor
{
  private DiagramShape    mOwner           = null;
  private JTextComponent  mTextComponent   = null;
    
  public BaseRedactor(AppContext pAppContext, DiagramView pView) 
  {
    super(pAppContext, pView);
  }
  
    /**
     * These two getters expose the context and view fields held by the superclass.
     */
    public AppContext getAppContext()
    {
        return m_appContext;
    }
    
    public DiagramView getView()
    {
        return m_view;
    }

  public DiagramShape getOwner()
  {
    return mOwner;
  }

  /**
   * Only BasePageFlowNode owners are told that this is their active redactor; other shapes are
   * stored but not linked.
   */
  public void setOwner(DiagramShape pShape)
  {
    mOwner = pShape;
    if (pShape != null  &&  pShape instanceof BasePageFlowNode)
        ((BasePageFlowNode)pShape).setActiveRedactor(this);
  }


  public JTextComponent getTextComponent()
  {
    return mTextComponent;
  }

  public void setTextComponent(JTextComponent pComponent)
  {
    mTextComponent = pComponent;
  }

  public Component createComponent(ActionListener pActionListener) throws Exception
  {
      // Replaces any component set through setTextComponent; setFocus and the JTextField cast
      // below both rely on this field.
      mTextComponent = new JTextField()
      {
          public void processKeyEvent(KeyEvent e)
          {
              // Escape is consumed so no other handler sees it, and then it aborts the edit; abort
              // errors are printed, not rethrown. All other keys get the normal text field
              // handling.
              if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
              {
                  e.consume();
                  try
                  {
                      abortRedact();
                  }
                  catch (Exception ex)
                  {
                      ex.printStackTrace();
                  }
              }
              else
                super.processKeyEvent(e);
          }
      };
      // Line border around the text component.
      Border border = BorderFactory.createLineBorder(Color.BLACK, 1);
      getTextComponent().setBorder(border);
      ( (JTextField) getTextComponent()).addActionListener(pActionListener);
      return getTextComponent();
  }

  abstract public void setObject(ElementReference pDiagram, ElementReference pAfter) throws CWException;

  public void createNewObject(ElementReference pDiagram, ElementReference pAfter) throws CWException 
    {
    }

  abstract protected boolean performProcess() throws Exception;

  /**
   * Aborts the top entry of the view's stack. A failure there is only printed, and the owner's
   * link is cleared either way.
   */
  protected void abortRedactIntl() throws CWException
  {
    try
    {
      getView().getStack().peek().abort();
    }
    catch (Exception ex)
    {
        ex.printStackTrace();
    }
    finally
    {
        DiagramShape  theOwner = getOwner();
        if (theOwner instanceof BasePageFlowNode)
            ((BasePageFlowNode)theOwner).setActiveRedactor(null);
    }
}

  /**
   * Returns what performProcess returns; any exception it throws is rethrown as a RuntimeException
   * carrying only the message.
   */
  protected boolean endRedactIntl() throws CWException
  {
      try
      {
        return performProcess();
      }
      catch (Exception e)
      {
          throw new RuntimeException(e.getMessage());
      }
      finally
      {
          DiagramShape  theOwner = getOwner();
          if (theOwner instanceof BasePageFlowNode)
              ((BasePageFlowNode)theOwner).setActiveRedactor(null);
      }
  }

    protected String getDefaultSignatureString()
    {
        return "";
    }
  
  /**
   * Requires a text component from createComponent or setTextComponent; without one this call
   * throws NullPointerException.
   */
  public void setFocus()
  {
    getTextComponent().requestFocus();
  }
}
