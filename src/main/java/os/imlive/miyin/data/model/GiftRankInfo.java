/*
 * Wraps a gift ranking: the GiftRank list under list, the single entry under self, a total count
 * and selfIndex.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftRankInfo {
    @SerializedName("list")
    public List<GiftRank> giftRankList;

    @SerializedName("self")
    public GiftRank selfInfo;

    @SerializedName("count")
    public long mCount;

    public long getmCount() {
        return mCount;
    }

    /**
     * A boxed Integer, so it stays null when the response has no selfIndex, instead of defaulting
     * to 0.
     */
    @SerializedName("selfIndex")
    public Integer selfIndex;

    public List<GiftRank> getGiftRankList() {
        return giftRankList;
    }

    public Integer getSelfIndex() {
        return selfIndex;
    }

    public GiftRank getSelfInfo() {
        return selfInfo;
    }
}
