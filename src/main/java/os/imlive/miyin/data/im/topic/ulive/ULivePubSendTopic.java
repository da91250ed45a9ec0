/*
 * Builds the ulive sub-topic "<unLiveId>/pub/<uid>", putting the live id first although the
 * constructor takes uid first; for example, uid 42 and live 8 give "8/pub/42".
 */
package os.imlive.miyin.data.im.topic.ulive;

public class ULivePubSendTopic extends ULiveTopic {
    public long mUid;
    public long mUnLiveId;

    public ULivePubSendTopic(long uid, long unLiveId) {
        mUid = uid;
        mUnLiveId = unLiveId;
    }

    @Override
    public String getSubTopic() {
        return mUnLiveId + "/pub/" + mUid;
    }
}
