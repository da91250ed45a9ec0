/*
 * Carries a Gson-mapped response of UserMountBean items split into an owned list and a not-owned
 * list, together with a serviceWechat string. There is no logic: each getter returns its public
 * field as is, so any list the JSON omits stays null, and callers must check it before iterating.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserMountInfo {
    public String serviceWechat;
    @SerializedName("userNotOwned")
    public List<UserMountBean> userNotOwned;
    @SerializedName("userOwned")
    public List<UserMountBean> userOwned;

    public String getServiceWechat() {
        return serviceWechat;
    }

    public List<UserMountBean> getUserNotOwned() {
        return userNotOwned;
    }

    public List<UserMountBean> getUserOwned() {
        return userOwned;
    }

    public void setServiceWechat(String serviceWechat) {
        this.serviceWechat = serviceWechat;
    }

    public void setUserNotOwned(List<UserMountBean> userNotOwned) {
        this.userNotOwned = userNotOwned;
    }

    public void setUserOwned(List<UserMountBean> userOwned) {
        this.userOwned = userOwned;
    }
}
