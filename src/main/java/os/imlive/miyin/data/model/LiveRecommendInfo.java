/*
 * Holds two integer codes, mapped by Gson, that control a recommendation-text bubble. It is
 * Serializable with a fixed serialVersionUID.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveRecommendInfo implements Serializable {
    /**
     * Keeping this value fixed lets previously serialized forms still load after compatible
     * changes to the class.
     */
    public static final long serialVersionUID = 6763952993872017682L;

    @SerializedName("guildState")
    public int guildState;//推荐语气泡状态 1 可设置推荐语 2 仅展示推荐语其他值 不展示
    @SerializedName("recommendState")
    public int recommendState;//推荐语状态 1 已设置推荐语
    public int getGuildState() {
        return guildState;
    }

    public int getRecommendState() {
        return recommendState;
    }

    public void setGuildState(int guildState) {
        this.guildState = guildState;
    }

    public void setRecommendState(int recommendState) {
        this.recommendState = recommendState;
    }
}
