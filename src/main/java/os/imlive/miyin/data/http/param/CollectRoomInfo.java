/*
 * Serializable bean of two boolean flags and a long room id, with plain getters and setters and no
 * null or range checks. With no constructor declared, a new instance starts at false, false and 0.
 */
package os.imlive.miyin.data.http.param;

import java.io.Serializable;

public class CollectRoomInfo implements Serializable {

    public boolean collectFlag;
    public boolean onRoom;
    public long unRoomId;

    public long getUnRoomId() {
        return unRoomId;
    }

    public boolean isCollectFlag() {
        return collectFlag;
    }

    public boolean isOnRoom() {
        return onRoom;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    public void setOnRoom(boolean onRoom) {
        this.onRoom = onRoom;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
