/*
 * Gson-mapped holder for a guide prompt with the same seven JSON keys as LiveGuideGuard, including
 * a nested LiveUser. It does not override toString, so logging an instance prints the default
 * Object form, which is the class name and hash code.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import os.imlive.miyin.data.im.payload.live.LiveUser;

public class LiveGuideTrueLove {
    @SerializedName("background")
    public String background;
    /**
     * Long count, left at 0 when the JSON has no "count" key.
     */
    @SerializedName("count")
    public long count;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("style")
    public int style;
    @SerializedName("text")
    public String text;
    /**
     * The LiveUser is deserialized from the nested "user" object. It stays null when that key is
     * missing or set to null.
     */
    @SerializedName("user")
    public LiveUser user;

    public String getBackground() {
        return background;
    }

    public long getCount() {
        return count;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public int getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public LiveUser getUser() {
        return user;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }
}
