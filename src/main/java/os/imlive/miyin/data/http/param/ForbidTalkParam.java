/*
 * Gson request body that pairs an anchor id with a request sign and limit/offset paging values.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ForbidTalkParam {

    @SerializedName("anchorUuid")
    public long anchorUuid;

    @SerializedName("reqSign")
    public int reqSign;

    @SerializedName("limit")
    public int limit;

    @SerializedName("offset")
    public int offset;

    /**
     * Arguments arrive as anchorUuid, reqSign, limit, offset; the assignments run in another
     * order, but each field still gets its matching argument.
     */
    public ForbidTalkParam(long anchorUuid, int reqSign, int limit, int offset) {
        this.anchorUuid = anchorUuid;
        this.limit = limit;
        this.offset = offset;
        this.reqSign = reqSign;
    }
}
