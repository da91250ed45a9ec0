/*
 * Holds one blind-box message from the live room: the task and join record it belongs to, the
 * progress text and value, and the anchor and gift shown with it. Gson fills the public fields
 * through their @SerializedName keys, several of which differ from the Java names. The plain
 * getters and setters only read or write those fields, and nothing is derived.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 盲盒相应信息
 */
public class LiveBlindBox implements Serializable {

    /**
     * The fixed serialVersionUID keeps Java serialization from rejecting stored instances after
     * compatible class changes. Gson skips this static field.
     */
    public static final long serialVersionUID = 7082591415305300082L;

    /**
     * The JSON key is "viewType", not "type", so changing the annotation string breaks parsing
     * even if the field name stays.
     */
    @SerializedName("viewType")
    public int type;//类别（页面类型）

    @SerializedName("taskId")
    public long taskId;//直播间任务ID

    @SerializedName("joinId")
    public long joinId;//参与记录ID

    @SerializedName("text")
    public String text;//参与相关提示语

    /**
     * Progress arrives as a String, so any arithmetic on it needs parsing first.
     */
    @SerializedName("value")
    public String value;//参与进度数值

    @SerializedName("url")
    public String url;//主播头像 webp

    @SerializedName("giftName")
    public String giftName;//礼物名字

    @SerializedName("giftUrl")
    public String giftUrl;//礼物图标

    @SerializedName("anchorUrl")
    public String anchorUrl;//主播头像

    @SerializedName("anchorId")
    public long anchorId;//主播id

    /**
     * Bound to the "anchorName" key although the Java field is spelled anthorName, and its getter
     * and setter keep that spelling.
     */
    @SerializedName("anchorName")
    public String anthorName;//主播名字


    public long getAnchorId() {
        return anchorId;
    }

    public String getAnchorUrl() {
        return anchorUrl;
    }

    public String getAnthorName() {
        return anthorName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public long getJoinId() {
        return joinId;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorUrl(String anchorUrl) {
        this.anchorUrl = anchorUrl;
    }

    public void setAnthorName(String anthorName) {
        this.anthorName = anthorName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setJoinId(long joinId) {
        this.joinId = joinId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
