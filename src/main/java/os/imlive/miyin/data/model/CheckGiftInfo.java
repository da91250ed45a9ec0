/*
 * Serializable pair of a long gid and an int type, read by Gson from the JSON keys of the same
 * names.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckGiftInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across compatible changes to
     * the fields.
     */
    public static final long serialVersionUID = -5182868299646171556L;

    @SerializedName("gid")
    public long gid;
    @SerializedName("type")
    public int type;

    public long getGid() {
        return gid;
    }

    public int getType() {
        return type;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
