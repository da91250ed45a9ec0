/*
 * Pairs an integer auth status with real-name details. The JSON key identityInfo fills the field
 * realNameInfo, not a field of that name.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class IdentityInfo {

    @SerializedName("authStatus")
    public int authStatus;
    @SerializedName("identityInfo")
    public RealNameInfo realNameInfo;

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public RealNameInfo getRealNameInfo() {
        return realNameInfo;
    }

    public void setRealNameInfo(RealNameInfo realNameInfo) {
        this.realNameInfo = realNameInfo;
    }

}
