/*
 * Holds an invite id, an invite time and a PKInviteUser, under the Gson keys "pkId", "inviteTime"
 * and "inviteUser".
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class PKInviteInfo {
    @SerializedName("pkId")
    public long pkId;
    @SerializedName("inviteTime")
    public long inviteTime;
    @SerializedName("inviteUser")
    public PKInviteUser inviteUser;

    public long getInviteTime() {
        return inviteTime;
    }

    /**
     * The accessor is named getPKInviteUser rather than after the field; Gson reads the field, so
     * the JSON key is still "inviteUser".
     */
    public PKInviteUser getPKInviteUser() {
        return inviteUser;
    }

    public long getPkId() {
        return pkId;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public void setPKInviteUser(PKInviteUser inviteUser) {
        this.inviteUser = inviteUser;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }
}
