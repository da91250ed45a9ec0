/*
 * Holds the single vip string that Gson reads from the JSON key vip; it stays null when that key
 * is absent.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class ConfigUrl {

    @SerializedName("vip")
    public String vip;

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
