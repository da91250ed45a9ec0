/*
 * Holds a barrage chat item with its style, sender, text and popoUrl, each mapped by Gson from its
 * JSON key. Unlike LiveChat it has no icon, no remind uid and no conversion to a room payload, and
 * its accessors only read and write fields.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveChatBarrage {

    @SerializedName("payloadStyle")
    public PayloadStyle payloadStyle;

    @SerializedName("user")
    public LiveUser mUser;

    @SerializedName("text")
    public String mText;

    @SerializedName("popoUrl")
    public String popoUrl;

    public PayloadStyle getPayloadStyle() {
        return payloadStyle;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getText() {
        return mText;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public void setPayloadStyle(PayloadStyle payloadStyle) {
        this.payloadStyle = payloadStyle;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }
}
