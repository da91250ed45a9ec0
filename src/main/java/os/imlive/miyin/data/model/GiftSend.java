/*
 * Groups what Gson reads for a gift send: an Account, the LiveGift under payload, an exp value, a
 * loop id and the GiftActivityInfo under activityInfo. Plain accessors read and write the public
 * fields.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.miyin.data.im.payload.live.LiveGift;

public class GiftSend {

    @SerializedName(value = "account")
    public Account mAccount;

    @SerializedName(value = "payload")
    public LiveGift liveGift;

    /**
     * exp has a getter only; no setter writes it.
     */
    @SerializedName(value = "exp")
    public long exp;

    @SerializedName(value = "loopId")
    public long mLoopId;

    /**
     * Stays null when the response has no activityInfo key.
     */
    @SerializedName(value = "activityInfo")
    public GiftActivityInfo mGiftActivityInfo;//礼物活动信息

    public Account getAccount() {
        return mAccount;
    }

    public long getExp() {
        return exp;
    }

    public GiftActivityInfo getGiftActivityInfo() {
        return mGiftActivityInfo;
    }

    public LiveGift getLiveGift() {
        return liveGift;
    }

    public long getLoopId() {
        return mLoopId;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setGiftActivityInfo(GiftActivityInfo giftActivityInfo) {
        mGiftActivityInfo = giftActivityInfo;
    }

    public void setLiveGift(LiveGift liveGift) {
        this.liveGift = liveGift;
    }

    public void setLoopId(long loopId) {
        mLoopId = loopId;
    }
}
