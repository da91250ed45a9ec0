/*
 * Sends a code string, an invite code string and a tid in one body. Note the Java field
 * mInviteRedpackCode is sent under the key inviteRedpackCode.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class WxLoginParam {


    /**
     * code
     */
    @SerializedName("code")
    public String code;

    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;

    @SerializedName("tid")
    public long tid;


    public WxLoginParam(String code, String inviteRedpackCode, long tid) {
        this.code = code;
        this.mInviteRedpackCode = inviteRedpackCode;
        this.tid = tid;
    }
}
