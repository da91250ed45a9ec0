/*
 * Builds the chat sub-topic "kick/<uid>" for one user; for example, uid 42 gives "kick/42".
 */
package os.imlive.miyin.data.im.topic.chat;

public class ChatKickTopic extends ChatTopic {

    public long mUid;

    public ChatKickTopic(long uid) {
        mUid = uid;
    }

    @Override
    public String getSubTopic() {
        return "kick/" + mUid;
    }
}
