/*
 * Request body for fetching a page of a live room's online users. It carries "blackLiveUid",
 * "lid", "limit", "name" and "offset" under those JSON keys. The all-arguments constructor fills
 * every field at once, and the getters and setters change them one at a time. It is Serializable,
 * so a request can also be kept or passed as a serialized object.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveOnlineUserListRequest implements Serializable {

    @SerializedName("blackLiveUid")
    public int blackLiveUid;
    @SerializedName("lid")
    public long lid;
    @SerializedName("limit")
    public int limit;
    @SerializedName("name")
    public String name;
    @SerializedName("offset")
    public int offset;

    /**
     * The parameters follow alphabetical field order, not paging order. Callers must pass limit
     * before name and offset, so swapping limit and offset, both ints, compiles silently.
     */
    public LiveOnlineUserListRequest(int blackLiveUid, long lid, int limit, String name, int offset) {
        this.blackLiveUid = blackLiveUid;
        this.lid = lid;
        this.limit = limit;
        this.name = name;
        this.offset = offset;
    }

    public int getBlackLiveUid() {
        return blackLiveUid;
    }

    public long getLid() {
        return lid;
    }

    public int getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public int getOffset() {
        return offset;
    }

    public void setBlackLiveUid(int blackLiveUid) {
        this.blackLiveUid = blackLiveUid;
    }

    /**
     * Takes an int and widens it into the long lid field. Ids larger than an int can only be set
     * through the constructor.
     */
    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
