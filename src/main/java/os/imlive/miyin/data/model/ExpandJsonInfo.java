/*
 * Carries two level numbers and an icon link that Gson reads from the keys anchorLevel, richLevel
 * and iconUrl. Each getter and setter pair reads or writes one public field.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class ExpandJsonInfo {

    /**
     * Stays 0 when the key is missing from the JSON, like richLevel.
     */
    @SerializedName("anchorLevel")
    public int anchorLevel;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("richLevel")
    public int richLevel;

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }
}
