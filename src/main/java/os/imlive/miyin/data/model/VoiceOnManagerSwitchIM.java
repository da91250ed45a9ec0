/*
 * Serializable set of four boolean flags, icon, onoff, text and title, filled by Gson and read or
 * changed through plain accessors; any key the JSON omits stays false.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoiceOnManagerSwitchIM implements Serializable {

    /**
     * Pinned so that Java serialization uses this id instead of one computed from the class;
     * changing it stops older serialized forms from reading back.
     */
    public static final long serialVersionUID = -6594395262760756494L;

    @SerializedName("icon")
    public boolean icon;
    @SerializedName("onoff")
    public boolean onoff;
    @SerializedName("text")
    public boolean text;
    @SerializedName("title")
    public boolean title;

    public boolean isIcon() {
        return icon;
    }

    public boolean isOnoff() {
        return onoff;
    }

    public boolean isText() {
        return text;
    }

    public boolean isTitle() {
        return title;
    }

    public void setIcon(boolean icon) {
        this.icon = icon;
    }

    public void setOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    public void setText(boolean text) {
        this.text = text;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}
