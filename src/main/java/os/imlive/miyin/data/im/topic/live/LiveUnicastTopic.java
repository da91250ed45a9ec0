/*
 * Builds the live sub-topic "<anchorUid>/ucast/<uid>", putting the anchor first although the
 * constructor takes uid first; for example, uid 42 and anchor 9 give "9/ucast/42".
 */
package os.imlive.miyin.data.im.topic.live;

public class LiveUnicastTopic extends LiveTopic {

    public long mUid;
    public long mAnchorUid;

    public LiveUnicastTopic(long uid, long anchorUid) {
        mUid = uid;
        mAnchorUid = anchorUid;
    }

    @Override
    public String getSubTopic() {
        return "" + mAnchorUid + "/ucast/" + mUid;
    }
}
