/*
 * Holds accessToken and token like OneClickListParam, plus an invite code and a tid; unlike that
 * class, its fields are not final and the constructor sets all four directly.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class QuickLoginParam {

    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("token")
    public String token;
    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;
    @SerializedName("tid")
    public long tid;

    public QuickLoginParam(String accessToken, String token, String inviteCode, long tid) {
        this.accessToken = accessToken;
        this.token = token;
        mInviteRedpackCode = inviteCode;

        this.tid = tid;
    }
}
