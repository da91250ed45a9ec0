/*
 * Holds black-list, fans and follow counts parsed as longs from "blackCount", "fansCount" and
 * "followCount"; the getters and setters read and write the same public fields.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class RelationCount {

    public long getBlackCount() {
        return mBlackCount;
    }

    public long getFansCount() {
        return mFansCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public void setBlackCount(long blackCount) {
        this.mBlackCount = blackCount;
    }

    public void setFansCount(long fansCount) {
        this.mFansCount = fansCount;
    }

    public void setFollowCount(long followCount) {
        this.mFollowCount = followCount;
    }

    /**
     * The fields are declared after the accessors; each stays 0 when its key is absent.
     */
    @SerializedName("blackCount")
    public long mBlackCount;

    @SerializedName("fansCount")
    public long mFansCount;

    @SerializedName("followCount")
    public long mFollowCount;

}
