/*
 * Read-only Gson model of one advertisement: imgUrl is what is shown and url where it leads, while
 * type and imgType are numeric codes set by the server and 0 when absent.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An advertisement (splash, float icon, banner): image and target.
 */
public class LiveAdvertisementInfo {

    @SerializedName("type")
    public int type;
    @SerializedName("imgType")
    public int imgType;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("url")
    public String url;

    public int getType() {
        return type;
    }

    public int getImgType() {
        return imgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

}
