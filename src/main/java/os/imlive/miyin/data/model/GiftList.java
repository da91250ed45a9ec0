/*
 * Holds the gift list response: an Account under account, the gift tabs under gift and a vip
 * number, matching the sample in the Javadoc.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftList {
    /**
     * account : null
     * gift : [{"giftInfo":[],"type":0,"table":"12"}]
     * vip : 0
     */

    @SerializedName("account")
    public Account mAccount;

    @SerializedName("gift")
    public List<GiftTabInfo> gift;

    /**
     * vip stays 0 if the key is absent, and only a getter is offered for it.
     */
    @SerializedName("vip")
    public int vip;


    public Account getAccount() {
        return mAccount;
    }

    public List<GiftTabInfo> getGift() {
        return gift;
    }

    public int getVip() {
        return vip;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setGift(List<GiftTabInfo> gift) {
        this.gift = gift;
    }

}
