// Plain stand-in for the IDE host's class oracle.bm.diagrammer.BaseDiagramView, not the host's own code.
package oracle.bm.diagrammer;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.Stack;

import javax.swing.JComponent;

import oracle.bm.diagrammer.event.DiagramChangeEvent;
import oracle.bm.diagrammer.event.DiagramMouseEvent;
import oracle.bm.diagrammer.redact.BaseRedactor;
import oracle.bm.diagrammer.registry.RegisteredShape;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.bm.diagrammer.util.BaseShapeSet;
import oracle.bm.diagrammer.util.ShapeSet;
import oracle.ide.Ide;
import oracle.ide.util.Assert;
import oracle.ide.controller.ContextMenu;

/** A view of a diagram: its selection, its zoom transform, its in-place editors and its popup menu. */
public class BaseDiagramView extends JComponent implements DiagramView
{
  private final Diagram mDoc;
  protected boolean m_bInitialUpdatedDone;
  private final BaseShapeSet mSelection = new BaseShapeSet();
  private final Transform mTransform = new Transform();
  private final Stack<BaseRedactor> mStack = new Stack<BaseRedactor>();
  private ContextMenu mContextMenu;

  /** Logical (diagram) units to device (screen) units, by a zoom factor. */
  public static class Transform
  {
    private float mZoom = 1f;

    public void LPtoDP(Point2D.Float p)
    {
      p.setLocation(p.x * mZoom, p.y * mZoom);
    }

    public void LPtoDP(Rectangle2D.Float r)
    {
      r.setRect(r.x * mZoom, r.y * mZoom, r.width * mZoom, r.height * mZoom);
    }

    public void DPtoLP(Point2D.Float p)
    {
      p.setLocation(p.x / mZoom, p.y / mZoom);
    }
  }

  public BaseDiagramView(Diagram doc)
  {
    mDoc = doc;
    if (doc instanceof BaseDiagram)
      ((BaseDiagram) doc).addView(this);
    addMouseListener(new MouseAdapter()
    {
      private DiagramShape mPressed;
      private Point2D.Float mFrom;

      public void mouseClicked(MouseEvent e)
      {
        if (e.getClickCount() == 2)
          startRedactor(getShape(logical(e)));
      }

      public void mousePressed(MouseEvent e)
      {
        mFrom = logical(e);
        // A point of its own: getShape may convert the one it is given in place.
        mPressed = getShape(logical(e));
      }

      /** A node dragged elsewhere is moved there. */
      public void mouseReleased(MouseEvent e)
      {
        Point2D.Float to = logical(e);
        if (mPressed != null && !to.equals(mFrom))
        {
          mPressed.adjustOffset(to.x - mFrom.x, to.y - mFrom.y);
          mDoc.notifyDocChange(new DiagramChangeEvent(mPressed, DiagramChangeEvent.EDITED));
        }
        mPressed = null;
      }
    });
  }

  private Point2D.Float logical(MouseEvent e)
  {
    Point2D.Float point = new Point2D.Float(e.getX(), e.getY());
    mTransform.DPtoLP(point);
    return point;
  }

  /** The node under a logical point, or null; a subclass finds it. */
  public DiagramShape getShape(Point2D.Float point)
  {
    return null;
  }

  /** Starts the in-place editor that the node's registration names, over the node. */
  private void startRedactor(DiagramShape shape)
  {
    RegisteredShape registered = shape == null ? null : shape.getRegisteredShape();
    if (registered == null || registered.getRedactorClass() == null)
      return;
    try
    {
      BaseRedactor redactor = (BaseRedactor) registered.getRedactorClass()
        .getConstructor(AppContext.class, DiagramView.class).newInstance(mDoc.getApplicationContext(), this);
      redactor.setObject(mDoc.getPrimaryElement(), shape.getPrimaryElement());
      Component field = redactor.startRedact();
      Rectangle2D.Float r = shape.getExtent(new Rectangle2D.Float());
      mTransform.LPtoDP(r);
      field.setBounds(r.getBounds());
      add(field);
      field.requestFocusInWindow();
    }
    catch (Exception e)
    {
      Assert.printStackTrace(e);
    }
  }

  public Diagram getDoc()
  {
    return mDoc;
  }

  public void initialUpdate()
  {
    onInitialUpdate();
  }

  protected void onInitialUpdate()
  {
  }

  public Transform getTransform()
  {
    return mTransform;
  }

  public Frame getParentFrame()
  {
    return Ide.getMainWindow();
  }

  public Stack<BaseRedactor> getStack()
  {
    return mStack;
  }

  public ShapeSet getSelection()
  {
    return mSelection;
  }

  public void addToSelection(DiagramElement element)
  {
    if (element instanceof DiagramShape)
      mSelection.addShape((DiagramShape) element);
  }

  public void removeFromSelection(DiagramElement element)
  {
    if (element instanceof DiagramShape)
      mSelection.removeShape((DiagramShape) element);
  }

  public void clearSelection()
  {
    for (Iterator i = mSelection.shapes(); i.hasNext();)
      removeFromSelection((DiagramElement) i.next());
  }

  public boolean isSingleSelection()
  {
    return mSelection.size() == 1;
  }

  public boolean isCutable(ShapeSet selection)
  {
    return selection != null && selection.size() > 0;
  }

  public boolean isCopyable(ShapeSet selection)
  {
    return isCutable(selection);
  }

  /** Makes the context menu and hands it to the editor to fill. */
  public void onPopupTrigger(DiagramMouseEvent e)
  {
    DefaultAppContext app = (DefaultAppContext) mDoc.getApplicationContext();
    mContextMenu = new ContextMenu(app.getContext());
    app.fillContextMenu(mContextMenu, this);
  }

  public ContextMenu getContextMenu()
  {
    return mContextMenu;
  }
}
