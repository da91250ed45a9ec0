/*
 * Gson request body with paging values and an int template type, sent as "limit", "start" and
 * "templateType".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftNewUserParam {

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("start")
    public int mStart;

    @SerializedName("templateType")
    public int templateType;

    /**
     * templateType stays at the int default 0, and Gson still writes it because primitive fields
     * are never null.
     */
    public GiftNewUserParam(int mLimit, int mStart) {
        this.mLimit = mLimit;
        this.mStart = mStart;
    }

    public GiftNewUserParam(int mLimit, int mStart, int templateType) {
        this.mLimit = mLimit;
        this.mStart = mStart;
        this.templateType = templateType;
    }
}
