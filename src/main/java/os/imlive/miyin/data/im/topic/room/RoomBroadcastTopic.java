/*
 * Builds the room sub-topic "<unRoomId>/bcast" for one room; for example, room 3 gives "3/bcast".
 */
package os.imlive.miyin.data.im.topic.room;

public class RoomBroadcastTopic extends RoomTopic {
    public long mUnRoomId;

    public RoomBroadcastTopic(long unRoomId) {
        mUnRoomId = unRoomId;
    }

    @Override
    public String getSubTopic() {
        return mUnRoomId + "/bcast";
    }
}
