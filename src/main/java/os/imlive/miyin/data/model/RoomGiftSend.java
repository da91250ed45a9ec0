/*
 * Groups the data for one gift send in a room: an Account, an activity info object, an exp value,
 * a loopId and the RoomGift payload from the IM live payload package. It is a plain mutable holder
 * with no annotations, parcel support or validation, and every field starts as null or 0.
 */
package os.imlive.miyin.data.model;

import os.imlive.miyin.data.im.payload.live.RoomGift;

public class RoomGiftSend {
    public Account account;
    public GiftActivityInfo activityInfo;
    public long exp;
    public long loopId;
    public RoomGift payload;

    public Account getAccount() {
        return account;
    }

    public GiftActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public long getExp() {
        return exp;
    }

    public long getLoopId() {
        return loopId;
    }

    public RoomGift getPayload() {
        return payload;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setActivityInfo(GiftActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public void setLoopId(long loopId) {
        this.loopId = loopId;
    }

    public void setPayload(RoomGift payload) {
        this.payload = payload;
    }
}
