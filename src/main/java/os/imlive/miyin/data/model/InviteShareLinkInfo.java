/*
 * Describes one shareable invite link as a title, body text, image and link. Each value comes from
 * a short JSON key through @SerializedName and has a getter and setter with no checks.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteShareLinkInfo {

    /**
     * The JSON keys content, img, link and title fill fields prefixed with share; only the
     * annotation strings have to match the payload.
     */
    @SerializedName("content")
    public String shareContent;

    @SerializedName("img")
    public String shareImg;

    @SerializedName("link")
    public String shareLink;

    @SerializedName("title")
    public String shareTitle;

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
