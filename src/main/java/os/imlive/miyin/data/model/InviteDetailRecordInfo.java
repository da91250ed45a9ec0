/*
 * One invited user's record, mapped from short JSON keys such as uhead and uname. invitedTime is
 * kept as an unparsed String.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteDetailRecordInfo {

    @SerializedName("uhead")
    public String head;

    @SerializedName("uname")
    public String name;

    @SerializedName("uid")
    public long uid;

    @SerializedName("invitedTime")
    public String time;

    @SerializedName("shortId")
    public long shortId;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * name and shortId have getters only, so they change solely through JSON mapping or the public
     * fields.
     */
    public String getName() {
        return name;
    }

    public long getShortId() {
        return shortId;
    }
}
