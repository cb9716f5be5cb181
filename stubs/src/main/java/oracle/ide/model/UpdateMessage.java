// Plain stand-in for the IDE host's class oracle.ide.model.UpdateMessage, not the host's own code.
package oracle.ide.model;

public class UpdateMessage
{
  public static final int OBJECT_CLOSED = 2;
  public static final int ATTRIBUTE_CHANGED = 3;
  public static final int STRUCTURE_CHANGED = 5;
  public static final int OBJECT_RELOADED = 8;
  /** Sent by a node once it has been saved. */
  public static final int OBJECT_SAVED = 11;

  private final int mMessageID;
  private final Object mData;

  public UpdateMessage(int messageID, Object data)
  {
    mMessageID = messageID;
    mData = data;
  }

  public int getMessageID()
  {
    return mMessageID;
  }

  /** The old attributes for an attribute change. */
  public Object getData()
  {
    return mData;
  }

  public static void fireAttributeChanged(Element element, Attributes oldAttributes)
  {
    if (element instanceof Node)
      ((Node) element).notifyObservers(element, new UpdateMessage(ATTRIBUTE_CHANGED, oldAttributes));
  }
}
