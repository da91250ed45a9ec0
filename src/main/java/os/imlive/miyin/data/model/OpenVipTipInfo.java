/*
 * Gson model with three strings, description, iconUrl and remark, each mapped to the JSON key of
 * the same name and read or set through plain accessors.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class OpenVipTipInfo {

    /**
     * description : 开通会员成功后，您将可以尽享会员权益
     * remark : 开通后可享会员升级、发言字号等相关特权
     */

    @SerializedName("description")
    public String description;
    /**
     * Absent from the sample in the comment above, and stays null when the JSON omits it.
     */
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("remark")
    public String remark;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
