/*
 * Gson-mapped holder for a guide prompt with six keys: background, count, iconUrl, popoUrl, style
 * and text. It has the same shape as LiveGuideGuard but no user field, and toString lists the six
 * values.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveGuideSayHello {
    @SerializedName("background")
    public String background;
    /**
     * A long, and 0 when the key is missing, because Gson leaves a primitive field at its default.
     */
    @SerializedName("count")
    public long count;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("popoUrl")
    public String popoUrl;
    /**
     * An int code copied from the JSON as is. No code here checks its range or maps it to a
     * layout.
     */
    @SerializedName("style")
    public int style;
    @SerializedName("text")
    public String text;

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

    /**
     * Concatenates each field in declaration order. A missing string appears as 'null', and a
     * missing number appears as its default of 0.
     */
    @Override
    public String toString() {
        return "LiveGuideSayHello{" +
                "background='" + background + '\'' +
                ", count=" + count +
                ", iconUrl='" + iconUrl + '\'' +
                ", popoUrl='" + popoUrl + '\'' +
                ", style=" + style +
                ", text='" + text + '\'' +
                '}';
    }
}
