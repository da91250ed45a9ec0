/*
 * Carries the outcome of opening a red packet as Gson parses it: a display text and, under the
 * "luckyRedpack" key, a red packet record; each is null when its key is absent.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 拆开红包后获得的信息
 */
public class LuckyRedpackInfo {

    //获得了10金币
    @SerializedName("text")
    public String text;

    //中奖了
    @SerializedName("luckyRedpack")
    public LiveRedPacketInfo mLuckyRedpack;

    public LiveRedPacketInfo getLuckyRedpack() {
        return mLuckyRedpack;
    }

    public String getText() {
        return text;
    }

    public void setLuckyRedpack(LiveRedPacketInfo luckyRedpack) {
        mLuckyRedpack = luckyRedpack;
    }

    public void setText(String text) {
        this.text = text;
    }
}
