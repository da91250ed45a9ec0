/*
 * Declares no members; only the class of the instance carries meaning.
 */
package os.imlive.miyin.data.model.event;

public class SystemMatchCancelEvent {
}
