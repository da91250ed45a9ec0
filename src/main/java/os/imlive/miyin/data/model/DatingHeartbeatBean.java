package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * IM payload of a dating match: the two avatars.
 */
public class DatingHeartbeatBean {

    @SerializedName("leftHeadUrl")
    public String leftHeadUrl;
    @SerializedName("rightHeadUrl")
    public String rightHeadUrl;

    public String getLeftHeadUrl() {
        return leftHeadUrl;
    }

    public String getRightHeadUrl() {
        return rightHeadUrl;
    }

}
