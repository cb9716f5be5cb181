// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.TextShape, not the host's own code.
package oracle.bm.diagrammer.shape;

import oracle.bm.data.InfoTuple;
import oracle.bm.diagrammer.util.ViewContext;
import oracle.bm.render.DrawingContext;

/** An inner text shape; its text is the value of its "textShape" display property. */
public class TextShape extends DiagramShape
{
  private boolean mFontCentred;

  public TextShape(String name, DiagramShape parent)
  {
    super(name, parent);
  }

  public void setFontCentred(boolean centred)
  {
    mFontCentred = centred;
  }

  public String getText()
  {
    InfoTuple t = (InfoTuple) getDisplayProperty("textShape");
    return t == null || t.getValue() == null ? null : t.getValue().toString();
  }

  public void draw(DrawingContext dc, ViewContext vc)
  {
    if (isVisible() && getText() != null)
      dc.drawString(getText(), mFontCentred ? mX + mWidth / 2 : mX, mY + getDefaultTextHeight());
  }
}
