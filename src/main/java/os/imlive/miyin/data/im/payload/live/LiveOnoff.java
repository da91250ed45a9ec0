package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * IM payload switching a room feature on or off, with its tip.
 */
public class LiveOnoff {

    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    @SerializedName("text")
    public String text;
    @SerializedName("on")
    public boolean on;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isOn() {
        return on;
    }

}
