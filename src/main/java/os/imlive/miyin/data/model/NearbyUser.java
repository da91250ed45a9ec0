/*
 * Gson model with two lists of NearbyUserList, a nearby list and a recommend list, mapped from the
 * JSON keys named in @SerializedName.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyUser {
    /**
     * Either list stays null when its key is absent from the JSON, so callers check before
     * iterating.
     */
    @SerializedName("nearbyList")
    public List<NearbyUserList> nearbyList;

    @SerializedName("recommendList")
    public List<NearbyUserList> recommendList;

    public List<NearbyUserList> getNearbyList() {
        return nearbyList;
    }

    public void setNearbyList(List<NearbyUserList> nearbyList) {
        this.nearbyList = nearbyList;
    }

    public List<NearbyUserList> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<NearbyUserList> recommendList) {
        this.recommendList = recommendList;
    }
}
