package oracle.adfdt.controller.diagram.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.PageFlowDiagramListener;
import oracle.ide.util.Assert;

/**
 * <P>
 * The base ModelImpl class implements functionality that ModelImpl classes will share. The default
 * implementations are added to ensure that ModelImpl subclasses can implement minimal functionality
 * and still perform normalized model transmutation.
 * </P>
 * <P>
 * A ModelImpl wraps a Model and enables view specific functionality to be applied to it.
 * </P>
 * <P>
 * When a ModelImpl is constructed from another ModelImpl, the transmute phases are executed
 * in this order: preTransmute(), transmuteModel(), transmuteComponents(), resolveReferences()
 * and postTransmute(). The registered transmute listeners are notified at the beginning and
 * at the end of each phase.
 * </P>
 */
public abstract class ModelImpl implements TransmutePhases,
                                           PageFlowDiagramListener
{    
  /**
   * When built by transmutation, this is the same Model object the source ModelImpl wraps.
   */
  private Model mModel;

  /**
   * Construct a new model impl.
   */
  public ModelImpl()
  {
    super();
  }

  /**
   * Construct and transmute a new model impl.
   * @param transmuteFrom the model that is to be transmuted from
   * @throws TransmuteException
   */
  public ModelImpl(ModelImpl transmuteFrom) throws TransmuteException
  {
    // The new impl wraps the source's Model, so the components and the transmuter registrations
    // are read from that one model.
    Model model = transmuteFrom.getModel();
    setModel(model);

    // Initialize the new ModelImpl that I'm transmuting onto
    try {
      // initialize() runs before any phase so that subclass state exists when transmuters run. The
      // original exception is not kept in the TransmuteException thrown here.
      initialize();
    } catch (Exception e) {
      throw new TransmuteException
        ("ModelImpl failed in initialization");
    }

    // All five phases run in order, and a failure in any of them propagates out of the
    // constructor.
    transmute(transmuteFrom);
  }
 
  public abstract void initialize();
  
  public abstract void removeComponent(ModelComponentImpl modelComponentImpl);

  /**
   * The runtime class serves as the model type. It is the key for transmuter lookup and is
   * compared against toModelType() and fromModelType().
   */
  public final Class getType()
  {
    return getClass();
  }

  /**
   * Assign the model that contains this ModelImpl.
   * @param model
   */
  void setModel(Model model)
  {
    mModel = model;
  }

  /**
   * Gets the model that this wraps.
   * @return the model that this wraps.
   */
  public Model getModel()
  {
    return mModel;
  }

  /**
   * Create a view (and model) specific ModelComponentImpl for the supplied component.
   * Allow the model component to return the view specific class.
   * @param modelComponent
   * @return the new, initialized ModelComponentImpl.
   */
  protected ModelComponentImpl newModelComponentImpl(ModelComponent modelComponent)
    throws Exception
  {
    // The impl class needs a no-argument constructor that newInstance() can reach. Reflection
    // failures propagate to the caller.
    ModelComponentImpl impl =
      (ModelComponentImpl)getImplClass(modelComponent).newInstance();
    // The model is set before initialize() so that initialization can reach the owning model.
    impl.setModel(this);

    // If this is a transition, initialize it with the
    // source node and destination node
    if (impl instanceof Transition) {
      // Whenever the impl class is a Transition, the component must be one too, or this cast
      // throws ClassCastException.
      Vertex srcNode = ((Transition)modelComponent).getSourceNode();
      Vertex destNode = ((Transition)modelComponent).getDestNode();

      ((Transition)impl).initTransition(srcNode, destNode);
    }

    // This runs after the endpoints are set, so transition impls initialize with both nodes
    // present.
    impl.initialize();

    return impl;
  }
  
  protected void paste(ModelComponentImpl modelComponentImpl) throws Exception
  {
    // With a paste operation, the actual ModelComponent won't
    // be "new" because it has already been associated with a
    // ModelImpl. The paste operation therefore allows us to
    // insert an existing ModelComponent back into the diagram.    
    modelComponentImpl.setModel(this);
  }
  
  /**
   * Gets the ModelComponentImpl subclass that represents the ModelComponent.
   * @param modelComponent the ModelComponent object the class is denoted for.
   * @return the class that represents the ModelComponent.
   */
  protected Class getImplClass(ModelComponent modelComponent)
  {
    // Delegate up the model component handling
    return modelComponent.getImplClass();
  }

  /**
   * The is the method that should be used to access the ModelComponentImpl
   * objects that have been aligned with the underlying ModelComponent
   * objects. A map of the ModelComponent keys to ModelComponentImpl is returned
   * and this is to be used for view specific functionality where you would
   * like to iterate over the ModelComponentImpls.
   * @return a map of ModelComponent keys to ModelComponentImpl.
   */
  public final Map getModelComponentImpls()
  {
    // Note: we re-create this each time but
    // that could incur some performance overhead.
    Map compMap = getModel().getModelComponents();
    // Keys match the model's component map, but components whose impl is null are left out, so the
    // result can be smaller. It is built fresh on every call, and changes to it do not reach the
    // model.
    Map implMap = new HashMap(compMap.size());
    
    // The returned model component implementation could
    // return a null value, in this case, we exclude the return
    // from the map.
    Iterator compKeys = compMap.keySet().iterator();
    Object currKey = null;
    ModelComponent currComp = null;
    ModelComponentImpl currCompImpl = null;
    while (compKeys.hasNext()) {
      currKey = compKeys.next();
      currComp = (ModelComponent)compMap.get(currKey);
      currCompImpl = currComp.getModelComponentImpl();
      if (currCompImpl != null)
        implMap.put(currKey, currCompImpl);
    }

    return implMap;
  }
  
  /**
   * Invoked when the model should be reloaded. The default implementation
   * does nothing; subclasses override as needed.
   */
  public void reloadModel() throws Exception
  {
  }
  
  /**
   * Selects the view of the supplied model component. The default
   * implementation does nothing; subclasses override as needed.
   * @param component the model component to select.
   */
  public void selectComponent(ModelComponent component)
  {
  }
  
  /**
   * Executes the model transmuters registered for the "preTransmute" phase.
   * @param transmuteFrom the model to transmute from that will populate the model that
   * is executing this method.
   * @throws Exception
   */
  protected void preTransmute(ModelImpl transmuteFrom) throws Exception
  {
    // The phase name is the lookup key, so it must match the name transmuters were registered
    // under for this phase.
    executeModelTransmuters(transmuteFrom, "preTransmute");
  }

  /**
   * Executes the model transmuters registered for the "transmuteModel" phase.
   * @param transmuteFrom the model to transmute from that will populate the model that
   * is executing this method.
   * @throws Exception
   */
  protected void transmuteModel(ModelImpl transmuteFrom) throws Exception
  {
    executeModelTransmuters(transmuteFrom, "transmuteModel");
  }

  /**
   * Executes the component transmuters for the components of the supplied model.
   * @param transmuteFrom the model to transmute from that will populate the model that
   * is executing this method.
   * @throws Exception
   */
  protected void transmuteComponents(ModelImpl transmuteFrom) throws Exception
  {
    executeComponentTransmuters(transmuteFrom);
  }

  /**
   * Resolves references between the transmuted components. The default
   * implementation does nothing.
   * @param transmuteFrom the model to transmute from that will populate the model that
   * is executing this method.
   * @throws Exception
   */
  protected void resolveReferences(ModelImpl transmuteFrom) throws Exception
  {
  }
  
  /**
   * Executes the model transmuters registered for the "postTransmute" phase.
   * @param transmuteFrom the model to transmute from that will populate the model that
   * is executing this method.
   * @throws Exception
   */
  protected void postTransmute(ModelImpl transmuteFrom) throws Exception
  {
    // Note that postTransmute allows us to allow
    // validation of the model once the model
    // elements have all been brought over.
    executeModelTransmuters(transmuteFrom, "postTransmute");
  }
  
  /**
   * Executes the transmuters for the ModelImpl that correspond to the transmutePhase
   * to execute.
   * @param transmuteFrom the model to transmute from
   * @param transmutePhase the phase to retrieve transmuters that need to be executed
   */
  private void executeModelTransmuters(ModelImpl transmuteFrom,
                                       String transmutePhase) throws Exception
  {
    Model model = transmuteFrom.getModel();
    // Transmuters are looked up by the source impl's type, not by this impl's type.
    List modelTransmuters = model.getModelTransmuters(transmuteFrom.getType(),
                                                      transmutePhase);
    // A phase with no registered model transmuters, whether null or empty, does nothing.
    if (modelTransmuters != null && !modelTransmuters.isEmpty()) {
      Iterator iter = modelTransmuters.iterator();
      ModelTransmuter t = null;
      while (iter.hasNext()) {
        t = (ModelTransmuter)iter.next();
        t.transmute(transmuteFrom);
      }
    }
  }

  /**
   * Executes the component transmuters for each component on the executing model
   * and the corresponding mapping of transmuters for the model that is
   * performing the transmute.
   * @param transmuteFrom the model to transmute from that will populate the model that
   * is executing the associated method.
   * @throws Exception
   */
  private void executeComponentTransmuters(ModelImpl transmuteFrom) throws Exception
  {
    // Every component to transmute must have at least one registered
    // transmuter; each registered transmuter is run against this model.
    Model model = transmuteFrom.getModel();
    // Unlike the model phases, a component with no transmuter fails the whole transmute.
    List modelComponents = model.getModelComponentsForTransmute();
    List componentTransmuters = null;
    ModelComponent currComponent = null;
    ModelComponentTransmuter currTransmuter = null;
    for (int i = 0; i < modelComponents.size(); i++) {
      currComponent = (ModelComponent)modelComponents.get(i);
      // The lookup uses the component's exact runtime class together with the source impl type.
      componentTransmuters = model.getModelComponentTransmuters
        (transmuteFrom.getType(), currComponent.getClass());
      
      if (componentTransmuters == null || 
          componentTransmuters.isEmpty()) {
        throw new TransmuteException
          ("Transmuter not found for ModelComponent labeled '" + 
           currComponent.getLabel() + "'");
      }
      
      currTransmuter = null;
      for (int t = 0; t < componentTransmuters.size(); t++) {
        currTransmuter = (ModelComponentTransmuter)componentTransmuters.get(t);
        // Every transmuter registered for the class runs, in list order. Each one may replace the
        // impl that the previous one set on the component.
        currTransmuter.transmute(currComponent, this);
      }
    }
  }

  /**
   * Transmutes the source model onto this model. Each phase of TRANSMUTE_PHASES is
   * executed in order, and the transmute listeners are notified before and after
   * each phase.
   * @param transmuteFrom the object to transmute from.
   * @throws TransmuteException if the model is missing, the source is of the same
   * type as this model, or a phase fails.
   * @see oracle.adfdt.controller.diagram.model.TransmutePhases
   */
  private final void transmute(ModelImpl transmuteFrom) throws TransmuteException
  {
    Model model = transmuteFrom.getModel();
    // Transmuting onto an impl of the same class as the source is refused.
    if ((model == null) || 
        (transmuteFrom == null) || 
        (transmuteFrom.getType().equals(getType()))) {
      throw new TransmuteException();
    }

    // The loop index selects both the handler in executeTransmutePhase and the listener callbacks,
    // so both switches must stay aligned with the order of TRANSMUTE_PHASES.
    for (int i = 0; i < TRANSMUTE_PHASES.length; i++) {
      try {
        Assert.println("Executing Transmute Phase: " + TRANSMUTE_PHASES[i]);

        // Post notification of beginning of phase
        notifyTransmutePhase(model, i, true);

        // Execute the phase
        executeTransmutePhase(transmuteFrom, i);

        // post notification of completing the phase
        notifyTransmutePhase(model, i, false);
        
      } catch (Exception e) {
        // The first failing phase stops the loop. Later phases never run, earlier ones are not
        // undone, and the cause is kept on the exception.
        throw new TransmuteException
          ("Transmute phase failed: " + TRANSMUTE_PHASES[i], e);
      }
    }
  }

  /**
   * Executes the corresponding phase of a ModelImpl.
   * @param transmuteFrom the model that we will transmute from to this model
   * @param phaseIndex the index of the phase to execute
   * @see oracle.adfdt.controller.diagram.model.TransmutePhases
   */
  private void executeTransmutePhase(ModelImpl transmuteFrom, 
                                     int phaseIndex) throws Exception
  {
    // Cases 0 to 4 follow TRANSMUTE_PHASES order, and any other index throws.
    switch (phaseIndex) {
      case 0:
        preTransmute(transmuteFrom);
        break;
      case 1:
        transmuteModel(transmuteFrom);
        break;
      case 2:
        transmuteComponents(transmuteFrom);
        break;
      case 3:
        resolveReferences(transmuteFrom);
        break;
      case 4:
        postTransmute(transmuteFrom);
        break;
      default:
        throw new Exception("Unknown Transmute Phase Requested");
    }
  }

  /**
   * Posts notification of a transmute phase to known listeners. This notification
   * should only be used for phase state-change information and not for logging
   * information.
   * @param model the model whose transmute listeners are notified
   * @param phaseIndex the phase to post notification for
   * @param beginPhase true at the beginning of the phase, false at its completion
   */
  private void notifyTransmutePhase(Model model, 
                                    int phaseIndex, 
                                    boolean beginPhase)
  {
    TransmuteListener currListener = null;
    // Only the map's values are used as listeners; the keys serve only for iteration. Each
    // listener gets a fresh event naming the model's current impl as source and this impl as
    // target.
    Map listeners = model.getTransmuteListeners();
    Iterator iter = listeners.keySet().iterator();
    while (iter.hasNext()) {
      currListener = (TransmuteListener)listeners.get(iter.next());
      TransmuteEvent te = new TransmuteEvent(model.getModelImpl(),
                                             this);

      // Based on the index, fire the TransmutePhase on the current listener.
      // The phase indices are directly related to the order of execution.
      switch (phaseIndex) {
        case 0:          
          if (beginPhase)
            currListener.beginPreTransmute(te);
          else
            currListener.completePreTransmute(te);
          break;
        case 1:          
          if (beginPhase)
            currListener.beginTransmuteModel(te);
          else
            currListener.completeTransmuteModel(te);
          break;
        case 2:          
          if (beginPhase)
            currListener.beginTransmuteComponents(te);
          else
            currListener.completeTransmuteComponents(te);
          break;
        case 3:          
          if (beginPhase)
            currListener.beginResolveReferences(te);
          else
            currListener.completeResolveReferences(te);
          break;
        case 4:          
          if (beginPhase)
            currListener.beginPostTransmute(te);
          else
            currListener.completePostTransmute(te);
          break;
        default:
          throw new RuntimeException("Unknown error during transmute " + 
                                     "notification for phase: " + 
                                     TRANSMUTE_PHASES[phaseIndex] + 
                                     " and listener: " + currListener);
      }
    }
  }
  
  public void diagramLoaded(PageFlowDiagram diagram)
  {
  }

  public void diagramClosing(PageFlowDiagram diagram)
  {
  }
}
