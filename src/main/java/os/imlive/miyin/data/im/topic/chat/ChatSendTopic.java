/*
 * Builds the chat sub-topic "<tid>/send/<uid>" with the tid first; for example, uid 42 and tid 7
 * give "7/send/42".
 */
package os.imlive.miyin.data.im.topic.chat;

public class ChatSendTopic extends ChatTopic {

    public long mUid;
    public long mTid;

    public ChatSendTopic(long uid, long tid) {
        mUid = uid;
        mTid = tid;
    }

    @Override
    public String getSubTopic() {
        return mTid + "/send/" + mUid;
    }
}
