/*
 * Banner row for a multi-item list adapter. It carries a "rankFlag" boolean and a "rankUrl" string
 * from JSON, and always reports view type 4.
 */
package os.imlive.miyin.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class LiveHotBanner implements MultiItemEntity {
    @SerializedName("rankFlag")
    public boolean rankFlag;

    public boolean isRankFlag() {
        return rankFlag;
    }

    public void setRankFlag(boolean rankFlag) {
        this.rankFlag = rankFlag;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public void setRankUrl(String rankUrl) {
        this.rankUrl = rankUrl;
    }

    /**
     * Declared after the accessors. Gson maps by the annotation, not by field position, so the key
     * still binds.
     */
    @SerializedName("rankUrl")
    public String rankUrl;

    /**
     * Returns a constant, so every banner instance gets the same adapter view type, 4. Changing
     * this number moves banners to whatever layout the adapter registers for the new type.
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
