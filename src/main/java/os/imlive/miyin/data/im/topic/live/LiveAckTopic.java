/*
 * Builds the live sub-topic "<lid>/ack/<uid>" with the lid first; for example, uid 42 and lid 5
 * give "5/ack/42".
 */
package os.imlive.miyin.data.im.topic.live;

public class LiveAckTopic extends LiveTopic {

    public long mUid;
    public long mLid;

    public LiveAckTopic(long uid, long lid) {
        mUid = uid;
        mLid = lid;
    }

    @Override
    public String getSubTopic() {
        return "" + mLid + "/ack/" + mUid;
    }
}
