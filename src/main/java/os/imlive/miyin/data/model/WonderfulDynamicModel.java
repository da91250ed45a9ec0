/*
 * Gson fills one post, along with its nested author and reward records, from the reply; the nested
 * classes are static so Gson can build them on their own. Every getter returns its field as
 * received, so the reward list or the author is null when the server leaves it out.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One post of the home "wonderful dynamic" list: its author, text and image, when it was posted,
 * and the rewards it got.
 */
public class WonderfulDynamicModel {

    @SerializedName("id")
    public long id;

    @SerializedName("content")
    public String content;

    @SerializedName("imgUrl")
    public String imgUrl;

    /**
     * 0 text and/or picture, 1 picture wall.
     */
    @SerializedName("publishType")
    public int publishType;

    /**
     * createTime is a raw long from the server; nothing in this class says whether it counts
     * seconds or milliseconds, so check the formatting code before displaying it.
     */
    @SerializedName("createTime")
    public long createTime;

    @SerializedName("yoyoUser")
    public YoyoUserBean yoyoUser;

    @SerializedName("rewardRecordList")
    public List<RewardRecordListBean> rewardRecordList;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPublishType() {
        return publishType;
    }

    public List<RewardRecordListBean> getRewardRecordList() {
        return rewardRecordList;
    }

    public YoyoUserBean getYoyoUser() {
        return yoyoUser;
    }

    /**
     * One reward sent to the post: the gift icon, the sender and the text shown.
     */
    public static class RewardRecordListBean {

        @SerializedName("iconUrl")
        public String iconUrl;

        @SerializedName("sendUserName")
        public String sendUserName;

        /**
         * The JSON key is "text", but the field and its accessors are named textX. Gson matches by
         * the annotation, so the key must stay "text" even if the field is renamed.
         */
        @SerializedName("text")
        public String textX;

        /**
         * Together with the setters, the empty constructor lets a record be built and filled by
         * hand as well as parsed by Gson.
         */
        public RewardRecordListBean() {
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public String getTextX() {
            return textX;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public void setTextX(String textX) {
            this.textX = textX;
        }
    }

    /**
     * The post's author.
     */
    public static class YoyoUserBean {

        @SerializedName("uid")
        public long uid;

        @SerializedName("name")
        public String name;

        @SerializedName("head")
        public String head;

        /**
         * gender is a String here, whereas VoiceUserList keeps gender as an int, so compare it as
         * text.
         */
        @SerializedName("gender")
        public String gender;

        @SerializedName("listLabel")
        public List<LabelInfo> listLabel;

        public String getGender() {
            return gender;
        }

        public String getHead() {
            return head;
        }

        public List<LabelInfo> getListLabel() {
            return listLabel;
        }

        public String getName() {
            return name;
        }

        public long getUid() {
            return uid;
        }
    }
}
