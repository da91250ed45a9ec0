/*
 * Builds the fixed live sub-topic "bcast", which carries no user or anchor id.
 */
package os.imlive.miyin.data.im.topic.live;

public class LiveBroadcastWholeTopic extends LiveTopic {

    @Override
    public String getSubTopic() {
        return "bcast";
    }
}
