package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a third-party (QQ) sign-in handed to the login and share flows.
 */
public class AuthInfo {

    @SerializedName("token")
    public String token;
    @SerializedName("openid")
    public String openid;
    @SerializedName("expires_in")
    public String expires_in;

    public AuthInfo() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

}
