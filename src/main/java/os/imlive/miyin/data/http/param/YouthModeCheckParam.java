/*
 * Sends one pwd string, exposed through a getter as well as the public field.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class YouthModeCheckParam {

    /**
     * pwd 密码
     */
    @SerializedName("pwd")
    public String pwd;

    /**
     * Returns the field as stored; the constructor keeps any string, null included, without
     * checks.
     */
    public String getPwd() {
        return pwd;
    }

    public YouthModeCheckParam(String pwd) {
        this.pwd = pwd;
    }
}
