/*
 * Return-package message payload: Gson maps each annotated key to a field, and plain accessors
 * expose them, with signStatus read through isSignStatus. The class is Serializable and fixes
 * serialVersionUID, so serialized instances stay readable after compatible field changes as long
 * as that number is kept.
 */
package os.imlive.miyin.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatReturnPackage implements Serializable {
    /**
     * Unlike uuid in ChatRecommendAnchor, anchorUuid and uuid here are Strings, so their JSON
     * values are kept as text.
     */
    @SerializedName("anchorUuid")
    public String anchorUuid;
    /**
     * 界面类型
     */
    @SerializedName("extType")
    public String extType;
    /**
     * h5地址
     */
    @SerializedName("popoUrl")
    public String popoUrl;
    /**
     * A missing signStatus key leaves false.
     */
    @SerializedName("signStatus")
    public boolean signStatus;
    @SerializedName("photoUrl")
    public String photoUrl;

    /**
     * 包裹内容描述
     */
    @SerializedName("text")
    public String text;

    /**
     * 包裹标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 包裹唯一ID
     */
    @SerializedName("uuid")
    public String uuid;

    /**
     * Gson skips static fields by default, so this constant never appears in JSON. Changing its
     * value makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    public static final long serialVersionUID = 1359801395182377432L;

    public String getAnchorUuid() {
        return anchorUuid;
    }

    public String getExtType() {
        return extType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSignStatus() {
        return signStatus;
    }

    public void setAnchorUuid(String anchorUuid) {
        this.anchorUuid = anchorUuid;
    }

    public void setExtType(String extType) {
        this.extType = extType;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setSignStatus(boolean signStatus) {
        this.signStatus = signStatus;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
