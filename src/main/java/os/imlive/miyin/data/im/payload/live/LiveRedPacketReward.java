/*
 * Carries a red packet text and its numeric id decoded from JSON. getText and setText work on
 * mText, which is filled from the "text" key, and the id stays 0 when absent.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketReward {

    /**
     * 红包文案
     */
    @SerializedName("text")
    public String mText;
    @SerializedName("redPackId")
    public long redPackId;

    public long getRedPackId() {
        return redPackId;
    }

    public String getText() {
        return mText;
    }

    public void setRedPackId(long redPackId) {
        this.redPackId = redPackId;
    }

    public void setText(String text) {
        this.mText = text;
    }
}
