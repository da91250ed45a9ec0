/*
 * Holds the share options parsed from JSON: a list of link entries and a list of poster entries,
 * each a static nested bean of plain string fields with getters and setters. Either list is null
 * when its key is missing, so readers must check it before iterating.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 好友分享服务信息
 */
public class LuckyRedpackShareInfo {
    /**
     * The lists come straight from Gson with whatever number of elements the JSON has, including
     * none; nothing here copies or limits them, and the setters store the caller's list itself.
     */
    @SerializedName("shareLinks")
    public List<ShareLinksBean> shareLinks;

    @SerializedName("sharePosters")
    public List<SharePostersBean> sharePosters;

    public List<ShareLinksBean> getShareLinks() {
        return shareLinks;
    }

    public List<SharePostersBean> getSharePosters() {
        return sharePosters;
    }

    public void setShareLinks(List<ShareLinksBean> shareLinks) {
        this.shareLinks = shareLinks;
    }

    public void setSharePosters(List<SharePostersBean> sharePosters) {
        this.sharePosters = sharePosters;
    }

    /**
     * Each link entry has five strings, keyed content, link, title, img and iconUrl; any key
     * missing from the JSON leaves its field null.
     */
    public static class ShareLinksBean {
        /**
         * content : iamge
         * link :
         * title :
         * img :
         * iconUrl :
         */

        @SerializedName("content")
        public String content;
        @SerializedName("link")
        public String link;
        @SerializedName("title")
        public String title;
        @SerializedName("img")
        public String img;
        @SerializedName("iconUrl")
        public String iconUrl;

        public String getContent() {
            return content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A poster entry pairs an image string with a qrCode string; both stay null when their keys
     * are missing.
     */
    public static class SharePostersBean {
        /**
         * img :
         * qrCode :
         */

        @SerializedName("img")
        public String img;
        @SerializedName("qrCode")
        public String qrCode;

        public String getImg() {
            return img;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }
}
