/*
 * Builds the room sub-topic "<unRoomId>/ucast/<uid>" with the room first; for example, uid 42 and
 * room 3 give "3/ucast/42".
 */
package os.imlive.miyin.data.im.topic.room;

public class RoomUnicastTopic extends RoomTopic {

    public long mUid;
    public long mUnRoomId;

    public RoomUnicastTopic(long uid, long unRoomId) {
        mUid = uid;
        mUnRoomId = unRoomId;
    }

    @Override
    public String getSubTopic() {
        return "" + mUnRoomId + "/ucast/" + mUid;
    }
}
