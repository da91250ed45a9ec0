/*
 * Describes one gift event from live payload data, covering counts, ids, display assets, the
 * sending and receiving users and a source gift. It has no SerializedName annotations, so Gson, if
 * it is used, matches JSON keys to the exact field names. It implements Serializable, so the
 * object can be passed whole through Java serialization, for example in an Android Bundle or
 * Intent extra. Apart from getGiftStartNum, which derives a value from two counts, every accessor
 * simply reads or writes its field.
 */
package os.imlive.miyin.data.im.payload.live;

import java.io.Serializable;

import os.imlive.miyin.data.model.SourceGift;

public class UnionGift implements Serializable {

    public int bursts;
    public int columnType;
    public int count;
    public long gid;
    public int giftType;
    public String iconUrl;
    public int loopCount;
    public long loopId;
    public int luckGoldNum;
    public int multiple;
    public String name;
    /**
     * Java serialization of the whole gift succeeds only if PayloadStyle, LiveUser and SourceGift
     * are serializable too; otherwise writing throws NotSerializableException whenever these
     * fields are non-null.
     */
    public PayloadStyle payloadStyle;
    public LiveUser recvUser;
    public SourceGift sourceGift;
    public LiveUser user;
    public int webpHeight;
    public int webpMillis;
    public String webpUrl;
    public int webpWidth;

    public int getBursts() {
        return this.bursts;
    }

    public int getColumnType() {
        return this.columnType;
    }

    public int getCount() {
        return this.count;
    }

    public long getGid() {
        return this.gid;
    }

    /**
     * Subtracts the current count from the running loopCount. For example, loopCount 10 and count
     * 3 give 7. The result is negative when count exceeds loopCount, and 0 when both fields are
     * unset.
     */
    public int getGiftStartNum() {
        return this.loopCount - this.count;
    }

    public int getGiftType() {
        return this.giftType;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getLoopCount() {
        return this.loopCount;
    }

    public long getLoopId() {
        return this.loopId;
    }

    public int getLuckGoldNum() {
        return this.luckGoldNum;
    }

    public int getMultiple() {
        return this.multiple;
    }

    public String getName() {
        return this.name;
    }

    public PayloadStyle getPayloadStyle() {
        return this.payloadStyle;
    }

    public LiveUser getRecvUser() {
        return this.recvUser;
    }

    public SourceGift getSourceGift() {
        return this.sourceGift;
    }

    public LiveUser getUser() {
        return this.user;
    }

    public int getWebpHeight() {
        return this.webpHeight;
    }

    public int getWebpMillis() {
        return this.webpMillis;
    }

    public String getWebpUrl() {
        return this.webpUrl;
    }

    public int getWebpWidth() {
        return this.webpWidth;
    }

    public void setBursts(int bursts) {
        this.bursts = bursts;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setLoopId(long loopId) {
        this.loopId = loopId;
    }

    public void setLuckGoldNum(int luckGoldNum) {
        this.luckGoldNum = luckGoldNum;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayloadStyle(PayloadStyle payloadStyle) {
        this.payloadStyle = payloadStyle;
    }

    public void setRecvUser(LiveUser recvUser) {
        this.recvUser = recvUser;
    }

    public void setSourceGift(SourceGift sourceGift) {
        this.sourceGift = sourceGift;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    public void setWebpHeight(int webpHeight) {
        this.webpHeight = webpHeight;
    }

    public void setWebpMillis(int webpMillis) {
        this.webpMillis = webpMillis;
    }

    public void setWebpUrl(String webpUrl) {
        this.webpUrl = webpUrl;
    }

    public void setWebpWidth(int webpWidth) {
        this.webpWidth = webpWidth;
    }
}
