/*
 * Maps a Gson payload holding a title and a list of VipDailyNotice entries. Each entry carries
 * button text, an image URL, a webp image URL, a popoUrl link and body text. Both the outer and
 * the inner class are Serializable and expose public fields with getters and setters. Their
 * toString methods print all of their fields.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * VIP 日报
 */

public class LiveVipDailyNotice implements Serializable {
    @SerializedName("vipLevelList")
    public List<VipDailyNotice> vipLevelList;

    @SerializedName("title")
    public String title;

    public List<VipDailyNotice> getVipLevelList() {
        return vipLevelList;
    }

    public void setVipLevelList(List<VipDailyNotice> vipLevelList) {
        this.vipLevelList = vipLevelList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "LiveVipDailyNotice{" +
                "list=" + vipLevelList +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to an enclosing
     * LiveVipDailyNotice. Creating one in code needs outer.new VipDailyNotice(), and Java
     * serialization writes that enclosing object along with it.
     */
    public class VipDailyNotice implements Serializable {

        @SerializedName("button")
        public String button;

        @SerializedName("imgUrl")
        public String imgUrl;

        @SerializedName("popoUrl")
        public String popoUrl;

        @SerializedName("text")
        public String text;

        @SerializedName("webpUrl")
        public String webpUrl;

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPopoUrl() {
            return popoUrl;
        }

        public void setPopoUrl(String popoUrl) {
            this.popoUrl = popoUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getWebpUrl() {
            return webpUrl;
        }

        /**
         * The parameter is called webUrl, but it sets the webpUrl field that the JSON key webpUrl
         * maps to.
         */
        public void setWebpUrl(String webUrl) {
            this.webpUrl = webUrl;
        }

        @Override
        public String toString() {
            return "VipDailyNotice{" +
                    "button='" + button + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", popoUrl='" + popoUrl + '\'' +
                    ", text='" + text + '\'' +
                    ", webpUrl='" + webpUrl + '\'' +
                    '}';
        }
    }

}
