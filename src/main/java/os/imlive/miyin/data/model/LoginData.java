/*
 * Holds the result of a login or registration call as Gson parses it: a session token, name,
 * avatar, a registration token, gender, a state string, the full user record, IM settings and an
 * operateWhite flag. Fields are public, and their accessors add no checks; keys absent from the
 * JSON stay null or false.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * User information of login or regist.
 */
public class LoginData implements Serializable {


    /**
     * Java serialization checks this value, so changing it makes previously serialized instances
     * unreadable.
     */
    public static final long serialVersionUID = -3787398751549811698L;
    @SerializedName("token")
    public String  mToken;
    @SerializedName("name")
    public String  mUserName;
    @SerializedName("head")
    public String  mAvatar;

    @SerializedName("registerToken")
    public String  mRegisterToken;

    /**
     * gender and state are kept as raw strings; no conversion or validation happens in this class.
     */
    @SerializedName("gender")
    public String  gender;

    // {"user":null,"state":"NOT_FULL","gender":"MALE"}
    @SerializedName("state")
    public String  state;

    @SerializedName("fullUser")
    public UserFull mFullUser;

    @SerializedName("operateWhite")
    public boolean operateWhite;

    public String getAvatar() {
        return mAvatar;
    }

    public UserFull getFullUser() {
        return mFullUser;
    }

    public String getGender() {
        return gender;
    }

    /**
     * The mIMSettings field this returns is declared at the end of the class under the "messaging"
     * key; where it is declared has no effect on parsing.
     */
    public IMSettings getIMSettings() {
        return mIMSettings;
    }

    public String getRegisterToken() {
        return mRegisterToken;
    }

    public String getState() {
        return state;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserName() {
        return mUserName;
    }

    public boolean isOperateWhite() {
        return operateWhite;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setFullUser(UserFull fullUser) {
        mFullUser = fullUser;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIMSettings(IMSettings IMSettings) {
        mIMSettings = IMSettings;
    }

    public void setOperateWhite(boolean operateWhite) {
        this.operateWhite = operateWhite;
    }

    public void setRegisterToken(String registerToken) {
        mRegisterToken = registerToken;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    @SerializedName("messaging")
    public IMSettings mIMSettings;

}
