/*
 * Carries a Type value whose only constant is CLEAR.
 */
package os.imlive.miyin.data.model.event;

public class PubRvEvent {
    public enum Type {
        CLEAR
    }

    public Type type;

    public PubRvEvent(Type type) {
        this.type = type;
    }
}
