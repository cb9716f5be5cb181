// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.helper.EdgePath, not the host's own code.
package oracle.bm.diagrammer.shape.helper;

public class EdgePath
{
  private ArrowHead mLastGlyph;

  public ArrowHead getLastGlyph()
  {
    return mLastGlyph;
  }

  public void setLastGlyph(ArrowHead glyph)
  {
    mLastGlyph = glyph;
  }
}
