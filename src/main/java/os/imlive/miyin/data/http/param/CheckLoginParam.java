/*
 * Request body with one string, written by Gson under inviteRedpackCode; under Gson's default
 * settings a null value is left out.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CheckLoginParam {

    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;

    public CheckLoginParam(String mInviteRedpackCode) {
        this.mInviteRedpackCode = mInviteRedpackCode;
    }
}
