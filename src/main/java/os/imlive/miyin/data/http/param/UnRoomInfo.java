/*
 * Holds one room id with a getter and a setter; because it is Serializable, it can travel through
 * Java serialization.
 */
package os.imlive.miyin.data.http.param;

import java.io.Serializable;

public class UnRoomInfo implements Serializable {


    public long unRoomId;

    public long getUnRoomId() {
        return unRoomId;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
