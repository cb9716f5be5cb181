package oracle.adfdt.controller.diagram.model;

import oracle.adfdt.controller.diagram.PageFlowDiagram;
import oracle.bm.diagrammer.registry.RBaseShape;
import oracle.ide.util.Assert;

/**
 * Abstract base class for ModelComponents, which are objects that exist in the 
 * diagram shape metadata.
 *
 */
public abstract class ModelComponent
  implements IModelComponent, TransmuteListener, Cloneable {
  /*===============================================================*/
  //  Instance fields
  /*===============================================================*/
  private ModelComponentImpl mComponentImpl;
  /**
   * Set by Model.addComponent and Model.paste. When null, property changes are not reported
   * anywhere.
   */
  private Model mModel;

  /*
   * The id of the impl at the time transmutation began
   */
  private String mTransmutingId;


  /*===============================================================*/
  //  Constructors
  /*===============================================================*/

  /**
   * Constructor for a model component
   */
  protected ModelComponent() {
    super();
    // Overrides of init() run before subclass field initializers, so they must not rely on
    // subclass fields.
    init();
  }

  /**
   * Constructor that is passed the parent model
   */
  ModelComponent(Model model, ModelComponentImpl component) {
    // This constructor does not call init().
    super();
    setModel(model);
    setModelComponentImpl(component);
  }

  /**
   * Copy constructor for a model component.  Copies nothing.
   */
  private ModelComponent(ModelComponent component) {
    super();
  }


  /*===============================================================*/
  //  Public/Definition Methods
  /*===============================================================*/

  /**
   * Initializes a component.
   * Default action does nothing.  May be overridden; it is 
   * called in the constructor.
   */
  protected void init() {

  }
  /**
   * Gets the id.
   * 
   * @return A unique id associated with this model component.
   */
  public final String getId() {
    // Null when no impl is attached.
    ModelComponentImpl impl = getModelComponentImpl();
    return impl == null ? null : impl.getId();
  }

  /**
   * Sets the id.
   * @param id
   */
  public final void setId(String id) {
    // id must be non-null whenever an impl is attached, since it is dereferenced below.
    Model model = getModel();
    ModelComponentImpl impl = getModelComponentImpl();
    String originalId = null;
    if (impl != null) {
      originalId = impl.getId();
      // Any changed id is re-keyed at once, so the component is found under its new id.
      if (model != null) {
        getModel().sanitizeRef(originalId, id);
      }
      // An unchanged id sends no change event.
      if (id.equals(originalId)) {
        return;
      }
      impl.setId(id);
      if (model != null) {
        notifyPropertyChange("id", id, originalId);
      }
    } else {
      // Changing the id of a component without an impl is rejected.
      throw new ImplementationNotSetException();
    }
  }

  /**
   * Subclasses may override this method to
   * retrieve a representative label in a context sensitive manner.
   * @return The label for the ModelComponent.
   */
  public String getLabel() {
    return mComponentImpl.getLabel();
  }

  /**
   * Sets a label for this entity.
   * 
   * @param label The String label
   */
  public void setLabel(String label) {
    String originalLabel = getLabel();
    mComponentImpl.setLabel(label);
    // Sent after the impl changed, with the new value first and the old value second.
    notifyPropertyChange("label", label, originalLabel);
  }

  /**
   * Subclasses may override this method
   * to retrieve a representative tooltip.
   * @return <code>String</code> tooltip text for the ModelComponent.
   */
  public String getToolTip() {
    return mComponentImpl.getToolTip();
  }

  /**
   * Gets the image location for this model component
   * @return String location for this component's image.
   */
  public String getImageLocation() {
    return mComponentImpl.getImageLocation();
  }

  /**
   * Returns whether this ModelComponent is ready for diagram shape
   * generation.
   * @return <code>boolean</code>  if the underlying component is ready.
   */
  public boolean isReady() {
    return getModelComponentImpl().isReady();
  }

  /**
   * Indicates whether this ModelComponent should be considered visible
   * @return <code>boolean</code> indicating visibility of underlying 
   * component
   * @see <code>setVisible</code>
   */
  public boolean isVisible() {
    return getModelComponentImpl().isVisible();
  }

  /**
   * Allows manipulation of the visibility property of 
   * this ModelComponent.
   * @param visible <code>boolean</code> flag indicating whether this 
   * component should be considered visible.
   */
  public void setVisible(boolean visible) {
    boolean originalValue = isVisible();
    getModelComponentImpl().setVisible(visible);
    // The event is sent even when the impl ignores the change, as the default impl does, which
    // always reports visible.
    notifyPropertyChange("visible", visible, originalValue);
  }


  /**
   * Gets the Model this component belongs to.
   * 
   * @return The parent Model, or <code>null</code> if not set.
   */
  public Model getModel() {
    return mModel;
  }

  /**
   * Sets the Model this component belongs to.
   */
  protected void setModel(Model model) {
    mModel = model;
  }


  /**
   * Sets the ModelComponentImpl for this ModelComponent.
   * 
   * @param modelComponentImpl The backing ModelComponentImpl
   */
  public void setModelComponentImpl(ModelComponentImpl modelComponentImpl) {
    mComponentImpl = modelComponentImpl;
  }

  /**
   * Gets the ModelComponentImpl for this ModelComponent
   * 
   * @return The backing ModelComponentImpl
   */
  public ModelComponentImpl getModelComponentImpl() {
    return mComponentImpl;
  }

  /**
   * Checks equality based on the ids of these objects.
   */
  public boolean equals(Object obj) {
    // Equality follows the impl id, so this component needs an impl with a non-null id.
    return obj instanceof ModelComponent &&
    mComponentImpl.getId().equals(((ModelComponent)obj).getId());
  }

  /**
   * Returns a copy of this ModelComponent.  The resulting 
   * ModelComponent will contain a copy of its ModelComponentImpl.
   * @return A ModelComponent copy, or <code>null</code> if copying fails.
   */
  public ModelComponent copy() {
    ModelComponent clonedComponent = null;

    try {
      ModelComponentImpl impl = getModelComponentImpl();
      // A null result from impl.copy() surfaces as an exception below, and copy() then returns
      // null.
      ModelComponentImpl clonedImpl = (ModelComponentImpl)impl.copy();
      // Requires a model. The copy is not added to it and its own model is left unset.
      clonedComponent = getModel().newModelComponent(clonedImpl);
      // newModelComponent does not attach the impl, so it is set here.
      clonedComponent.setModelComponentImpl(clonedImpl);
    } catch (Exception e) {
      Assert.printStackTrace(e);
      clonedComponent = null;
    }
    return clonedComponent;
  }

  /*===============================================================*/
  //  Protected/Convenience Methods
  /*===============================================================*/
  /**
   * Convenience method to avoid an extra class lookup.
   * @return The <code>Class</code> of the backing instance.
   */
  protected abstract Class getImplClass();

  /**
   * Gets the short label of this component, used to look up its
   * registered shape.
   * @return The short label.
   */
  public abstract String getShortLabel();

  /**
   * Retrieves the registered shape for this component.
   */
  public RBaseShape getRegisteredShape(PageFlowDiagram diagram) {
    // The shape is found by short label, so distinct component kinds need distinct short labels.
    return (RBaseShape)diagram.getRegisteredShape(getShortLabel());
  }

  /**
   * Notifies the model of a change to an underlying ModelComponentImpl.
   */
  protected final void notifyPropertyChange(String propertyChanged,
                                            Object newValue, Object oldValue) {
    // Without a model the change goes unreported.
    if (getModel() != null) {
      getModel().notifyModelComponentChanged(this, propertyChanged, newValue,
                                             oldValue);
    }
  }

  /*===============================================================*/
  //  Interface methods
  /*===============================================================*/
  /**
   * Transmute listener call-in for the pre-transmute begin notification.  
   * Does nothing.  Subclasses may override.
   */
  public void beginPreTransmute(TransmuteEvent transmuteEvent) {
  }

  /**
   * Transmute listener call-in for the pre-transmute complete notification.    
   * Does nothing.  Subclasses may override.
   */
  public void completePreTransmute(TransmuteEvent transmuteEvent) {

  }

  /**
   * Transmute listener call-in for the model transmute phase begin 
   * notification.  
   * Does nothing.  Subclasses may override.
   */
  public void beginTransmuteModel(TransmuteEvent transmuteEvent) {

  }

  /**
   * Transmute listener call-in for the model transmute phase complete 
   * notification.  
   * Does nothing.  Subclasses may override.
   */
  public void completeTransmuteModel(TransmuteEvent transmuteEvent) {

  }

  /**
   * Transmute listener call-in for the component transmute phase begin 
   * notification.  
   * Does nothing.  Subclasses may override.
   */
  public void beginTransmuteComponents(TransmuteEvent transmuteEvent) {

  }

  /**
   * Transmute listener call-in for the component transmute phase complete 
   * notification.  
   * Does nothing.  Subclasses may override.
   */
  public void completeTransmuteComponents(TransmuteEvent transmuteEvent) {

  }

  /**
   * Transmute listener call-in for the resolve references phase begin 
   * notification.  
   * Does nothing.  Subclasses may override.
   */
  public void beginResolveReferences(TransmuteEvent transmuteEvent) {

  }

  /**
   * Transmute listener call-in for the resolve references phase complete 
   * notification.  
   * Does nothing.  Subclasses may override.
   */
  public void completeResolveReferences(TransmuteEvent transmuteEvent) {

  }

  /**
   * Transmute listener call-in for the post-transmute phase begin 
   * notification.  
   * Does nothing.  Subclasses may override.
   */
  public void beginPostTransmute(TransmuteEvent transmuteEvent) {

  }

  /**
   * Transmute listener call-in for the post-transmute phase complete 
   * notification.  
   * Does nothing.  Subclasses may override.
   */
  public void completePostTransmute(TransmuteEvent transmuteEvent) {

  }


  /**
   * Transmute listener call-in for the transmute begin notification.
   * Remembers the current id of the impl (our last-known id).
   */
  public void transmuteBegin(TransmuteEvent transmuteEvent) {
    System.out.println("Beginning Transmutation for " + getModelComponentImpl());
    // Requires an impl. Remembers the pre-transmute id for use once transmutation ends.
    mTransmutingId =
        getModelComponentImpl().getId();
  }

  /**
   * Transmute listener call-in for the transmute complete notification.
   * Clears the remembered id unless the transmutation succeeded.
   */
  public void transmuteComplete(TransmuteEvent transmuteEvent) {
    /*
     * Log
     */
    Assert.println("Transmutation " + transmuteEvent.getStatus() + " for " +
                   getModelComponentImpl());
    // Only "succeeded" keeps the remembered id. "failed", "notimplemented" and any other status
    // clear it.
    if (!transmuteEvent.getStatus().equals(TransmuteEvent.TRANSMUTE_SUCCEEDED)) {
      mTransmutingId =
          null;
    }
  }
}
