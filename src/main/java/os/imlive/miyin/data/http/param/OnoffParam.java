/*
 * Pairs the onoff flag with a user id; mUid is sent under the JSON key tid.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 上下麦获取参数
 *
 */
public class OnoffParam {
    @SerializedName("onoff")
    public boolean mOnoff;

    @SerializedName("tid")
    public long mUid;

    public OnoffParam(boolean onoff, long uid) {
        mOnoff = onoff;
        mUid = uid;
    }
}
