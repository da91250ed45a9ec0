/*
 * Has no fields, so only the class of an instance carries meaning.
 */
package os.imlive.miyin.data.model.event;

public class AnchorInviteVocieEvent {

    public AnchorInviteVocieEvent() {
    }

}
