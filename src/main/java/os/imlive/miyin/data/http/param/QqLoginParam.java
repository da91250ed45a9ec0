/*
 * Holds an access token, an invite code and a tid for a login request; the invite code is a String
 * here, while QQUserListParam keeps inviteRedpackCode as an int.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class QqLoginParam {

    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;
    @SerializedName("tid")
    public long tid;

    public QqLoginParam(String accessToken, String inviteCode, long tid) {
        this.accessToken = accessToken;
        mInviteRedpackCode = inviteCode;
        this.tid = tid;
    }

}
