/*
 * Builds the live sub-topic "<anchorUid>/bcast" for one anchor; for example, anchor 9 gives
 * "9/bcast".
 */
package os.imlive.miyin.data.im.topic.live;

public class LiveBroadcastTopic extends LiveTopic {

    public long mAnchorUid;

    public LiveBroadcastTopic(long anchorUid) {
        mAnchorUid = anchorUid;
    }

    @Override
    public String getSubTopic() {
        return "" + mAnchorUid + "/bcast";
    }
}
