// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.helper.ArrowHead, not the host's own code.
package oracle.bm.diagrammer.shape.helper;

import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

/** An arrowhead glyph: style bits, width, length and scale in percent. */
public class ArrowHead
{
  private final int mStyle;
  private final int mWidth;
  private final int mLength;
  private final float mScale;

  public ArrowHead(int style, int width, int length, float scale)
  {
    mStyle = style;
    mWidth = width;
    mLength = length;
    mScale = scale;
  }

  /** The arrowhead at the end of the line. */
  public Shape getShapeAt(Line2D.Float line)
  {
    double angle = Math.atan2(line.y2 - line.y1, line.x2 - line.x1);
    double len = mLength * mScale / 100, half = mWidth * mScale / 200;
    double bx = line.x2 - len * Math.cos(angle), by = line.y2 - len * Math.sin(angle);
    Path2D.Float p = new Path2D.Float();
    p.moveTo(line.x2, line.y2);
    p.lineTo(bx + half * Math.sin(angle), by - half * Math.cos(angle));
    p.lineTo(bx - half * Math.sin(angle), by + half * Math.cos(angle));
    p.closePath();
    return p;
  }
}
