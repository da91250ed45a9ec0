/*
 * Holds one boolean, openPersonalNotice, given at construction and readable or replaceable through
 * isOpenPersonalNotice and setOpenPersonalNotice.
 */
package os.imlive.miyin.data.model.event;

public class PersonalNoticeEvent {

    public boolean openPersonalNotice;

    public boolean isOpenPersonalNotice() {
        return openPersonalNotice;
    }

    public PersonalNoticeEvent(boolean openPersonalNotice) {
        this.openPersonalNotice = openPersonalNotice;
    }

    public void setOpenPersonalNotice(boolean openPersonalNotice) {
        this.openPersonalNotice = openPersonalNotice;
    }

}
