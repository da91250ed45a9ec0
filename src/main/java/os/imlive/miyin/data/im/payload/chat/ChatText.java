/*
 * Text message payload: Gson maps text to mText. The two say-hi flags default to false, so JSON
 * lacking those keys reads as an ordinary message.
 */
package os.imlive.miyin.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatText {
    @SerializedName("text")
    public String mText;


    @SerializedName("isSayHiMsg")
    public boolean isSayHiMsg = false;  //是否是打招呼消息
    @SerializedName("isAutoSayHiMsg")
    public boolean isAutoSayHiMsg = false;  //是否是自动打招呼消息

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public boolean isSayHiMsg() {
        return isSayHiMsg;
    }

    /**
     * The setters drop the is prefix of the field, as they do in ChatImg and ChatAudio.
     */
    public void setSayHiMsg(boolean sayHiMsg) {
        isSayHiMsg = sayHiMsg;
    }


    public boolean isAutoSayHiMsg() {
        return isAutoSayHiMsg;
    }

    public void setAutoSayHiMsg(boolean autoSayHiMsg) {
        isAutoSayHiMsg = autoSayHiMsg;
    }
}
