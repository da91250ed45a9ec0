/*
 * Holds customer-service contact points read by Gson; each field also has a setter so the object
 * can be filled by hand, and either stays null when its key is left out.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Contact details of customer service.
 */
public class CustomerInfo {

    @SerializedName("email")
    public String email;
    @SerializedName("wechat")
    public String wechat;

    public CustomerInfo() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

}
