/*
 * Pairs a live id with a password string; the password goes out under the key passphase as
 * spelled, and neither value is checked.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class EntryTicketLiveParam {

    @SerializedName("lid")
    public long mLiveId;

    @SerializedName("passphase")
    public String mPwd;

    public EntryTicketLiveParam(long liveId,String pwd) {
        this.mLiveId = liveId;
        this.mPwd = pwd;
    }
}
