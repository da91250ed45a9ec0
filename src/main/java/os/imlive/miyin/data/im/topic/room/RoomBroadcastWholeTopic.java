/*
 * Builds the fixed room sub-topic "bcast", which carries no room or user id.
 */
package os.imlive.miyin.data.im.topic.room;

public class RoomBroadcastWholeTopic extends RoomTopic {
    @Override
    public String getSubTopic() {
        return "bcast";
    }
}
