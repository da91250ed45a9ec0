/*
 * Wraps one message: its generic payload plus room ids, sender, timing and display data. Gson
 * fills the annotated fields from the JSON keys they name. The remaining fields carry no
 * annotation, so Gson maps them by their Java field names, and they can also be set through the
 * setters. Every getter returns the field itself, so a returned list is the stored one, not a
 * copy. toString joins all fields into one line for logs.
 */
package os.imlive.miyin.data.im.payload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.miyin.data.model.ChatUser;
import os.imlive.miyin.ui.live.adapter.PubViewType;

/**
 * T is erased at runtime, so Gson builds payload as T only when the caller passes the full
 * parameterized type, for example through a TypeToken; given only PayloadWrapper.class, payload is
 * filled with Gson's generic map or list form instead.
 */
public class PayloadWrapper<T> {

    @SerializedName("msgId")
    public long msgId;//消息id(上麦)
    @SerializedName("liveUid")//直播间
    public long liveUid;
    @SerializedName("liveShortUid")//直播间
    public long liveShortUid;
    @SerializedName("payload")
    public T payload;
    @SerializedName("payloadType")
    public PayloadType payloadType;
    @SerializedName("time")
    public long time;
    //不推送列表
    @SerializedName("excludes")
    public List<Long> excludes;
    /**
     * The JSON key is user, not mUser, so renaming this Java field leaves the key unchanged;
     * renaming an unannotated field such as mBg changes the key Gson expects.
     */
    @SerializedName("user")
    public ChatUser mUser;


    @SerializedName("msgType")
    public String msgType;
    @SerializedName("style")
    public int style;
    //所属房间
    @SerializedName("unRoomId")
    public long unRoomId;
    /**
     * Gson creates this class through its implicit no-argument constructor, so this initializer
     * runs and the value stays false unless the JSON carries an isFinishPlay key.
     */
    public boolean isFinishPlay=false;//是否进行完播放

    public String contentShow;
    public String mvpText;
    //是否有效，0表示无效
    @SerializedName("valid")
    public int valid;

    public List<PayloadMsgContent> msgContent;

    public PayloadUser payloadUser;

    public PubViewType viewType;

    public String mBg;

    public String mIcon;
    @SerializedName("fromUid")
    public long fromUid;

    public String getBg() {
        return mBg;
    }

    public String getContentShow() {
        return contentShow;
    }

    /**
     * Returns the stored list, or null when the JSON had no excludes key; adding or removing ids
     * through it changes this wrapper's own list.
     */
    public List<Long> getExcludes() {
        return excludes;
    }

    public long getFromUid() {
        return fromUid;
    }

    public String getIcon() {
        return mIcon;
    }

    public long getLiveShortUid() {
        return liveShortUid;
    }

    public long getLiveUid() {
        return liveUid;
    }

    public List<PayloadMsgContent> getMsgContent() {
        return msgContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMvpText() {
        return mvpText;
    }

    public T getPayload() {
        return payload;
    }

    public PayloadType getPayloadType() {
        return payloadType;
    }

    public PayloadUser getPayloadUser() {
        return payloadUser;
    }

    public int getStyle() {
        return style;
    }

    public long getTime() {
        return time;
    }

    public long getUnRoomId() {
        return unRoomId;
    }

    public ChatUser getUser() {
        return mUser;
    }

    /**
     * A message with no valid key keeps the int default 0, which the field's note marks as
     * invalid.
     */
    public int getValid() {
        return valid;
    }

    public PubViewType getViewType() {
        return viewType;
    }

    public boolean isFinishPlay() {
        return isFinishPlay;
    }

    public void setBg(String mBg) {
        this.mBg = mBg;
    }

    public void setContentShow(String contentShow) {
        this.contentShow = contentShow;
    }

    public void setExcludes(List<Long> excludes) {
        this.excludes = excludes;
    }

    public void setFinishPlay(boolean finishPlay) {
        isFinishPlay = finishPlay;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public void setLiveShortUid(long liveShortUid) {
        this.liveShortUid = liveShortUid;
    }

    public void setLiveUid(long liveUid) {
        this.liveUid = liveUid;
    }

    public void setMsgContent(List<PayloadMsgContent> msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMvpText(String mvpText) {
        this.mvpText = mvpText;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }

    public void setPayloadType(PayloadType payloadType) {
        this.payloadType = payloadType;
    }

    public void setPayloadUser(PayloadUser payloadUser) {
        this.payloadUser = payloadUser;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public void setUser(ChatUser user) {
        mUser = user;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public void setViewType(PubViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Some labels differ from the field and JSON names: msgId prints as mMsgId, liveUid as
        // mAnchorUid and excludes as excludeUidList. payloadUser prints through Object's default
        // toString, a class name and hash, because PayloadUser defines no toString of its own.
        return "PayloadWrapper{" +
            "mMsgId=" + msgId +
            ", mAnchorUid=" + liveUid +
            ", liveShortUid=" + liveShortUid +
            ", mPayload=" + payload +
            ", mPayloadType=" + payloadType +
            ", mTime=" + time +
            ", excludeUidList=" + excludes +
            ", mUser=" + mUser +
            ", msgType='" + msgType + '\'' +
            ", style=" + style +
            ", unRoomId=" + unRoomId +
            ", contentShow='" + contentShow + '\'' +
            ", mvpText='" + mvpText + '\'' +
            ", viewType=" + viewType +
            ", msgContent=" + msgContent +
            ", payloadUser=" + payloadUser +
            ", mBg='" + mBg + '\'' +
            ", mIcon='" + mIcon + '\'' +
            ", fromUid='" + fromUid + '\'' +
            '}';
    }
}
