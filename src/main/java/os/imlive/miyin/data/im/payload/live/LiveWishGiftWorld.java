/*
 * Maps a Gson payload with text, a popoUrl link, an icon and background, an int style and count, a
 * PayloadStyle object, an activityType string and a raw expandJson string. getExpandJsonInfo
 * parses that string on demand through GsonTools into an ExpandJsonInfo, and keeps the result in a
 * public field that setExpandJsonInfo can also set. LiveWishText follows the same layout without
 * iconUrl.
 */
package os.imlive.miyin.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import os.imlive.miyin.data.model.ExpandJsonInfo;
import os.imlive.miyin.util.GsonTools;

public class LiveWishGiftWorld implements Serializable {

    @SerializedName("text")
    public String text;

    @SerializedName("popoUrl")
    public String popoUrl;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("background")
    public String background;

    @SerializedName("style")
    public int style;

    @SerializedName("count")
    public int count;

    @SerializedName("payloadStyle")
    public PayloadStyle payloadStyle;

    @SerializedName("activityType")
    public String activityType;

    @SerializedName("expandJson")
    public String expandJson;

    public ExpandJsonInfo expandJsonInfo;

    /**
     * Each call with a non-empty expandJson parses it again and replaces the stored value,
     * discarding anything set through setExpandJsonInfo. With a null or empty expandJson, the
     * stored value comes back unchanged and may be null.
     */
    public ExpandJsonInfo getExpandJsonInfo() {
        if (!TextUtils.isEmpty(expandJson)) {
            expandJsonInfo = GsonTools.fromJson(expandJson, ExpandJsonInfo.class);
        }
        return expandJsonInfo;
    }

    /**
     * The value set here lasts only while expandJson is null or empty; otherwise the next
     * getExpandJsonInfo call replaces it with a freshly parsed one.
     */
    public void setExpandJsonInfo(ExpandJsonInfo expandJsonInfo) {
        this.expandJsonInfo = expandJsonInfo;
    }

    public String getExpandJson() {
        return expandJson;
    }

    public void setExpandJson(String expand) {
        this.expandJson = expand;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PayloadStyle getPayloadStyle() {
        return payloadStyle;
    }

    public void setPayloadStyle(PayloadStyle payloadStyle) {
        this.payloadStyle = payloadStyle;
    }

    /**
     * Prints only the six plain fields; payloadStyle, activityType and the expand data do not
     * appear in this output.
     */
    @Override
    public String toString() {
        return "LiveWishGiftWorld{" +
                "text='" + text + '\'' +
                ", popoUrl='" + popoUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", background='" + background + '\'' +
                ", style=" + style +
                ", count=" + count +
                '}';
    }
}
