/*
 * Carries a switch flag and a text string decoded from JSON; when the "onOff" key is missing, the
 * flag stays false.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveHint {

    @SerializedName("onOff")
    public boolean onOff;
    @SerializedName("text")
    public String text;

    public String getText() {
        return text;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public void setText(String text) {
        this.text = text;
    }
}
