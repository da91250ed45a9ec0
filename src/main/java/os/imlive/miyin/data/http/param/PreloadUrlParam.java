/*
 * Wraps one anchorId that is sent under the JSON key tid, not anchorId; the getter and setter use
 * the field name.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Description:获取地址预加载URL
 *
 */
public class PreloadUrlParam {
    @SerializedName("tid")
    public long anchorId;

    public PreloadUrlParam(long anchorId) {
        this.anchorId = anchorId;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }
}
