/*
 * Builds the fixed ulive sub-topic "bcast", which carries no live or user id.
 */
package os.imlive.miyin.data.im.topic.ulive;

public class ULiveBroadcastWholeTopic extends ULiveTopic {
    @Override
    public String getSubTopic() {
        return "bcast";
    }
}
