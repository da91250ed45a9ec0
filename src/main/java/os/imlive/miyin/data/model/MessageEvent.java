/*
 * Mutable message carrying an index, an int event code and an untyped payload; unlike most
 * neighbouring models it is not Serializable.
 */
package os.imlive.miyin.data.model;

public class MessageEvent {

    public int index;
    public int messageEventCode;
    /**
     * Typed only as Object, so a reader must cast it, and a wrong cast fails with
     * ClassCastException at run time.
     */
    public Object messageEventObject;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getMessageEventCode() {
        return messageEventCode;
    }

    public void setMessageEventCode(int messageEventCode) {
        this.messageEventCode = messageEventCode;
    }

    public Object getMessageEventObject() {
        return messageEventObject;
    }

    public void setMessageEventObject(Object messageEventObject) {
        this.messageEventObject = messageEventObject;
    }
}
