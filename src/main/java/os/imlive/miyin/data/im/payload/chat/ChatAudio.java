/*
 * Carries a voice-message payload whose fields Gson fills from, and writes to, the JSON keys named
 * in each annotation. toJson serializes the whole object with a fresh Gson instance, so both
 * say-hi flags are always written, as false when they were never set.
 */
package os.imlive.miyin.data.im.payload.chat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ChatAudio {
    @SerializedName("audioUrl")
    public String audioUrl;
    @SerializedName("seconds")
    public int seconds;
    @SerializedName("textInList")
    public String textInList;

    @SerializedName("isSayHiMsg") //是否打招呼消息，默认为false
    public boolean isSayHiMsg = false;
    @SerializedName("isAutoSayHiMsg") //是否自动打招呼消息，默认为false
    public boolean isAutoSayHiMsg = false;

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getTextInList() {
        return textInList;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setTextInList(String textInList) {
        this.textInList = textInList;
    }

    public boolean isSayHiMsg() {
        return isSayHiMsg;
    }

    public void setSayHiMsg(boolean sayHiMsg) {
        isSayHiMsg = sayHiMsg;
    }

    public boolean isAutoSayHiMsg() {
        return isAutoSayHiMsg;
    }

    public void setAutoSayHiMsg(boolean autoSayHiMsg) {
        isAutoSayHiMsg = autoSayHiMsg;
    }

    /**
     * Builds a new Gson on each call. Under Gson's default settings null String fields are left
     * out of the result, while seconds and the two flags always appear.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
