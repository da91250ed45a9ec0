/*
 * Video message payload mapped by Gson: the duration in seconds, the conversation-list summary and
 * the video URL.
 */
package os.imlive.miyin.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatVideo {
    /**
     * This is a long, while ChatAudio stores its seconds as an int; both read the same JSON key
     * name.
     */
    @SerializedName("seconds")
    public long mSeconds;
    // 会话列表消息摘要
    @SerializedName("textInList")
    public String mTextInList;
    // 视频url
    @SerializedName("videoUrl")
    public String mUrl;

    public long getSeconds() {
        return mSeconds;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setSeconds(long seconds) {
        mSeconds = seconds;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
