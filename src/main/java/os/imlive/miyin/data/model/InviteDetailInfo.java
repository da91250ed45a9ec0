/*
 * Invite summary in which the JSON key num becomes inviteCount and records becomes the detail
 * list.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InviteDetailInfo {

    @SerializedName("num")
    public int inviteCount;

    /**
     * Starts as an empty ArrayList, so a payload without records yields an empty list. The setter
     * can still replace it with null.
     */
    @SerializedName("records")
    public List<InviteDetailRecordInfo> inviteDetailRecordInfoList = new ArrayList<>();

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public List<InviteDetailRecordInfo> getInviteDetailRecordInfoList() {
        return inviteDetailRecordInfoList;
    }

    public void setInviteDetailRecordInfoList(List<InviteDetailRecordInfo> inviteDetailRecordInfoList) {
        this.inviteDetailRecordInfoList = inviteDetailRecordInfoList;
    }

}
