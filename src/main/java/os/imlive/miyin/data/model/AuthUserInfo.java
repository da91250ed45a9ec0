package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Real name and identity number the server holds for the user.
 */
public class AuthUserInfo {

    @SerializedName("userName")
    public String userName;
    @SerializedName("identity")
    public String identity;

    public AuthUserInfo() {
    }

    public String getUserName() {
        return userName;
    }

    public String getIdentity() {
        return identity;
    }

}
