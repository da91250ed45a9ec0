/*
 * Carries the VIP recharge prompt shown by the room's recharge component: a uuid, the discounted
 * and daily jewel amounts, a scene code and a jump route. Gson fills the fields from same-named
 * keys, and the accessors pass values through unchanged. Its toString lists all five fields for
 * logging.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 直播间-充值组件-vip充值提示
 */

public class LiveChargeVipNotice implements Serializable {

    @SerializedName("uuid")
    public long uuid;

    /**
     * The jewel amounts stay Strings as received, so no number parsing or rounding happens here.
     */
    @SerializedName("promptJewel")
    public String promptJewel;   //可优惠多少钻石

    @SerializedName("sceneCode")
    public String sceneCode;     //场景编号

    @SerializedName("dailyJewel")
    public String dailyJewel;      //本日已优惠钻石

    @SerializedName("popoUrl")
    public String popoUrl;      //提示跳转路由


    public String getDailyJewel() {
        return dailyJewel;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getPromptJewel() {
        return promptJewel;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public long getUuid() {
        return uuid;
    }

    public void setDailyJewel(String dailyJewel) {
        this.dailyJewel = dailyJewel;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setPromptJewel(String promptJewel) {
        this.promptJewel = promptJewel;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    /**
     * Only popoUrl is quoted in the output. The other strings print bare, so a null value shows as
     * null.
     */
    @Override
    public String toString() {
        return "LiveChargeVipNotice{" +
                "uuid=" + uuid +
                ", promptJewel=" + promptJewel +
                ", sceneCode=" + sceneCode +
                ", dailyJewel=" + dailyJewel +
                ", popoUrl='" + popoUrl + '\'' +
                '}';
    }
}
