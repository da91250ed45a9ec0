/*
 * Describes one gift event in the live room: sender and receiver, style, text and icon, gift id,
 * loop data, count and multiple, WebP animation details, lucky-gift gold, bursts, type, backpack
 * source, unit and name. Gson fills the public fields from their keys, and the class implements
 * Serializable. Most accessors pass values through. getGiftName and getGiftUnit replace null with
 * a default, and getGiftStartNum derives a starting number from mLoopCount and giftCount.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import os.imlive.miyin.data.model.SourceGift;

public class LiveGift implements Serializable {

    /**
     * This is the sender; the receiver is held separately in receiveUser.
     */
    @SerializedName("user")
    public LiveUser mUser;

    @SerializedName("payloadStyle")
    public PayloadStyle payloadStyle;//样式

    @SerializedName("text")
    public String mText;

    @SerializedName("iconUrl")
    public String mIconUrl;

    @SerializedName("gid")
    public long mGid;

    /**
     * Read together with giftCount by getGiftStartNum.
     */
    @SerializedName("loopCount")
    public int mLoopCount;

    @SerializedName("loopId")
    public long mLoopId;

    // 礼物数量
    @SerializedName("count")
    public int giftCount;

    // 倍数
    @SerializedName("multiple")
    public int multiple;

    @SerializedName("columnType")
    public int columnType;

    /**
     * Unlike LiveCar, the size keys for this animation are "webpWidth" and "webpHeight".
     */
    @SerializedName("webpUrl")
    public String mWebpUrl;

    @SerializedName("webpMillis")
    public int mWebpMillisecond;

    @SerializedName("webpWidth")
    public int mWebpWidth;

    @SerializedName("webpHeight")
    public int mWebpHeight;

    // 接收人的信息
    @SerializedName("recvUser")
    public LiveUser receiveUser;

    // 幸运礼物中奖的金币数
    @SerializedName("luckGoldNum")
    public int luckGoldNum;

    @SerializedName("bursts")
    public int bursts;

    // 礼物来源类型
    @SerializedName("giftType")
    public int giftType;

    // 背包礼物的来源
    @SerializedName("sourceGift")
    public SourceGift sourceGift;

    // 礼物单位，为空时默认为“个”
    @SerializedName("giftUnit")
    public String giftUnit;

    // 礼物名称
    @SerializedName("name")
    public String giftName;

    public int getBursts() {
        return bursts;
    }

    public int getColumnType() {
        return columnType;
    }

    public long getGid() {
        return mGid;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /**
     * Only null becomes "", so callers can display or concatenate without a null check. An empty
     * name from the JSON passes through as is.
     */
    public String getGiftName() {
        return giftName == null ? "" : giftName;
    }

    // 连击礼物的起始数量
    public int getGiftStartNum() {
        // Computed on each call, not stored. With loopCount 10 and count 3 it returns 7. With
        // count 12 and loopCount 10 it returns -2, and nothing clamps the result.
        return mLoopCount - giftCount;
    }

    public int getGiftType() {
        return giftType;
    }

    /**
     * Only null triggers the default; an empty string from the JSON is returned unchanged.
     */
    public String getGiftUnit() {
        return giftUnit == null ? "个" : giftUnit;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getLoopCount() {
        return mLoopCount;
    }

    public long getLoopId() {
        return mLoopId;
    }

    public int getLuckGoldNum() {
        return luckGoldNum;
    }

    public int getMultiple() {
        return multiple;
    }

    public PayloadStyle getPayloadStyle() {
        return payloadStyle;
    }

    public LiveUser getReceiveUser() {
        return receiveUser;
    }

    public SourceGift getSourceGift() {
        return sourceGift;
    }

    public String getText() {
        return mText;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public int getWebpHeight() {
        return mWebpHeight;
    }

    public int getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public String getWebpUrl() {
        return mWebpUrl;
    }

    public int getWebpWidth() {
        return mWebpWidth;
    }

    public void setBursts(int bursts) {
        this.bursts = bursts;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public void setGid(long gid) {
        mGid = gid;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftUnit(String giftUnit) {
        this.giftUnit = giftUnit;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    /**
     * Changing mLoopCount or giftCount through these setters changes what getGiftStartNum returns
     * on its next call.
     */
    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    public void setLoopId(long loopId) {
        mLoopId = loopId;
    }

    public void setLuckGoldNum(int luckGoldNum) {
        this.luckGoldNum = luckGoldNum;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setPayloadStyle(PayloadStyle payloadStyle) {
        this.payloadStyle = payloadStyle;
    }

    public void setReceiveUser(LiveUser receiveUser) {
        this.receiveUser = receiveUser;
    }

    public void setSourceGift(SourceGift sourceGift) {
        this.sourceGift = sourceGift;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }

    public void setWebpHeight(int webpHeight) {
        mWebpHeight = webpHeight;
    }

    public void setWebpMillisecond(int webpMillisecond) {
        mWebpMillisecond = webpMillisecond;
    }

    public void setWebpUrl(String webpUrl) {
        mWebpUrl = webpUrl;
    }

    public void setWebpWidth(int webpWidth) {
        mWebpWidth = webpWidth;
    }
}
