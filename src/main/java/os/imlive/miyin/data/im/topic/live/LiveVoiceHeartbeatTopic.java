/*
 * Builds the live sub-topic "<lid>/heartbeat/<uid>/type/1", which always ends in the fixed
 * "type/1"; for example, lid 5 and uid 42 give "5/heartbeat/42/type/1".
 */
package os.imlive.miyin.data.im.topic.live;

public class LiveVoiceHeartbeatTopic extends LiveTopic {
    public long lid;
    public long uid;

    public LiveVoiceHeartbeatTopic(long lid, long uid) {
        this.lid = lid;
        this.uid = uid;
    }

    @Override
    public String getSubTopic() {
        return lid + "/heartbeat/" + uid + "/type/1";
    }
}
