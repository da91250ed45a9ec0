/*
 * Paging request made of limit and offset plus either a user id or a reqSign value, depending on
 * which constructor is used.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CommonFollowFansParam {

    @SerializedName("limit")
    public int limit;

    @SerializedName("offset")
    public int offset;

    @SerializedName("inputUuid")
    public long inputUuid;

    @SerializedName("reqSign")
    public int reqSign;


    /**
     * Leaves reqSign at 0, and Gson still writes it because it is a primitive.
     */
    public CommonFollowFansParam(long inputUuid, int limit, int offset) {
        this.inputUuid = inputUuid;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * limit and offset come first here, not last as in the other constructor; inputUuid stays 0.
     */
    public CommonFollowFansParam(int limit, int offset,int reqSign) {
        this.reqSign = reqSign;
        this.limit = limit;
        this.offset = offset;
    }
}
