/*
 * Builds the chat sub-topic "ack/<uid>" for one user; for example, uid 42 gives "ack/42".
 */
package os.imlive.miyin.data.im.topic.chat;

public class ChatAckTopic extends ChatTopic {

    public long mUid;

    public ChatAckTopic(long uid) {
        mUid = uid;
    }

    @Override
    public String getSubTopic() {
        return "ack/" + mUid;
    }
}
