package oracle.adfdt.controller.diagram.registry;

import java.awt.Frame;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.bm.annotation.registry.RCoreDiagramComponent;
import oracle.bm.data.ElementReference;
import oracle.bm.data.InfoMap;
import oracle.bm.diagrammer.AppContext;
import oracle.bm.diagrammer.DiagramElementContainer;
import oracle.bm.diagrammer.registry.RBaseDiagramComponent;
import oracle.bm.diagrammer.registry.RCompositeDiagram;
import oracle.bm.diagrammer.registry.RDefaultDiagramComponent;
import oracle.bm.diagrammer.shape.DiagramShape;
import oracle.ide.model.Project;
import oracle.ide.util.Assert;

/**
 * Registry for page flow diagrams. Subclasses supply the base component registry and the view,
 * diagram, editor and navigator node classes.
 */
public abstract class RPageFlowDiagram extends RCompositeDiagram
{
  
  protected RPageFlowDiagram(String diagramType)
  {
      super(diagramType);
      // Called from the constructor, so getBaseDiagramComponent runs before subclass fields are
      // initialised.
      registerDiagramComponents();
  }
  
  /**
   * Registers the core, base and default diagram component registries
   * for this diagram.
   */
  protected void registerDiagramComponents()
  {
      // Registration order is core, then the subclass's base component, then default.
      registerDiagramComponent( new RCoreDiagramComponent() );
      registerDiagramComponent( getBaseDiagramComponent() );
      registerDiagramComponent( new RDefaultDiagramComponent() );
  }
  
  protected abstract RBaseDiagramComponent getBaseDiagramComponent();
  
  protected void registerComponents()
  {
      super.registerComponents();
      
      registerComponent( "classForInteractionView",     getDiagramViewClass() );
      registerComponent( "classForDiagram",         getDiagramClass() );
      registerComponent( "applicationContextForDiagram", getEditorClass());
      registerComponent( "navigatorNode", getModelNodeClass() );     
  }
  
  protected abstract Class    getDiagramViewClass();
  protected abstract Class    getDiagramClass();
  protected abstract Class    getEditorClass(); 
  protected abstract Class    getModelNodeClass();

  /**
   * Determines whether the dragged context element (e.g. taskflow) can be dropped 
   * onto the diagram. Not allowed by-default.
   */
  protected boolean canBeDroppedOnDiagram( Object pSourceNode )
  {
      return false;
  }
  
  /**
   * Implements drop of context navigator nodes into the diagram.
   * @param modalContext Frame of the drop operation
   * @param targetElement Container on which the drop was received
   * @param source Source for drag operation
   * @param pStructList Source Navigator nodes dropped
   * @param targetPointLP Location of the drop operation
   * @param isCopy Whether the drop is a copy
   * @param isShortcut Whether the drop is a shortcut; nothing is dropped then
   * @param isReparent Whether the drop is a reparent
   * @return always false
   */
  public boolean dropList( Frame modalContext, DiagramElementContainer targetElement, DiagramElementContainer source,
                           InfoMap[] pStructList,
                           Point2D.Float targetPointLP,
                           boolean isCopy,
                           boolean isShortcut, boolean isReparent )
  {
      // Get the target view
      PageFlowDiagram target = (PageFlowDiagram)targetElement.getDiagram();
      
      // Get the target editor
      AppContext appContext = target.getApplicationContext();
      
      // Get the target project
      Project project = appContext.getProject();

      // The target diagram, editor and project are looked up before this check, so they must
      // resolve even for a shortcut drop. A shortcut adds nothing.
      if ( isShortcut ) return false;
      try
      {
          // Shapes are laid side by side: x = drop x + index * (shape width + 20), with y
          // unchanged. Example: a shape 100 wide at index 2 goes 240 right of the drop point.
          for (int s=0; s < pStructList.length; s++)
          {
              // Get the source reference (navigator node)
              ElementReference reference = (ElementReference)pStructList[s].getProperty("elementReference");
              
              // If reference available and droppable, create shape
              if ((reference != null)&&(canBeDroppedOnDiagram(reference.getReferenceID())))
              {
                  // Create the shape from dropped element
                  DiagramShape shapeAdded = createShapeFromDroppedElement(project,target,reference.getReferenceID());
                  if (shapeAdded != null)
                  {
                      // Adjust the position of the shape, side by side by list index
                      shapeAdded.adjustOffset( targetPointLP.x + s * ( shapeAdded.getExtent( new Rectangle2D.Float() ).width + 20 ), 
                                               targetPointLP.y );

                      // Add the shape
                      target.addShape( shapeAdded, true );
                  }
              }
          }
      }
      catch ( Exception e )
      {
          // An exception stops the remaining entries. Shapes already added stay on the diagram.
          Assert.printStackTrace( e );
      }
            
      // The diagram is refreshed for any non-empty list, even when no shape was added. The result
      // is always false.
      if (pStructList.length > 0) target.refreshDiagram();
      return false;
  }
  
  /**
   * Creates a shape to be added to the diagram based on the dropped element. 
   * In this implementation, return null. Sub classes need to override this.
   */
  protected DiagramShape createShapeFromDroppedElement(Project pProject, PageFlowDiagram pDiagram, Object pElement) throws Exception
  { return null; }

  public int canAcceptList( DiagramElementContainer pList,
                              InfoMap[] pInfoList, boolean pFlag )
  {
      // Only the first entry decides. The method returns 2 when that entry is droppable and 0
      // otherwise, including for an empty list.
      if (pInfoList.length > 0)
      {
          // Check if the reference is available and droppable on the diagram
          ElementReference reference = (ElementReference)pInfoList[0].getProperty("elementReference");
          if ((reference != null) && (canBeDroppedOnDiagram(reference.getReferenceID())))
              return 2; 
      }
      return 0;
  }
}
