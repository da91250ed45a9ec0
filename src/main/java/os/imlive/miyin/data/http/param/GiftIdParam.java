/*
 * Gson request body with two long ids, sent as the JSON keys "gid" and "tid".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftIdParam {

    @SerializedName("gid")
    public long gid;

    @SerializedName("tid")
    public long tid;

    public GiftIdParam(long gid, long tid) {
        this.gid = gid;
        this.tid = tid;
    }
}
