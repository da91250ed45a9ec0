/*
 * Carries one tid, set by the constructor and sent under the JSON key tid.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Description:100朵玫瑰前一百周贡献值排行榜
 *
 */
public class PlumFlowerRankParam {
    @SerializedName("tid")
    public long tid;

    public PlumFlowerRankParam(long tid) {
        this.tid = tid;
    }
}
