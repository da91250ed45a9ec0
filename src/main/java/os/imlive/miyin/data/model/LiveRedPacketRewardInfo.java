/*
 * Holds one row of a red packet grab record, mapped by Gson: avatar, nickname and amount. The
 * amount is display text only, and no numeric amount is carried, so nothing here can be summed.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天室红包礼物 抢红包记录
 */
public class LiveRedPacketRewardInfo {

    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("amountStr")
    public String amountStr;

    public String getAmountStr() {
        return amountStr;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
