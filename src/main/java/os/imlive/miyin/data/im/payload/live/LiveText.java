/*
 * Carries one text message from a live room as parsed by Gson: the text, an int style, the sending
 * LiveUser, a popoUrl link and a raw expandJson string of extra data. getExpandJsonInfo turns that
 * string into an ExpandJsonInfo on demand through GsonTools and keeps the result in a public
 * field, which setExpandJsonInfo can also fill directly.
 */
package os.imlive.miyin.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import os.imlive.miyin.data.model.ExpandJsonInfo;
import os.imlive.miyin.util.GsonTools;

public class LiveText {

    @SerializedName("text")
    public String mText;

    @SerializedName("style")
    public int style;

    @SerializedName("expandJson")
    public String expandJson;

    @SerializedName("popoUrl")
    public String popoUrl;

    public ExpandJsonInfo expandJsonInfo;

    /**
     * Parses expandJson again on every call while it is non-empty, overwriting whatever
     * setExpandJsonInfo stored. Only when expandJson is null or empty is the stored value returned
     * unchanged, and that value may be null.
     */
    public ExpandJsonInfo getExpandJsonInfo() {
        if (!TextUtils.isEmpty(expandJson)) {
            expandJsonInfo = GsonTools.fromJson(expandJson, ExpandJsonInfo.class);
        }
        return expandJsonInfo;
    }

    public void setExpandJsonInfo(ExpandJsonInfo expandJsonInfo) {
        this.expandJsonInfo = expandJsonInfo;
    }

    public String getExpandJson() {
        return expandJson;
    }

    public void setExpandJson(String expand) {
        this.expandJson = expand;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    /**
     * Declared down among the accessors, but mapped from the JSON key user just like the fields
     * above.
     */
    @SerializedName("user")
    public LiveUser mUser;

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public void setUser(LiveUser user) {
        this.mUser = user;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public String toString() {
        return "LiveText{" +
                "mText='" + mText + '\'' +
                ", style=" + style +
                ", mUser=" + mUser +
                ", popoUrl='" + popoUrl + '\'' +
                ", expandJson='" + expandJson + '\'' +
                ", expandJsonInfo=" + expandJsonInfo +
                '}';
    }
}
