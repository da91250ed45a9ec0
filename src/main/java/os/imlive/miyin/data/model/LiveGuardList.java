/*
 * Maps one JSON payload into a guard list. The payload holds three URL strings, a remark and a
 * size count at the top level. It also holds a list of LiveGuardInfo entries, one per user. The
 * outer class and the nested class are both Serializable, so a whole instance, including its
 * entries, can be passed as a serialized extra or stored. Every member is a public field with a
 * matching getter and setter, and nothing is computed.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 守护列表
 */
public class LiveGuardList implements Serializable {
    /**
     * Fixed stream version, so Java serialization accepts data written before field changes, as
     * long as those changes stay compatible.
     */
    public static final long serialVersionUID = -6594395262760756494L;
    @SerializedName("guardStarUrl")
    public String guardStarUrl;
    @SerializedName("guardStarUserUrl")
    public String guardStarUserUrl;
    @SerializedName("h5Url")
    public String h5Url;
    /**
     * Null when the JSON has no "list" key. Java serialization of this object also writes every
     * entry, which works because LiveGuardInfo is Serializable.
     */
    @SerializedName("list")
    public List<LiveGuardInfo> list;
    @SerializedName("remark")
    public String remark;
    /**
     * Taken from the JSON as its own number. No code here derives it from list or checks it
     * against list.size(), so the two can differ.
     */
    @SerializedName("size")
    public int size;


    public String getGuardStarUrl() {
        return guardStarUrl;
    }

    public String getGuardStarUserUrl() {
        return guardStarUserUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public List<LiveGuardInfo> getList() {
        return list;
    }

    public String getRemark() {
        return remark;
    }

    public int getSize() {
        return size;
    }

    public void setGuardStarUrl(String guardStarUrl) {
        this.guardStarUrl = guardStarUrl;
    }

    public void setGuardStarUserUrl(String guardStarUserUrl) {
        this.guardStarUserUrl = guardStarUserUrl;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setList(List<LiveGuardInfo> list) {
        this.list = list;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * One user in the guard list: spend total, medal, guard type, avatar, name and user id. It is
     * static, so it can be deserialized and serialized without an outer LiveGuardList instance.
     */
    public static class LiveGuardInfo implements Serializable {
        /**
         * Gives the nested class its own fixed stream version, separate from the outer class's.
         */
        public static final long serialVersionUID = -2222162926623108042L;
        /**
         * A long, so a large spend total will not overflow the way an int would past 2147483647.
         */
        @SerializedName("consumeGold")
        public long consumeGold;
        @SerializedName("guardMedal")
        public String guardMedal;
        @SerializedName("guardType")
        public int guardType;
        @SerializedName("headUrl")
        public String headUrl;
        @SerializedName("userName")
        public String userName;
        /**
         * The JSON key is "userUuid", but the Java field and its accessors are named userUid.
         * Renaming the field does not change the mapping, because the annotation fixes the key.
         */
        @SerializedName("userUuid")
        public long userUid;

        public long getConsumeGold() {
            return consumeGold;
        }

        public String getGuardMedal() {
            return guardMedal;
        }

        public int getGuardType() {
            return guardType;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getUserName() {
            return userName;
        }

        public long getUserUid() {
            return userUid;
        }

        public void setConsumeGold(long consumeGold) {
            this.consumeGold = consumeGold;
        }

        public void setGuardMedal(String guardMedal) {
            this.guardMedal = guardMedal;
        }

        public void setGuardType(int guardType) {
            this.guardType = guardType;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserUid(long userUid) {
            this.userUid = userUid;
        }
    }
}
