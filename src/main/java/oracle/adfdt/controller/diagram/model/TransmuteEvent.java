package oracle.adfdt.controller.diagram.model;

import java.util.ArrayList;

/**
 * The TransmuteEvent is fired by a ModelImpl with the ModelImpl
 * that caused the notification and the ModelImpl that the transmute
 * is transmuting to.
 * @see oracle.adfdt.controller.diagram.model.ModelImpl
 */
public class TransmuteEvent
{
  /**
   * Events built with this constructor keep the status TRANSMUTE_NOSTATUS.
   */
  public TransmuteEvent(ModelImpl fromModel, ModelImpl toModel)
  {
    mFromModel = fromModel;
    mToModel = toModel;
  }
  
  /**
   * Constructs a new TransmuteEvent of the supplied status. An
   * IllegalArgumentException is thrown if the status isn't a type
   * of TRANSMUTE_SUCCEEDED, TRANSMUTE_FAILED, TRANSMUTE_NOSTATUS
   * or TRANSMUTE_NOTIMPLEMENTED.
   * @param fromModel
   * @param toModel
   * @param status
   */
  public TransmuteEvent(ModelImpl fromModel, ModelImpl toModel, String status)
  {
    this(fromModel, toModel);
    // Only values equal to one of the four constants are accepted, and matching uses equals, so an
    // equal string works as well as the constant. Null and any other value throw
    // IllegalArgumentException.
    if (sPossibleStatuses.contains(status))
      mStatus = status;
    else
      throw new IllegalArgumentException("Unsupported status: " + status);
  }
  
  public ModelImpl getFromModel()
  {
    return mFromModel;
  }
  
  public ModelImpl getToModel()
  {
    return mToModel;
  }
  
  public String getStatus()
  {
    return mStatus;
  }

  private ModelImpl mFromModel;
  private ModelImpl mToModel;
  
  /**
   * String identifier for indicating a succesful transmute.
   */
  public static final String TRANSMUTE_SUCCEEDED = "succeeded";
  
  /**
   * String identifier for indicating a failed transmmute.
   */
  public static final String TRANSMUTE_FAILED = "failed";

  /**
   * String identifier for indicating that a transmuter hasn't
   * implemented the requested transmute phase.
   */
  public static final String TRANSMUTE_NOTIMPLEMENTED = "notimplemented";
  
  /**
   * String identifier for indicating that the status of the transmute
   * isn't available. 
   */
  public static final String TRANSMUTE_NOSTATUS = "nostatus";

  private String mStatus = TRANSMUTE_NOSTATUS;
  /**
   * The list is filled once in the static block below and not changed anywhere in this class.
   */
  private static ArrayList sPossibleStatuses = new ArrayList(4);
  
  static {
    // Define the supported statuses.
    sPossibleStatuses.add(TRANSMUTE_NOSTATUS);
    sPossibleStatuses.add(TRANSMUTE_SUCCEEDED);
    sPossibleStatuses.add(TRANSMUTE_NOTIMPLEMENTED);
    sPossibleStatuses.add(TRANSMUTE_FAILED);
  }
}
