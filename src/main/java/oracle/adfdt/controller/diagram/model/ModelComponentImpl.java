package oracle.adfdt.controller.diagram.model;

import oracle.ide.util.Assert;

/**
 * Parent implementation element of ModelComponents.
 * <p>
 * Instances of general ModelComponentImpl classes must have a unique ID
 * <p>
 *
 */
public abstract class ModelComponentImpl
  implements IModelComponent, Cloneable {

  /*********  Constructors *********/

  /**
   * Empty Constructor
   */
  protected ModelComponentImpl() {
    super();
  }


  /********* Public Methods *********/
  /**
   * To be overridden to set up anything that 
   * needs to be done before data can be loaded.  Classes overriding this 
   * method should first call super.initialize().<br>
   * Default Action:  does nothing.
   */
  public void initialize() { }


  /**
   * Gets a reference to the model
   * 
   * @return oracle.adfdt.controller.diagram.model.ModelImpl
   */
  public ModelImpl getModel() {
    return mModel;
  }

  /**
   * Sets the underlying model for this ModelComponentImpl
   */
  public void setModel(ModelImpl model) {
    // Model.addComponent sets this so the impl refers to the ModelImpl that owns it.
    mModel = model;
  }

  /**
   * Indicates whether this ModelComponent knows that it is ready.
   * This method allows a ModelComponent to indicate that it is not ready
   * for the representation of its RShape to be generated at this time.
   * @return <code>boolean</code>  if the underlying component is ready.
   * The default implementation returns <code>true</code>
   */
  public boolean isReady() {
    // Default: always ready for shape generation.
    return true;
  }

  /**
   * Indicates whether this ModelComponent should be considered visible
   * @return <code>boolean</code>  if the underlying component considers 
   * itself to be visible. <br><i> The default implementation returns 
   * <code>true</code><i>
   * @see <code>setVisible</code>
   */
  public boolean isVisible() {
    return true;
  }

  /**
   * Allows manipulation of the visibility property of this ModelComponent
   * @param visible <code>boolean</code> flag indicating whether this component should be considered
   * visible.
   * <p>
   * Default implementation action: does nothing, that is, considers all elements
   * to always be visible.  Subclasses must override to become non-visible
   */
  public void setVisible(boolean visible) { }

  /**
   * Checks equality based on the ids of these objects.
   */
  public boolean equals(Object obj) {
    if (obj instanceof ModelComponentImpl) {
      // Requires a non-null id on this object. Ids are what make two impls equal.
      return this.getId().equals(((ModelComponentImpl)obj).getId());
    }
    return false;
  }

  /**
   * Returns a copy of this ModelComponentImpl.  This method invokes
   * <code>clone()</code> and does a shallow copy by default.  Subclasses must override
   * <code>finalizeCopy(ModelComponentImpl)</code> to perform deep copy
   * @return A ModelComponentImpl copy, or <code>null</code> if it fails at any point.  
   */
  public Object copy() {
    ModelComponentImpl copy = null;
    
    try {
      // The clone is shallow, so it shares mModel and every referenced object with the original
      // until finalizeCopy replaces them.
      copy = (ModelComponentImpl)super.clone();
      // Runs on the clone, with the original as argument.
      copy.finalizeCopy(this);
      
    } catch (CloneNotSupportedException cnse) {
      Assert.println(cnse.getMessage());
      Assert.printStackTrace(cnse);
      copy = null;
    }
    catch (Exception e) {
      Assert.printStackTrace(e);
      copy = null;
    }
    return copy;
  }
  
  /**
   * Allows an implementation to override this method to perform deep copying.
   * It is called on the clone after the shallow copy is made.
   * <p>
   * Default action does nothing.  
   */
  protected void finalizeCopy(ModelComponentImpl original) { 
    
  }



  /********* Protected Methods *********/

  /**
   * Gets the type of generated ModelComponent
   * 
   * @return The generated ModelComponent type
   */
  protected abstract Class getComponentClass();

  /********* Protected Fields *********/

  protected ModelImpl mModel;

}
