/*
 * Gson request body for ranked paging: a RankPeriod, a limit, an offset, a nullable Long id and an
 * int type.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import os.imlive.miyin.data.model.RankPeriod;

public class GiftRankParam {

    @SerializedName("period")
    public RankPeriod mPeriod;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("offset")
    public int mOffset;

    /**
     * The id is a boxed Long, so a null id is left out of the JSON under Gson's default null
     * handling.
     */
    @SerializedName("tid")
    public Long mTid;

    @SerializedName("type")
    public int mType;

    /**
     * This constructor leaves mType at 0, which is still written to the JSON.
     */
    public GiftRankParam(Long tid, RankPeriod period, int limit, int offset) {
        this.mTid = tid;
        mPeriod = period;
        mLimit = limit;
        mOffset = offset;
    }

    public GiftRankParam(Long tid, RankPeriod period, int limit, int offset, int type) {
        this.mTid = tid;
        mPeriod = period;
        mLimit = limit;
        mOffset = offset;
        this.mType = type;
    }
}
