/*
 * Holds a styled text payload decoded from JSON: background, icon, popoUrl and text strings, a
 * count, a style code and the related LiveUser. The values are read and written through plain
 * accessors, and toString prints all seven fields for logging.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveHostText {

    @SerializedName("background")
    public String background;
    /**
     * This field is a primitive, so an absent key reads as 0 rather than null; the same holds for
     * style.
     */
    @SerializedName("count")
    public int count;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("style")
    public int style;
    @SerializedName("text")
    public String text;
    @SerializedName("user")
    public LiveUser user;

    public String getBackground() {
        return background;
    }

    public int getCount() {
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

    public void setCount(int count) {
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

    /**
     * Strings are wrapped in single quotes and nulls print as null, while the user part uses
     * LiveUser's own toString. For example, the output might be LiveHostText{background='null',
     * count=3, ..., user=null}.
     */
    @Override
    public String toString() {
        return "LiveHostText{" +
                "background='" + background + '\'' +
                ", count=" + count +
                ", iconUrl='" + iconUrl + '\'' +
                ", popoUrl='" + popoUrl + '\'' +
                ", style=" + style +
                ", text='" + text + '\'' +
                ", user=" + user +
                '}';
    }
}
