/*
 * Holds an int type and a long gid, both final, so an event cannot change after construction.
 */
package os.imlive.miyin.data.model.event;

public final class RedPacketSendGiftEvent {
    public final int type;
    public final long gid;

    public final long getGid() {
        return this.gid;
    }

    public final int getType() {
        return this.type;
    }

    public RedPacketSendGiftEvent(int type, long gid) {
        this.type = type;
        this.gid = gid;
    }
}
