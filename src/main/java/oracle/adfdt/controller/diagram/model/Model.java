package oracle.adfdt.controller.diagram.model;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.adfdt.controller.diagram.PageFlowDiagramListener;
import oracle.ide.util.Assert;

/**
 * A Model represents the overall model.  
 * It is basically a collection of ModelComponents.
 * <p>
 * The set of attributes held by the model should not change frequently.  
 * If during an update it is determined that the set of attributes should 
 * be changed, the existing model should be destroyed and a new model created.
 * <p>
 */

public class Model
  implements TransmutePhases, PageFlowDiagramListener {
  /*********   Instance Fields   *********/

  private ModelImpl mModelImpl;

  /*
   * Fields that contain information about the set of ModelComponents in the
   * Model.
   */
  private Map mComponents = new HashMap();

  /*
   * Fields that contain information from ModelTransmuters.
   */
  private Map mModelTransmuters = new HashMap();
  /**
   * Both transmuter maps are keyed by fromModelType. Each value is a list that keeps duplicates
   * and registration order.
   */
  private Map mModelComponentTransmuters = new HashMap();

  /*
   * Need to keep track of ModelListeners so it can notify them of events. 
   */
  private Map mTransmuteListeners = new HashMap();
  /**
   * Listener maps use each listener as both key and value, so they work as sets, and lookups rely
   * on the listener's equals and hashCode.
   */
  private Map mModelListeners = new HashMap();

  private ModelComponent mSelectedComponent;

  /*
   * Flag to regulate re-initialization
   */
  private boolean mReloading = false;

  /*
   * Flag for whether or not this model might ever be transmuted
   */
  private boolean mTransmutable;

  /*********  Constructors *********/

  /**
   * Constructor for a model that will not be transmuted.   In this form, 
   * <code>isTransmutable()</code> will return <code>false</code>.
   * 
   * @param modelImpl The implementation for the model
   */
  public Model(ModelImpl modelImpl) {
    // this() leaves the model non-transmutable, so no transmuters or transmute listeners can be
    // registered through this constructor.
    this();
    // The back-reference is in place before initialize() runs, so the impl can reach this model
    // while it initializes.
    modelImpl.setModel(this);
    setModelImpl(modelImpl);
    modelImpl.initialize();
    modelImpl.setModel(this);
    // Event type 0 marks construction and 1 marks a reload. Only listeners added during
    // initialize() can receive this one, since the listener map starts empty.
    notifyModelInitialized(0);
  }

  /**
   * Protected constructor to allow subclasses to change transmutable state
   */
  protected Model() {
    super();

    /*
     * Subclasses can change this flag using setTransmutable()
     */
    setTransmutable(false);
  }

  /*********   Public Methods  *********/

  /**
   * Removes a component from the model.
   * @param component The component to remove.
   */
  public void removeComponent(ModelComponent component) {
    // A null component, or one with no impl, is ignored and no event is sent.
    if (component == null || component.getModelComponentImpl() == null) {
      return;
    }

    ModelComponentImpl impl = component.getModelComponentImpl();
    String idToRemove = null;
    try {
      ModelImpl modelImpl = getModelImpl();
      idToRemove = impl.getId();
      // With a null id the impl is not asked to remove anything, but the map entry under the null
      // key is still removed below.
      if (idToRemove != null) {
        modelImpl.removeComponent(impl);
      }
    } catch (Exception e) {
      // On failure the component stays registered, keeps its transmute listener and no removal
      // event is sent.
      Assert.printStackTrace(e);
      // Reattaches the impl captured before the attempt, so the component is left usable after a
      // failed removal.
      component.setModelComponentImpl(impl);
      return;
    }

    removeTransmuteListener(component);

    // do explicit remove from map, just in case id has been changed.
    getModelComponents().remove(idToRemove);

    // Selection is cleared before the removal event. Passing null to setSelectedComponent tells
    // the impl but sends no selection event.
    if (component == getSelectedComponent()) {
      setSelectedComponent(null);
    }

    notifyModelComponentRemoved(component);
  }

  /**
   * Gets the type of this Model.  
   * This is the type of the underlying implementation object.
   * @return The type of the underlying ModelImpl
   * @see oracle.adfdt.controller.diagram.model.ModelImpl
   */
  public final Class getType() {
    return getModelImpl().getType();
  }

  /**
   * Gets a ModelComponent by its id
   * @return The ModelComponent with the given id, or <code>null</code>
   */
  public ModelComponent getComponent(String id) {
    // Returns null for an unknown id, including one whose impl id was changed directly after it was
    // keyed.
    return (ModelComponent)getModelComponents().get(id);
  }

  /**
   * Adds a component to this model.
   * 
   * @param component
   */
  public void addComponent(ModelComponent component) throws Exception {
    // The map key is the impl id at insertion time. setId re-keys it; an impl id changed directly
    // stays under the old key until sanitizeRef or sanitizeRefs re-keys it.
    ModelComponentImpl impl = component.getModelComponentImpl();
    
    try {
      if (impl == null) {
        
        /*
         * Create the impl through the ModelImpl so it is hooked up to it.
         */

        impl = getModelImpl().newModelComponentImpl(component);
        component.setModelComponentImpl(impl);
      }
      impl.setModel(getModelImpl());
      component.setModel(this);
      getModelComponents().put(impl.getId(), component);
    } catch (Exception e) {
      // Undoes any partial registration before rethrowing, so a failed add leaves no map entry
      // behind.
      removeComponent(component);
      throw e;
    }
    addTransmuteListener(component);
    // The transmute listener is registered even during a reload, but the added event is held back.
    // Listeners get modelInitialized(1) once the reload ends.
    if (!isReloading()) {
      notifyModelComponentAdded(component);
    }
  }

  /**
   * Creates a new ModelComponent of the proper type based on its impl.
   * This method is also responsible for setting the impl, and connecting
   * it to the impl's model.
   */
  ModelComponent addNewModelComponent(ModelComponentImpl componentImpl)
    throws ModelComponentException {
    // Any failure, including one from addComponent, is wrapped in ModelComponentException. By then
    // addComponent has already removed the component.
    ModelComponent component = null;
    try {
      component = newModelComponent(componentImpl);
      component.setModelComponentImpl(componentImpl);
      addComponent(component);
      return component;
    } catch (Exception e) {
      throw new ModelComponentException(e);
    }

  }

  /**
   * Returns a newly created ModelComponent based on the specified impl.
   */
  protected ModelComponent newModelComponent(ModelComponentImpl componentImpl)
    throws Exception {
    //Generic:  create a new instance using our own class
    ModelComponent component =
      (ModelComponent)getComponentClass(componentImpl).newInstance();

    // Transition endpoints are looked up by id in this model's map, so both end vertices must
    // already be added before their transition.
    if (component instanceof Transition) {
      /*
       * If we have have trouble resolving the src and dest, this method
       * will throw an exception
       */

      ((Transition)component).initTransition((Vertex)getComponent(((ModelComponent)((Transition)componentImpl).getSourceNode()).getId()),
                                             (Vertex)getComponent(((ModelComponent)((Transition)componentImpl).getDestNode()).getId()));
    }
    return component;
  }

  /**
   * Sets the transmutable state of this model.  
   * If the flag is set, the model will receive notifications at 
   * appropriate times during the process of transmutation.  
   * See the documentation for <code>ModelTransmuter</code>.
   * @see oracle.adfdt.controller.diagram.model.ModelTransmuter
   * @see oracle.adfdt.controller.diagram.model.TransmuteListener
   * @param transmutable
   */
  public void setTransmutable(boolean transmutable) {
    mTransmutable = transmutable;
  }

  /**
   * Returns whether or not adding this model to a diagram will result in
   * notifications being sent to transmutation listeners.
   * <p>
   * @return <code>true</code> if this model is transmutable, 
   * <code>false</code> if not.
   */
  protected boolean isTransmutable() {
    return mTransmutable;
  }

  /**
   * Sanitizes refs for all components contained in this model.  
   * Loops through the components map and compares map key ids with 
   * their object's id.  If they are not equal, the map is updated with 
   * the component's id as the key.
   * @return The number of references that were sanitized.
   */
  public int sanitizeRefs() {

    Map components = getModelComponents();
    Iterator cIter = components.keySet().iterator();
    String currId = null;
    ModelComponent currComponent = null;
    String currComponentId = null;

    // Every key can fit, since at most one mismatch is recorded per entry. Ids are collected first
    // so the map is not changed while its key set is being iterated.
    String[][] idsToSanitize = new String[components.size()][2];
    int count = 0;

    while (cIter.hasNext()) {
      currId = (String)cIter.next();
      currComponent = (ModelComponent)components.get(currId);
      currComponentId = currComponent.getId();

      // do nothing if keys ids are equal
      if (!currComponentId.equals(currId)) {
        // add the ids to the 2 d. array for later processing
        idsToSanitize[count][0] = currId;
        idsToSanitize[count][1] = currComponentId;
        count++;
      }
    }
    // now loop through the 2 d. array and call sanitize

    for (int i = 0; i < count; i++) {
      // Example: key "a" maps to a component whose id is now "b". The entry moves to key "b" and
      // the method returns 1.
      sanitizeRef(idsToSanitize[i][0], idsToSanitize[i][1]);
    }
    return count;
  }

  /**
   * Sanitizes a reference to an IModelComponent being managed by this Model.
   * @param originalId The original id of the ModelComponent in question.
   * @param newId The new id of the ModelComponent in question.
   */
  public void sanitizeRef(String originalId, String newId) {

    // A null original id, or the same id, is a no-op.
    if ((originalId == null) || originalId.equals(newId)) {
      return;
    }

    Map components = getModelComponents();

    // If newId is already taken, that entry wins and the component under originalId simply leaves
    // the map.
    if (components.get(newId) == null) {
      components.put(newId, components.get(originalId));
    }

    // remove the old id from the map if it is different from the new id
    components.remove(originalId);
  }

  /**
   * Gets the ModelComponent class for the specified ModelComponentImpl.
   * <p>
   * @param modelComponentImpl The ModelComponentImpl in question.
   * <p>
   * @return The ModelComponent's type class.
   * <p>
   */
  public Class getComponentClass(ModelComponentImpl modelComponentImpl) {
    return modelComponentImpl.getComponentClass();
  }

  /**
   * Retrieves a livelist of the components currently in this model.
   * <p>
   * @return A live map of all components in this diagram model, keyed by id.
   * @see oracle.adfdt.controller.diagram.model.ModelComponent
   */
  public Map getModelComponents() {
    // This is the live map. Changing it directly skips every listener notification.
    return mComponents;
  }

  /**
   * Allows for replacement of the attributes model.
   * <p>
   * @param components The model component attributes model.
   */
  public void setModelComponents(Map components) {
    // Replaces the map without notifying anyone. Values must be ModelComponents keyed by their
    // ids.
    mComponents = components;
  }

  /**
   * Retrieves a list of the components currently in this model.
   * <p>
   * @param filterBy The class to filter by.  Any ModelComponent which matches
   * the type of the filterBy class will be returned.
   * <p>
   * @return A new list of the components in this diagram model that are
   *         instances of <code>filterBy</code>.  This can be used to ensure
   *         that only nodes or arcs will be included in the returned list.
   */
  public List getModelComponents(Class filterBy) {
    // filterBy must be non-null. The result is a fresh list in HashMap order, and callers may
    // modify it.
    Iterator cIter = mComponents.values().iterator();
    ArrayList componentList = new ArrayList();

    ModelComponent currComponent = null;

    while (cIter.hasNext()) {
      currComponent = (ModelComponent)cIter.next();
      if (filterBy.isInstance(currComponent)) {
        componentList.add(currComponent);
      }
    }

    return componentList;
  }

  /**
   * Reloads a model.  
   * This involves releasing component references held as listeners
   * and reloading the underlying model implementation.
   */
  public void reloadModel()
    throws Exception {
      
    // Set before the impl reloads, so components it re-adds through addComponent send no added
    // events.
    mReloading = true;
    try {
      // Component listeners are dropped first so the old component objects stop receiving events
      // during and after the reload.
      releaseComponentReferences();
      ModelImpl modelImpl = getModelImpl();
      modelImpl.reloadModel();
      notifyModelInitialized(1);
    } finally {
      mReloading = false;
    }
  }
  
  /**
   * Returns whether this model is currently reloading.
   */
  public boolean isReloading() {
      return mReloading;
  }

  /**
   * Removes all ModelComponents from all collections which should be cleaned 
   * up during a reload.
   */
  protected void releaseComponentReferences() {
    ArrayList itemsToRemove = null;
    Iterator iter = null;

    /*
     * Make sure that we don't try and clean up the transmute listeners 
     * for a model that is not transmutable.
     */
    if (isTransmutable()) {
      Map transmuteListeners = getTransmuteListeners();

      iter = transmuteListeners.values().iterator();
      TransmuteListener l = null;

      itemsToRemove = new ArrayList(transmuteListeners.size());

      while (iter.hasNext()) {
        l = (TransmuteListener)iter.next();
        if (l instanceof ModelComponent) {
          itemsToRemove.add(l);
        }
      }

      // Removal happens after iteration so the listener map is not changed mid-iteration.
      for (int i = 0; i < itemsToRemove.size(); i++) {
        transmuteListeners.remove(itemsToRemove.get(i));
      }
    } // isTransmutable


    Map modelListeners = getModelListeners();

    iter = modelListeners.values().iterator();
    ModelListener ml = null;

    //Reset the ArrayList
    if (itemsToRemove != null) {
      itemsToRemove.clear();
    } else {
      itemsToRemove = new ArrayList();
    }

    while (iter.hasNext()) {
      ml = (ModelListener)iter.next();
      if (ml instanceof ModelComponent) {
        itemsToRemove.add(ml);
      }
    }

    if (itemsToRemove != null && !itemsToRemove.isEmpty()) {
      for (int i = 0; i < itemsToRemove.size(); i++) {
        modelListeners.remove(itemsToRemove.get(i));
      }
    }
  }


  /**
   * Sets the selected model component.
   * @param component
   */
  public void setSelectedComponent(ModelComponent component) {
    mSelectedComponent = component;
    /*
     * We want the impl to be notified of the updated selection as well
     */
    getModelImpl().selectComponent(component);
    // Null clears the selection in both this model and the impl, without a selection event.
    if (component != null) {
      notifyModelComponentSelected(component);
    }
  }

  /**
   * Gets the selected model component.
   * @return The selected ModelComponent
   */
  public ModelComponent getSelectedComponent() {
    return mSelectedComponent;
  }

  /**
   * Pastes a ModelComponent into this model.
   * @throws Exception if the component's ModelComponentImpl is null
   */
  public void paste(ModelComponent component)
    throws Exception {
    ModelComponentImpl impl = component.getModelComponentImpl();
    try {
      if (impl == null) {
        // Thrown inside the try so the catch still runs, but removeComponent returns at once for a
        // component with no impl.
        throw new ImplementationNotSetException();
      }
      ModelImpl modelImpl = getModelImpl();
      modelImpl.paste(impl);
      component.setModel(this);
      getModelComponents().put(impl.getId(), component);
    } catch (Exception e) {
      removeComponent(component);
      throw e;
    }
    addTransmuteListener(component);
    // Unlike addComponent, paste sends the added event even while reloading.
    notifyModelComponentAdded(component);
  }

  /**
   * Gets the nodes and transitions that will be used during transmutation.
   * 
   * @return A list of the vertices followed by the transitions in this model
   */
  List getModelComponentsForTransmute() {
    // Vertices come before transitions, so rebuilding in list order has each transition's
    // endpoints present first.
    List nodeList = getModelComponents(Vertex.class);
    List transitionList = getModelComponents(Transition.class);
    // Reuses the fresh vertex list as the result, so each call returns a new list.
    nodeList.addAll(transitionList);
    return nodeList;
  }

  /**
   * Gets a unique list of all types of ModelComponents currently in this model.
   * The list is returned as an array.
   * @return A unique array containing ModelComponents (class) currently in this
   * model.
   */
  public Class[] getModelComponentTypes() {
    // The order is the first appearance of each class in map iteration. An empty model yields an
    // empty array.
    ArrayList types = new ArrayList();
    Map components = getModelComponents();
    Iterator cIter = components.values().iterator();

    Class currType = null;
    while (cIter.hasNext()) {
      currType = cIter.next().getClass();

      if (!types.contains(currType)) {
        types.add(currType);
      }
    }

    return (Class[])types.toArray(new Class[types.size()]);
  }

  /**
   * Adds a ModelTransmuter to this model.
   * @param transmuter The ModelTransmuter to add to this model.
   */
  public void addModelTransmuter(ModelTransmuter transmuter) {
    addTransmuter(transmuter, mModelTransmuters);
  }

  /**
   * Adds a ModelComponentTransmuter to this model.
   * @param transmuter The ModelComponentTransmuter to add to this model.
   */
  public void addModelComponentTransmuter(ModelComponentTransmuter transmuter) {
    addTransmuter(transmuter, mModelComponentTransmuters);
  }

  /**
   * Convenience method for adding Transmuters to this Model.
   * @param transmuter
   * @param transmuterMap
   */
  private void addTransmuter(Transmuter transmuter, Map transmuterMap) {
    // When not transmutable, the transmuter is dropped silently. setTransmutable(true) must come
    // before any registration.
    if (!isTransmutable()) {
      return;
    }
    List transmuters = (List)transmuterMap.get(transmuter.fromModelType());

    if (transmuters == null) {
      transmuters = new ArrayList(10);
    }

    transmuters.add(transmuter);

    // put is only needed when the list was just created, but it is harmless for an existing list.
    transmuterMap.put(transmuter.fromModelType(), transmuters);
  }

  /**
   * Gets a livelist of model transmuters for transmuting from this model
   */
  public List getModelTransmuters(Class fromModelType, String transmutePhase) {
    // Returns null when not transmutable, when nothing is registered, or when the first transmuter
    // lacks the phase.
    if (!isTransmutable()) {
      return null;
    }
    List fromList = (List)mModelTransmuters.get(fromModelType);

    // if it is a null or empty list, return early, why bother?
    if (fromList == null || fromList.isEmpty()) {
      return null;
    }

    /*
     * We need to ensure that all the members of the fromList are of the 
     * same TRANSMUTE phase.  We can then assume that if the list is not 
     * empty and we have a match for the first item in the list, we can 
     * correctly use this list
     */
    Iterator iter = fromList.iterator();
    ModelTransmuter t = null;

    // Only the first transmuter is checked. All transmuters registered for one fromModelType must
    // share the same phases. The returned list is live.
    if (iter.hasNext()) {
      t = (ModelTransmuter)iter.next();
      if (Arrays.asList(t.getTransmutePhases()).contains(transmutePhase)) {
        return fromList;
      }
    }
    return null;
  }

  /**
   * Tries to find the ModelComponentTransmuters registered for the 
   * fromModelType that handle the given transmutable type.  If a match is
   * found, the list of transmuters is returned.
   */
  public List getModelComponentTransmuters(Class fromModelType,
                                           Class transmutable) {

    if (!isTransmutable()) {
      return null;
    }
    List fromList = (List)mModelComponentTransmuters.get(fromModelType);

    // if it is a null or empty list, return early, why bother?
    if (fromList == null || fromList.isEmpty()) {
      return null;
    }

    /*
     * We need to ensure that all the members of the fromList are using the 
     * same transmutables.  We can then assume that if the list is not 
     * empty and we have a match for the first item in the list, we can 
     * correctly use this list
     */
    Iterator iter = fromList.iterator();
    ModelComponentTransmuter t = null;

    if (iter.hasNext()) {
      t = (ModelComponentTransmuter)iter.next();
      // Only the first transmuter's transmutables are checked, so each list must be uniform in
      // what it handles.
      if (Arrays.asList(t.getTransmutables()).contains(transmutable)) {
        return fromList;
      }
    }
    return null;
  }

  /**
   * Transmutes the model to a new type.
   * If the process failed, a TransmuteException is thrown.
   * 
   * @param toModelType
   * @throws TransmuteException
   */
  public final synchronized void transmute(Class toModelType)
    throws TransmuteException {
    // Checked before the same-type test, so a non-transmutable model throws even when it already
    // has the target type.
    if (!isTransmutable()) {
      throw new TransmuteException("This model is not transmutable");
    }

    // Already the target type: no events are sent.
    if (getType().equals(toModelType)) {
      return;
    }

    // Begin goes out before any construction, so an exception below is still paired with a
    // "failed" completion.
    notifyTransmuteBegin();
    ModelImpl newModelImpl = null;

    try {
      ModelImpl modelImpl = getModelImpl();

      //Create an instance of the target model
      ModelImpl[] constructorArgs = { modelImpl };
      Class[] parameterTypes = { ModelImpl.class };

      // toModelType must declare a public constructor taking a single ModelImpl. getConstructor
      // finds only public ones.
      Constructor constructor = toModelType.getConstructor(parameterTypes);

      newModelImpl = (ModelImpl)constructor.newInstance(constructorArgs);

      if (newModelImpl != null && toModelType.equals(newModelImpl.getType())) {
        setModelImpl(newModelImpl);
        // The impl is swapped first, so getModelImpl() inside the completion notice already
        // returns newModelImpl.
        notifyTransmuteComplete(newModelImpl, TransmuteEvent.TRANSMUTE_SUCCEEDED);
      } else if (!toModelType.equals(modelImpl.getType()) &&
                 newModelImpl == null) {
        notifyTransmuteComplete(null, TransmuteEvent.TRANSMUTE_NOTIMPLEMENTED);
      } else if (newModelImpl == null) {
        notifyTransmuteComplete(null, TransmuteEvent.TRANSMUTE_FAILED);
      }
    } catch (Exception e) {
      notifyTransmuteComplete(newModelImpl,
                              TransmuteEvent.TRANSMUTE_FAILED);
      // The cause is kept inside TransmuteException. A failure before setModelImpl leaves the old
      // impl in place.
      throw new TransmuteException(e);
    }
  }

  /**
   * Adds a listener to the diagram model.
   */
  public void addModelListener(ModelListener modelListener) {
    // Only null fails this test, so a null listener gets IllegalArgumentException.
    if (modelListener instanceof ModelListener) {
      if (!mModelListeners.values().contains(modelListener)) {
        mModelListeners.put(modelListener, modelListener);
      }
    } else {
      throw new IllegalArgumentException("Argument is not of type ModelListener");
    }
  }

  /**
   * Removes a listener from the diagram model.
   */
  public void removeModelListener(ModelListener modelListener) {
    mModelListeners.remove(modelListener);
  }

  /**
   * Returns a collection of ModelListeners for Model.
   * @return The map of ModelListeners
   */
  public Map getModelListeners() {
    return mModelListeners;
  }

  /**
   * Adds a transmute listener to the diagram model.
   */
  public void addTransmuteListener(TransmuteListener transmuteListener) {
    // Ignored when not transmutable, which is how addComponent and paste skip this registration
    // for such models.
    if (!isTransmutable()) {
      return;
    }
    // Only null fails this test.
    if (transmuteListener instanceof TransmuteListener) {
      if (!mTransmuteListeners.values().contains(transmuteListener)) {
        mTransmuteListeners.put(transmuteListener, transmuteListener);
      }
    } else {
      throw new IllegalArgumentException("Argument is not of type TransmuteListener");
    }
  }

  /**
   * Removes a transmute listener from the diagram model.
   */
  public void removeTransmuteListener(TransmuteListener transmuteListener) {
    // Returns early when not transmutable, keeping removal symmetric with addTransmuteListener.
    if (!isTransmutable()) {
      return;
    }
    mTransmuteListeners.remove(transmuteListener);
  }

  /**
   * Returns a collection of TransmuteListeners for Model.
   * 
   * @return The map of TransmuteListeners
   */
  public Map getTransmuteListeners() {
    return mTransmuteListeners;
  }

  /**
   * Handler for the diagram loaded notification.
   * 
   * @param pageFlowDiagram The PageFlowDiagram that was loaded
   */
  public void diagramLoaded(PageFlowDiagram pageFlowDiagram) {
    getModelImpl().diagramLoaded(pageFlowDiagram);
  }

  /**
   * Handler for the diagram closing notification.
   * 
   * @param pageFlowDiagram The PageFlowDiagram that is closing
   */
  public void diagramClosing(PageFlowDiagram pageFlowDiagram) {
    getModelImpl().diagramClosing(pageFlowDiagram);
  }

  /*********   Accessors  *********/

  /**
   * Sets the underlying model implementation.  
   * This method should only be called by a model transmuter.
   * @see oracle.adfdt.controller.diagram.model.ModelTransmuter
   * @param modelImpl
   */
  protected void setModelImpl(ModelImpl modelImpl) {
    mModelImpl = modelImpl;
  }

  /**
   * Gets the model impl object.
   * @return oracle.adfdt.controller.diagram.model.ModelImpl
   */
  protected ModelImpl getModelImpl() {
    return mModelImpl;
  }

  /*********   Internal/Helper Methods  *********/

  /**
   * Notifies all ModelListeners that the model has been initialized.
   * <p>
   */
  private void notifyModelInitialized(int modelEventType) {
    ModelEvent me = new ModelEvent(this, modelEventType);
    ModelListener modelListener = null;
    // Order is HashMap order. A listener that adds or removes model listeners during the callback
    // makes the fail-fast iterator throw ConcurrentModificationException.
    Iterator iter = mModelListeners.keySet().iterator();
    while (iter.hasNext()) {
      modelListener = (ModelListener)mModelListeners.get(iter.next());
      modelListener.modelInitialized(me);
    }
  }

  /**
   * Notifies all modelListeners that the component has been added to the model.
   * <p>
   * 
   * @param modelComponent The added component.
   */
  private void notifyModelComponentAdded(ModelComponent modelComponent) {
    ModelComponentEvent mce = new ModelComponentEvent(this, modelComponent);
    ModelListener modelListener = null;
    Iterator iter = mModelListeners.keySet().iterator();
    while (iter.hasNext()) {
      modelListener = (ModelListener)mModelListeners.get(iter.next());
      modelListener.modelComponentAdded(mce);
    }
  }

  /**
   * Notifies all modelListeners that a component has been removed from 
   * the model.
   * <p>
   * 
   * @param modelComponent The removed component.
   */
  private void notifyModelComponentRemoved(ModelComponent modelComponent) {
    ModelComponentEvent mce = new ModelComponentEvent(this, modelComponent);
    ModelListener modelListener = null;
    Iterator iter = mModelListeners.keySet().iterator();
    while (iter.hasNext()) {
      modelListener = (ModelListener)mModelListeners.get(iter.next());
      modelListener.modelComponentRemoved(mce);
    }
  }

  /**
   * Notifies all modelListeners that a component has changed.
   */
  void notifyModelComponentChanged(ModelComponent component,
                                   String propertyChanged, Object newValue,
                                   Object oldValue) {
    ModelComponentChangeEvent mcce =
      new ModelComponentChangeEvent(this, component, propertyChanged, newValue,
                                    oldValue);
    ModelListener modelListener = null;
    Iterator iter = mModelListeners.keySet().iterator();
    while (iter.hasNext()) {
      modelListener = (ModelListener)mModelListeners.get(iter.next());
      modelListener.modelComponentChanged(mcce);
    }
  }

  /**
   * Notifies all modelListeners that a component has been selected.
   */
  void notifyModelComponentSelected(ModelComponent component) {
    ModelComponentEvent mce = new ModelComponentEvent(this, component);
    ModelListener modelListener = null;
    Iterator iter = mModelListeners.keySet().iterator();
    while (iter.hasNext()) {
      modelListener = (ModelListener)mModelListeners.get(iter.next());
      modelListener.modelComponentSelected(mce);
    }
  }

  /**
   * Notifies all TransmuteListeners that we are beginning to transmute.
   */
  private void notifyTransmuteBegin() {
    if (!isTransmutable()) {
      return;
    }
    TransmuteListener currListener = null;
    Iterator iter = mTransmuteListeners.keySet().iterator();
    while (iter.hasNext()) {
      currListener = (TransmuteListener)mTransmuteListeners.get(iter.next());
      // Each listener gets its own event with no target impl and status "nostatus". The completion
      // notice shares one event.
      TransmuteEvent te =
        new TransmuteEvent(getModelImpl(), null, TransmuteEvent.TRANSMUTE_NOSTATUS);
      currListener.transmuteBegin(te);
    }
  }

  /**
   * Notifies all TransmuteListeners that the transmute is done.
   * 
   * @param newModelImpl The new, transmuted model
   * @param status Whether the transmute succeeded, failed or is not implemented.
   */
  private void notifyTransmuteComplete(ModelImpl newModelImpl,
                                       String status) {
    if (!isTransmutable()) {
      return;
    }
    // Status is one of "succeeded", "failed" or "notimplemented". ModelComponent.transmuteComplete
    // compares against "succeeded".
    TransmuteEvent te =
      new TransmuteEvent(getModelImpl(), newModelImpl, status);
    TransmuteListener currListener = null;
    Iterator iter = mTransmuteListeners.keySet().iterator();
    while (iter.hasNext()) {
      currListener = (TransmuteListener)mTransmuteListeners.get(iter.next());
      currListener.transmuteComplete(te);
    }
  }}
