/*
 * Builds the ulive sub-topic "<unLiveId>/bcast" for one live id; for example, 8 gives "8/bcast".
 */
package os.imlive.miyin.data.im.topic.ulive;

public class ULiveBroadcastTopic extends ULiveTopic {

    public long mUnLiveId;

    public ULiveBroadcastTopic(long unLiveId) {
        mUnLiveId = unLiveId;
    }

    @Override
    public String getSubTopic() {
        return "" + mUnLiveId + "/bcast";
    }
}
