/*
 * Holds three int notification switches as a Gson model; the constructor sets every field, and
 * final getters and setters expose them.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public final class MsgNoticeConfig {
    @SerializedName("interactMsg")
    public int interactMsg;

    @SerializedName("liveRemind")
    public int liveRemind;

    @SerializedName("dailyRecommend")
    public int dailyRecommend;

    public MsgNoticeConfig(int interactMsg, int liveRemind, int dailyRecommend) {
        this.interactMsg = interactMsg;
        this.liveRemind = liveRemind;
        this.dailyRecommend = dailyRecommend;
    }

    public final int getDailyRecommend() {
        return this.dailyRecommend;
    }

    public final int getInteractMsg() {
        return this.interactMsg;
    }

    public final int getLiveRemind() {
        return this.liveRemind;
    }

    public final void setDailyRecommend(int dailyRecommend) {
        this.dailyRecommend = dailyRecommend;
    }

    public final void setInteractMsg(int interactMsg) {
        this.interactMsg = interactMsg;
    }

    public final void setLiveRemind(int liveRemind) {
        this.liveRemind = liveRemind;
    }
}
