/*
 * Models a sign-in panel: a header with avatar, content text, lid, liveUuid and name, plus a list
 * of sign tasks. SignItemInfo describes each task entry in userSignTaskList. SignResultInfo is a
 * separate shape for the reward data after signing, and no field of the outer class references it.
 * All three are Java-serializable with fixed serialVersionUIDs and carry Gson mappings on every
 * field.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SignListInfo implements Serializable {
    /**
     * A fixed UID keeps previously serialized instances readable after compatible field changes.
     * Changing the number makes deserialization of older data fail with InvalidClassException.
     */
    public static final long serialVersionUID = 4411305546243369651L;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("content")
    public String content;

    @SerializedName("lid")
    public int lid;

    @SerializedName("liveUuid")
    public long liveUuid;

    @SerializedName("name")
    public String name;

    /**
     * For Java serialization to succeed, both the list and its elements must be serializable.
     * SignItemInfo is, and the ArrayList Gson creates for a List field is as well.
     */
    @SerializedName("userSignTaskList")
    public List<SignItemInfo> userSignTaskList;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public long getLiveUuid() {
        return liveUuid;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SignItemInfo> getUserSignTaskList() {
        return userSignTaskList;
    }

    public void setUserSignTaskList(List<SignItemInfo> userSignTaskList) {
        this.userSignTaskList = userSignTaskList;
    }

    /**
     * One task entry of the sign-in list. It is static, so it does not hold a reference to an
     * outer SignListInfo and can be serialized on its own.
     */
    public static class SignItemInfo implements Serializable {
        /**
         * Has its own fixed UID, independent of the outer class's, with the same compatibility
         * rule.
         */
        public static final long serialVersionUID = 2673763739303547936L;

        /**
         * count arrives as a string, so any numeric use must parse it first.
         */
        @SerializedName("count")
        public String count;

        @SerializedName("description")
        public String description;

        @SerializedName("finishFlag")
        public int finishFlag;

        @SerializedName("icon")
        public String icon;

        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("rewardType")
        public String rewardType;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getFinishFlag() {
            return finishFlag;
        }

        public void setFinishFlag(int finishFlag) {
            this.finishFlag = finishFlag;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRewardType() {
            return rewardType;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }
    }

    /**
     * The reward shape after signing, with imgUrl, lid, liveUuid, name, a URL, a target and a
     * type. It is static and serializable on its own with its own fixed UID.
     */
    public static class SignResultInfo implements Serializable {
        public static final long serialVersionUID = 2993958362065936421L;

        @SerializedName("imgUrl")
        public String imgUrl;

        @SerializedName("lid")
        public int lid;

        @SerializedName("liveUuid")
        public long liveUuid;

        @SerializedName("name")
        public String name;

        /**
         * The JSON key is url but the field and accessors are named popoUrl. Only the annotation
         * string ties them together.
         */
        @SerializedName("url")
        public String popoUrl;

        @SerializedName("targetId")
        public int targetId;

        @SerializedName("targetValue")
        public String targetValue;

        @SerializedName("type")
        public int type;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getLid() {
            return lid;
        }

        public void setLid(int lid) {
            this.lid = lid;
        }

        public long getLiveUuid() {
            return liveUuid;
        }

        public void setLiveUuid(long liveUuid) {
            this.liveUuid = liveUuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPopoUrl() {
            return popoUrl;
        }

        public void setPopoUrl(String popoUrl) {
            this.popoUrl = popoUrl;
        }

        public int getTargetId() {
            return targetId;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public String getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
