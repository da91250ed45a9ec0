/*
 * Carries registration fields as a Gson request body that is also Java-serializable. The
 * constructor fills every field except channelInviteCode, which only setChannelInviteCode sets.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterParam implements Serializable {

    /**
     * Java deserialization checks this fixed value against the class. Change it only when an edit
     * must reject streams written by the older field layout.
     */
    public static final long serialVersionUID = 7302818407818455412L;

    @SerializedName("head")
    public String mAvatar;
    @SerializedName("gender")
    public Enum mGender;
    @SerializedName("birthday")
    public long mBirthday;
    @SerializedName("name")
    public String name;
    @SerializedName("registerToken")
    public String mRegisterToken;
    @SerializedName("inviteCode")
    public String inviteCode;
    @SerializedName("channelInviteCode")
    public String channelInviteCode;
    @SerializedName("inviteRedpackCode")
    public String inviteRedpackCode;

    /**
     * channelInviteCode is left null here. With Gson's default settings a null field is left out
     * of the JSON.
     */
    public RegisterParam(String head, Enum gender, long birthday, String name, String registerToken, String inviteCode, String inviteRedpackCode) {
        mAvatar = head;
        mGender = gender;
        mBirthday = birthday;
        this.name = name;
        this.mRegisterToken = registerToken;
        this.inviteCode = inviteCode;
        this.inviteRedpackCode = inviteRedpackCode;
    }

    public String getChannelInviteCode() {
        return channelInviteCode;
    }

    public void setChannelInviteCode(String channelInviteCode) {
        this.channelInviteCode = channelInviteCode;
    }
}
