/*
 * Holds the content of a launch page: background, cover and main image URLs, a content text, a
 * link URL, a rich text URL and an int imgType. Gson fills each field from a key equal to its
 * name. The getters and setters only read and replace fields. Nothing here checks that a URL is
 * present or that imgType holds a particular value, and no method picks an image based on imgType.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class LaunchPageInfo {

    @SerializedName("backgroundUrl")
    public String backgroundUrl;

    @SerializedName("contentText")
    public String contentText;

    @SerializedName("coverUrl")
    public String coverUrl;

    /**
     * A payload without this key leaves the field at 0.
     */
    @SerializedName("imgType")
    public int imgType;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("richTextUrl")
    public String richTextUrl;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getContentText() {
        return contentText;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getImgType() {
        return imgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getRichTextUrl() {
        return richTextUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setRichTextUrl(String richTextUrl) {
        this.richTextUrl = richTextUrl;
    }
}
