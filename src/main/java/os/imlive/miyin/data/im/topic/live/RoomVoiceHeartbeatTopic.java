/*
 * Builds the room sub-topic "<room>/heartbeat/<uid>/type/1" and stores the constructor's first
 * argument as unRoomId; for example, 3 and uid 42 give "3/heartbeat/42/type/1".
 */
package os.imlive.miyin.data.im.topic.live;

public class RoomVoiceHeartbeatTopic extends RoomTopic {
    public long unRoomId;
    public long uid;

    public RoomVoiceHeartbeatTopic(long lid, long uid) {
        this.unRoomId = lid;
        this.uid = uid;
    }

    @Override
    public String getSubTopic() {
        return unRoomId + "/heartbeat/" + uid + "/type/1";
    }
}
