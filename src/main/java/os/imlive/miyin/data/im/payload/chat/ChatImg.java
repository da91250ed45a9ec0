/*
 * Image message payload: Gson maps imgUrl to mUrl and textInList to mTextInList. The two say-hi
 * flags start as false, so a JSON message without those keys reads as an ordinary image.
 */
package os.imlive.miyin.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatImg {
    @SerializedName("textInList")
    public String mTextInList;
    @SerializedName("imgUrl")
    public String mUrl;
    /**
     * The setter drops the is prefix (setSayHiMsg) while the field, getter and JSON key keep it.
     */
    @SerializedName("isSayHiMsg")
    public boolean isSayHiMsg = false;  //是否是打招呼消息
    @SerializedName("isAutoSayHiMsg")
    public boolean isAutoSayHiMsg = false;  //是否是自动打招呼消息

    public String getTextInList() {
        return mTextInList;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

    public void setUrl(String url) {
        mUrl = url;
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
}
