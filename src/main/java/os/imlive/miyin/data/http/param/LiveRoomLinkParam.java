/*
 * Pairs a tid with a url string; mTid and mUrl are written as the JSON keys tid and url.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveRoomLinkParam {
    @SerializedName("tid")
    public long mTid;

    @SerializedName("url")
    public String mUrl;

    public LiveRoomLinkParam(long tid, String url) {
        mTid = tid;
        mUrl = url;
    }
}
