/*
 * Generic holder for an animated message, with T set by the caller's TypeToken when Gson
 * deserializes it. Gson fills the fields marked @SerializedName from JSON keys whose names differ
 * from the Java names, such as liveUid into mAnchorUid. contentShow, mIcon, mBg and mvpText carry
 * no such annotation and are display data, so contentShow and mvpText are set through their
 * setters. The getters and setters read and write the public fields directly.
 */
package os.imlive.miyin.data.im.payload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.miyin.data.model.ChatUser;

/**
 * 动画消息对象封装
 */
public class FloatWrapper<T> {

    @SerializedName("msgId")
    public long mMsgId;
    /**
     * The JSON key "liveUid" is stored here and exposed as getAnchorUid.
     */
    @SerializedName("liveUid")
    public long mAnchorUid;
    @SerializedName("liveShortUid")
    public long liveShortUid;
    @SerializedName("payload")
    public T mPayload;
    @SerializedName("payloadType")
    public PayloadType mPayloadType;
    @SerializedName("time")
    public long mTime;
    /**
     * Holds the user IDs listed under "excludes"; it stays null when that key is absent.
     */
    @SerializedName("excludes")
    public List<Long> excludeUidList;
    @SerializedName("user")
    public ChatUser mUser;
    @SerializedName("msgType")
    public String msgType;
    /**
     * Holds the display text for the message, written through setContentShow rather than bound by
     * an annotation.
     */
    public String contentShow;

    /**
     * mIcon and mBg have no accessors, so code must use the public fields.
     */
    public String mIcon;
    public String mBg;

    public String mvpText;

    public long getMsgId() {
        return mMsgId;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public long getLiveShortUid() {
        return liveShortUid;
    }

    public T getPayload() {
        return mPayload;
    }

    public PayloadType getPayloadType() {
        return mPayloadType;
    }

    public long getTime() {
        return mTime;
    }

    public List<Long> getExcludeUidList() {
        return excludeUidList;
    }

    public ChatUser getUser() {
        return mUser;
    }


    public String getMsgType() {
        return msgType;
    }

    public void setMsgId(long msgId) {
        this.mMsgId = msgId;
    }

    public void setAnchorUid(long anchorUid) {
        this.mAnchorUid = anchorUid;
    }

    public void setLiveShortUid(long liveShortUid) {
        this.liveShortUid = liveShortUid;
    }

    public void setPayload(T payload) {
        this.mPayload = payload;
    }

    public void setPayloadType(PayloadType payloadType) {
        this.mPayloadType = payloadType;
    }

    public void setTime(long time) {
        this.mTime = time;
    }


    public void setUser(ChatUser user) {
        this.mUser = user;
    }


    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContentShow() {
        return contentShow;
    }

    public void setContentShow(String contentShow) {
        this.contentShow = contentShow;
    }

    public String getMvpText() {
        return mvpText;
    }

    public void setMvpText(String mvpText) {
        this.mvpText = mvpText;
    }

    @Override
    public String toString() {
        // The string is labelled "PayloadWrapper" and leaves out mIcon, mBg and mvpText.
        return "PayloadWrapper{"
                + "mMsgId=" + mMsgId
                + ", mAnchorUid=" + mAnchorUid
                + ", liveShortUid=" + liveShortUid
                + ", mPayload=" + mPayload
                + ", mPayloadType=" + mPayloadType
                + ", mTime=" + mTime
                + ", excludeUidList=" + excludeUidList
                + ", mUser=" + mUser
                + ", msgType=" + msgType
                + ", contentShow='" + contentShow + '\''
                + '}';
    }
}
