/*
 * Holds two Anchor objects from JSON, "liveInfo" and "targetLiveInfo", as one multi-item list
 * entry that always reports view type 6.
 */
package os.imlive.miyin.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class LiveHotPK implements MultiItemEntity {
    @SerializedName("liveInfo")
    public Anchor liveInfo;
    @SerializedName("targetLiveInfo")
    public Anchor targetLiveInfo;

    public Anchor getLiveInfo() {
        return liveInfo;
    }

    public Anchor getTargetLiveInfo() {
        return targetLiveInfo;
    }

    public void setLiveInfo(Anchor liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setTargetLiveInfo(Anchor targetLiveInfo) {
        this.targetLiveInfo = targetLiveInfo;
    }

    /**
     * Returns a constant, so every PK entry gets adapter view type 6, whatever its anchors hold.
     */
    @Override
    public int getItemType() {
        return 6;
    }
}
