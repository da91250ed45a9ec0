/*
 * Holds one gift event payload that Gson decodes from the JSON keys named in the @SerializedName
 * annotations, with getters and setters over public fields. Most getters return the raw field. The
 * gift name and unit getters substitute defaults for null, and getExpandJsonInfo builds a typed
 * object from the expandJson text on demand. So expandJson and expandJsonInfo are shared state,
 * and the getter keeps them in step.
 */
package os.imlive.miyin.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import os.imlive.miyin.data.model.ExpandJsonInfo;
import os.imlive.miyin.data.model.SourceGift;
import os.imlive.miyin.util.GsonTools;

public class LiveGiftWorld {

    @SerializedName("multiple")
    public int multiple;
    @SerializedName("style")
    public int style;
    /**
     * The sender and the receiver are separate LiveUser objects, and either one stays null when
     * its key is absent.
     */
    @SerializedName("user")
    public LiveUser mUser;
    @SerializedName("recvUser")
    public LiveUser receiveUser;
    @SerializedName("iconUrl")
    public String mIconUrl;
    @SerializedName("text")
    public String mText;
    @SerializedName("name")
    public String giftName;
    @SerializedName("gid")
    public long mGid;
    @SerializedName("amount")
    public long amount;
    @SerializedName("count")
    public int giftCount;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("giftUnit")
    public String giftUnit;
    @SerializedName("sourceGift")
    public SourceGift sourceGift;
    @SerializedName("expandJson")
    public String expandJson;
    /**
     * This field has no annotation, so Gson maps it under its own field name. It is normally
     * filled by getExpandJsonInfo rather than by decoding.
     */
    public ExpandJsonInfo expandJsonInfo;

    public long getAmount() {
        return amount;
    }

    public String getExpandJson() {
        return expandJson;
    }

    /**
     * Parses expandJson again on every call when it is non-empty, which overwrites any value given
     * to setExpandJsonInfo. Only when expandJson is null or "" does the cached or set value come
     * back, and that value may be null.
     */
    public ExpandJsonInfo getExpandJsonInfo() {
        if (!TextUtils.isEmpty(expandJson)) {
            expandJsonInfo = GsonTools.fromJson(expandJson, ExpandJsonInfo.class);
        }
        return expandJsonInfo;
    }

    public long getGid() {
        return mGid;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /**
     * Null becomes "", so callers can concatenate or display the name without a null check; an
     * empty string passes through unchanged.
     */
    public String getGiftName() {
        return giftName == null ? "" : giftName;
    }

    /**
     * Only null falls back to the literal unit "个"; an explicit empty string from the payload is
     * returned as it is.
     */
    public String getGiftUnit() {
        return giftUnit == null ? "个" : giftUnit;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public LiveUser getReceiveUser() {
        return receiveUser;
    }

    public SourceGift getSourceGift() {
        return sourceGift;
    }

    public int getStyle() {
        return style;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public String getmText() {
        return mText;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setExpandJson(String expandJson) {
        this.expandJson = expandJson;
    }

    /**
     * This value reaches getExpandJsonInfo only while expandJson is empty, because a non-empty
     * expandJson is parsed again and replaces it.
     */
    public void setExpandJsonInfo(ExpandJsonInfo expandJsonInfo) {
        this.expandJsonInfo = expandJsonInfo;
    }

    public void setGid(long mGid) {
        this.mGid = mGid;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUnit(String giftUnit) {
        this.giftUnit = giftUnit;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setReceiveUser(LiveUser receiveUser) {
        this.receiveUser = receiveUser;
    }

    public void setSourceGift(SourceGift sourceGift) {
        this.sourceGift = sourceGift;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setUser(LiveUser user) {
        this.mUser = user;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }
}
