/*
 * Gson model of one prop the user owns; missing keys leave numbers at 0 and strings null.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One prop (headwear, bubble, ...) the user owns.
 */
public class PropsListInfo {

    @SerializedName("id")
    public long id;
    @SerializedName("status")
    public int status;
    @SerializedName("url")
    public String url;
    @SerializedName("wearName")
    public String wearName;
    /**
     * effective is a long kept as the server sends it, 0 when the key is missing.
     */
    @SerializedName("effective")
    public long effective;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status is the only field with a setter, so it can be changed in place after parsing while
     * the rest stays as sent.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public String getWearName() {
        return wearName;
    }

    public long getEffective() {
        return effective;
    }

}
