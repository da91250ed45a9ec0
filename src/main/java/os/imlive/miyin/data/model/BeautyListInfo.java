/*
 * Filled by Gson from a list of new-user recharge packages; missing keys leave numbers at 0 and
 * strings null.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One recharge gift package offered to a new user, with its pay codes.
 */
public class BeautyListInfo {

    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("url")
    public String url;
    /**
     * activityPrice is a whole long taken as the server sends it, 0 when the key is absent.
     */
    @SerializedName("activityPrice")
    public long activityPrice;
    @SerializedName("status")
    public int status;
    /**
     * aliCode and wxCode are kept apart, one per pay channel, and either is null when its key is
     * missing.
     */
    @SerializedName("aliCode")
    public String aliCode;
    @SerializedName("wxCode")
    public String wxCode;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public long getActivityPrice() {
        return activityPrice;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status is the only field with a setter, so it is the one value that can be changed on the
     * client after parsing.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getAliCode() {
        return aliCode;
    }

    public String getWxCode() {
        return wxCode;
    }

}
