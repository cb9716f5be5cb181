// Plain stand-in for the IDE host's class oracle.bm.render.DrawingContext, not the host's own code.
package oracle.bm.render;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/** Keeps what is drawn on it, so a drawing can be checked. */
public class DrawingContext
{
  private Color mLineColor = Color.BLACK;
  private Color mFillColor = Color.WHITE;
  private BasicStroke mStroke = new BasicStroke(1f);
  private final List mDrawn = new ArrayList();

  public Color getLineColor() { return mLineColor; }
  public void setLineColor(Color color) { mLineColor = color; }
  public void setFillColor(Color color) { mFillColor = color; }
  public BasicStroke getStroke() { return mStroke; }
  public void setStroke(BasicStroke stroke) { mStroke = stroke; }

  public void draw(Shape shape)
  {
    mDrawn.add(new Object[] { "draw", shape, mLineColor, mStroke });
  }

  public void fill(Shape shape)
  {
    mDrawn.add(new Object[] { "fill", shape, mFillColor });
  }

  public void drawImage(Object image, Rectangle2D bounds)
  {
    mDrawn.add(new Object[] { "image", image, bounds });
  }

  public void drawString(String text, float x, float y)
  {
    mDrawn.add(new Object[] { "text", text, new java.awt.geom.Point2D.Float(x, y) });
  }

  /** Each entry: the kind ("draw", "fill", "image", "text"), what was drawn, then its details. */
  public List getDrawn()
  {
    return mDrawn;
  }
}
