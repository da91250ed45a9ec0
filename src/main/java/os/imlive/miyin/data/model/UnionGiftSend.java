/*
 * Maps a gift-sending record to and from JSON with Gson. @SerializedName binds each field to its
 * key: for example payload fills liveGift, and activityInfo fills mGiftActivityInfo.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.miyin.data.im.payload.live.UnionGift;

public class UnionGiftSend {
    @SerializedName("payload")
    public UnionGift liveGift;
    /**
     * exp has a getter but no setter, so code that must change it writes the public field
     * directly.
     */
    @SerializedName("exp")
    public long exp;
    @SerializedName("account")
    public Account mAccount;
    @SerializedName("activityInfo")
    public GiftActivityInfo mGiftActivityInfo;
    /**
     * If the JSON has no loopId key, the field keeps its default of 0.
     */
    @SerializedName("loopId")
    public long mLoopId;

    public UnionGift getLiveGift() {
        return liveGift;
    }

    public void setLiveGift(UnionGift liveGift) {
        this.liveGift = liveGift;
    }

    public long getExp() {
        return exp;
    }


    public Account getAccount() {
        return mAccount;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }


    public GiftActivityInfo getGiftActivityInfo() {
        return mGiftActivityInfo;
    }

    public void setGiftActivityInfo(GiftActivityInfo giftActivityInfo) {
        mGiftActivityInfo = giftActivityInfo;
    }

    public long getLoopId() {
        return mLoopId;
    }

    public void setLoopId(long loopId) {
        mLoopId = loopId;
    }
}
