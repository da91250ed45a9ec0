/*
 * Builds the chat sub-topic "recv/<uid>" for one user; for example, uid 42 gives "recv/42".
 */
package os.imlive.miyin.data.im.topic.chat;

public class ChatRecvTopic extends ChatTopic {

    public long mUid;

    public ChatRecvTopic(long uid) {
        mUid = uid;
    }

    @Override
    public String getSubTopic() {
        return "recv/" + mUid;
    }
}
