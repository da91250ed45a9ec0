/*
 * Sends an int switchStatus together with a pwd string in one body.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class YouthModeParam {

    @SerializedName("switchStatus")
    public int switchStatus;

    /**
     * pwd 密码
     */
    @SerializedName("pwd")
    public String pwd;


    public YouthModeParam(int switchStatus, String pwd) {
        this.switchStatus = switchStatus;
        this.pwd = pwd;
    }
}
