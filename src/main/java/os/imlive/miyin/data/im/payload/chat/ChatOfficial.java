/*
 * Activity card payload with five independent String fields, read and written through plain
 * getters and setters. Gson maps the keys imgUrl and text to the m-prefixed fields and the other
 * keys to same-named fields. Any key missing from the JSON leaves its field null.
 */
package os.imlive.miyin.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatOfficial {

    /**
     * 按钮文本
     */
    @SerializedName("button")
    public String button;

    /**
     * 活动缩略图
     */
    @SerializedName("imgUrl")
    public String mImgUrl;
    /**
     * 活动内容
     */
    @SerializedName("text")
    public String mText;
    /**
     * h5地址
     */
    @SerializedName("popoUrl")
    public String popoUrl;

    /**
     * 活动标题
     */
    @SerializedName("title")
    public String title;

    public String getButton() {
        return this.button;
    }

    /**
     * The field is mImgUrl, but the accessor pair and the JSON key both use imgUrl.
     */
    public String getImgUrl() {
        return this.mImgUrl;
    }

    public String getPopoUrl() {
        return this.popoUrl;
    }

    public String getText() {
        return this.mText;
    }

    public String getTitle() {
        return this.title;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
