/*
 * Describes the icon area of the blind-box task tally: anchor name and picture, icon image, task
 * id and jump link. Gson fills each field from a same-named key, and the getters and setters pass
 * values through unchanged.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 盲盒任务统计 icon区域
 */
public class LiveBlindBoxLogo implements Serializable {

    /**
     * Fixed so that Java-serialized instances stay readable after compatible class changes.
     */
    public static final long serialVersionUID = -5165963566763797631L;

    @SerializedName("anchorName")
    public String anchorName;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("anchorUrl")
    public String anchorUrl;

    //直播间任务ID
    @SerializedName("taskId")
    public int taskId;

    //跳转链接
    @SerializedName("url")
    public String url;

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorUrl() {
        return anchorUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorUrl(String anchorUrl) {
        this.anchorUrl = anchorUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
