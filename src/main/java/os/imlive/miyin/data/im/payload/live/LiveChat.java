/*
 * Holds a chat message in a live room: the sender, its style, text, icon, and the uid of a
 * reminded user. Gson fills it from JSON. toRoomPayload then wraps an instance in a PayloadWrapper
 * typed ROOM_CHAT, stamped with the current time and carrying display HTML built from this object.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;

public class LiveChat {

    @SerializedName("user")
    public LiveUser mUser;

    @SerializedName("payloadStyle")
    public PayloadStyle payloadStyle;//样式

    @SerializedName("text")
    public String mText;

    @SerializedName("iconUrl")
    public String mIconUrl;

    /**
     * It stays 0 when the JSON has no "remindUid" key.
     */
    @SerializedName("remindUid")
    public long remindUid;//被提醒人uid

    public String getIconUrl() {
        return mIconUrl;
    }

    public PayloadStyle getPayloadStyle() {
        return payloadStyle;
    }

    public long getRemindUid() {
        return remindUid;
    }

    public String getText() {
        return mText;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setPayloadStyle(PayloadStyle payloadStyle) {
        this.payloadStyle = payloadStyle;
    }

    public void setRemindUid(long remindUid) {
        this.remindUid = remindUid;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }

    @Override
    public String toString() {
        return "LiveChat{" +
                "mText='" + mText + '\'' +
                ", mUser=" + mUser +
                ", remainUid=" + remindUid +
                '}';
    }

    /**
     * Each call builds a new wrapper that holds this same object as its payload. The display HTML
     * from HtmlContentUtils.getChatActionHtml is computed once, here, when the wrapper is built.
     * liveShortUid and liveUid are stored exactly as passed, with no check.
     */
    public PayloadWrapper toRoomPayload(long liveShortUid, long liveUid) {
        PayloadWrapper w = new PayloadWrapper();
        w.setTime(System.currentTimeMillis());
        w.setPayload(this);
        w.setContentShow(HtmlContentUtils.getChatActionHtml(this, false));
        w.setPayloadType(PayloadType.ROOM_CHAT);
        w.setLiveShortUid(liveShortUid);
        w.setLiveUid(liveUid);
        return w;
    }
}
