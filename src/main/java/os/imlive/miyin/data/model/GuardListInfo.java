/*
 * Groups guard data. The outer class holds a list of GuardInfo under myGuardList plus an h5url
 * link, and two nested static classes describe single entries. GuardInfo is one entry of that
 * list, with avatar, icon, nickname, renew link, uuid and day values. LiveGuardInfo is a separate
 * entry with user name, head image, user id, guard type and gold spent, and the outer list does
 * not hold it. All three classes are Serializable, each with its own serialVersionUID.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GuardListInfo implements Serializable {

    /**
     * Changing any of the three serialVersionUID values stops copies serialized under the old
     * value from loading. Nested classes do not share the outer class's value.
     */
    public static final long serialVersionUID = -2190224658340413919L;

    /**
     * myGuardList : []
     */

    @SerializedName("myGuardList")
    public List<GuardInfo> myGuardList;
    /**
     * Read from the JSON key h5url, and null when the response leaves it out.
     */
    @SerializedName("h5url")
    public String h5url;

    public String getH5url() {
        return h5url;
    }

    public List<GuardInfo> getMyGuardList() {
        return myGuardList;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public void setMyGuardList(List<GuardInfo> myGuardList) {
        this.myGuardList = myGuardList;
    }

    /**
     * @Description: 守护信息
     */

    public static class GuardInfo implements Serializable {

        /**
         * avatar : string
         * guardIcon : string
         * guardedDay : string
         * nickname : string
         * renewUrl : string
         * uuid : 0
         * validDay : 0
         */

        public static final long serialVersionUID = -3824773424030613993L;

        @SerializedName("avatar")
        public String avatar;
        @SerializedName("guardIcon")
        public String guardIcon;
        /**
         * guardedDay is a string while validDay is a long, so the two day values need different
         * handling when compared or shown.
         */
        @SerializedName("guardedDay")
        public String guardedDay;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("renewUrl")
        public String renewUrl;
        /**
         * The sample values uuid : 0 and validDay : 0 in the Javadoc map to long fields here,
         * which default to 0 when missing.
         */
        @SerializedName("uuid")
        public long uuid;
        @SerializedName("validDay")
        public long validDay;

        public String getAvatar() {
            return avatar;
        }

        public String getGuardIcon() {
            return guardIcon;
        }

        public String getGuardedDay() {
            return guardedDay;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRenewUrl() {
            return renewUrl;
        }

        public long getUuid() {
            return uuid;
        }

        public long getValidDay() {
            return validDay;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGuardIcon(String guardIcon) {
            this.guardIcon = guardIcon;
        }

        public void setGuardedDay(String guardedDay) {
            this.guardedDay = guardedDay;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRenewUrl(String renewUrl) {
            this.renewUrl = renewUrl;
        }

        public void setUuid(long uuid) {
            this.uuid = uuid;
        }

        public void setValidDay(long validDay) {
            this.validDay = validDay;
        }
    }

    /**
     * 榜单守护信息
     */

    public static class LiveGuardInfo implements Serializable {

        public static final long serialVersionUID = 8639220436024729068L;
        /**
         * The keys here differ from GuardInfo: userName, headUrl and userUid stand where GuardInfo
         * has nickname, avatar and uuid. The two classes therefore cannot be filled from the same
         * JSON.
         */
        @SerializedName("userName")
        public String userName;
        @SerializedName("headUrl")
        public String headUrl;
        @SerializedName("userUid")
        public long userUid;
        /**
         * guardType is an int code, while consumeGold is a long total read from the key
         * consumeGold.
         */
        @SerializedName("guardType")
        public int guardType;
        @SerializedName("consumeGold")
        public long consumeGold;

        public long getConsumeGold() {
            return consumeGold;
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
