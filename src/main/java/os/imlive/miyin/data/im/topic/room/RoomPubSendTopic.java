/*
 * Builds the room sub-topic "<unRoomId>/pub/<uid>", putting the room first although the
 * constructor takes uid first; for example, uid 42 and room 3 give "3/pub/42".
 */
package os.imlive.miyin.data.im.topic.room;

public class RoomPubSendTopic extends RoomTopic {
    public long mUid;
    public long mUnRoomId;

    public RoomPubSendTopic(long uid, long unRoomId) {
        mUid = uid;
        mUnRoomId = unRoomId;
    }

    @Override
    public String getSubTopic() {
        return mUnRoomId + "/pub/" + mUid;
    }
}
