// Plain stand-in for the IDE host's class oracle.bm.diagrammer.shape.BaseDiagramEdge, not the host's own code.
package oracle.bm.diagrammer.shape;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.shape.helper.EdgePath;
import oracle.bm.diagrammer.util.ViewContext;
import oracle.bm.render.DrawingContext;
import oracle.bm.util.alert.CWException;

/**
 * An edge between two nodes. A rebuilt edge knows its ends by their DrUIDs and finds them on its
 * diagram.
 */
public abstract class BaseDiagramEdge extends DiagramEdge
{
  private EdgeTargetElement mSrc;
  private EdgeTargetElement mDst;
  private Object mSrcDrUID;
  private Object mDstDrUID;
  private ElementReference mSrcReference;
  private ElementReference mDstReference;
  private final EdgePath mPath = new EdgePath();

  protected BaseDiagramEdge(ElementReference reference, EdgeTargetElement src, EdgeTargetElement dst)
  {
    super(reference);
    mSrc = src;
    mDst = dst;
    mSrcReference = src == null ? null : src.getPrimaryElement();
    mDstReference = dst == null ? null : dst.getPrimaryElement();
  }

  protected BaseDiagramEdge(InfoMap map)
  {
    super(map);
    mSrcDrUID = map.getProperty("srcDrUID");
    mDstDrUID = map.getProperty("dstDrUID");
  }

  public EdgeTargetElement getSrcNode()
  {
    if (mSrc == null && getDiagram() != null && mSrcDrUID != null)
      mSrc = (EdgeTargetElement) getDiagram().getElementByDrUID(mSrcDrUID);
    return mSrc;
  }

  public EdgeTargetElement getDstNode()
  {
    if (mDst == null && getDiagram() != null && mDstDrUID != null)
      mDst = (EdgeTargetElement) getDiagram().getElementByDrUID(mDstDrUID);
    return mDst;
  }

  public Object getSrcDrUID()
  {
    return mSrc instanceof DiagramShape ? ((DiagramShape) mSrc).getDrUID() : mSrcDrUID;
  }

  public Object getDstDrUID()
  {
    return mDst instanceof DiagramShape ? ((DiagramShape) mDst).getDrUID() : mDstDrUID;
  }

  public ElementReference getSrcReference() { return mSrcReference; }
  public void setSrcReference(ElementReference reference) { mSrcReference = reference; }
  public ElementReference getDstReference() { return mDstReference; }
  public void setDstReference(ElementReference reference) { mDstReference = reference; }

  public EdgePath getPathRef()
  {
    return mPath;
  }

  public void initShape(boolean onCreate, boolean onAddToDiagram) throws CWException
  {
    createInternalShapes(0, onCreate);
    fetchReferencesFromMetaData();
  }

  protected void createInternalShapes(int mask, boolean onCreate)
  {
  }

  protected void fetchReferencesFromMetaData()
  {
  }

  public boolean hasLabelPositionLinks()
  {
    return true;
  }

  public InfoMap toInfoMap()
  {
    InfoMap map = super.toInfoMap();
    map.setProperty("srcDrUID", getSrcDrUID());
    map.setProperty("dstDrUID", getDstDrUID());
    return map;
  }

  /** The box between the centres of the two ends. */
  public Rectangle2D.Float getExtent(Rectangle2D.Float rect)
  {
    Line2D.Float line = getLine();
    if (line == null)
      return super.getExtent(rect);
    rect.setRect(line.getBounds2D());
    return rect;
  }

  private Line2D.Float getLine()
  {
    if (!(getSrcNode() instanceof DiagramShape) || !(getDstNode() instanceof DiagramShape))
      return null;
    Rectangle2D.Float s = ((DiagramShape) getSrcNode()).getExtent(new Rectangle2D.Float());
    Rectangle2D.Float d = ((DiagramShape) getDstNode()).getExtent(new Rectangle2D.Float());
    return new Line2D.Float((float) s.getCenterX(), (float) s.getCenterY(), (float) d.getCenterX(), (float) d.getCenterY());
  }

  public void draw(DrawingContext dc, ViewContext vc)
  {
    Line2D.Float line = getLine();
    if (!isVisible() || line == null)
      return;
    dc.draw(line);
    if (mPath.getLastGlyph() != null)
      dc.draw(mPath.getLastGlyph().getShapeAt(line));
  }
}
