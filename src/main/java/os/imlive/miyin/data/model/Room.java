/*
 * Holds one room as received from the server. Gson fills the public fields from the JSON keys
 * named in each SerializedName. The class can also cross Android component boundaries as a
 * Parcelable, and it can appear in a multi-item list through MultiItemEntity. A Parcel carries no
 * field names, so the Parcel constructor and writeToParcel must handle the same fields in the same
 * order and with the same types. Nested objects (user, tag, dating, fight, background, config and
 * auspicious config) travel as their own Parcelables, and toString prints every field.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class Room implements Parcelable, MultiItemEntity {
    @SerializedName("audienceCount")
    public int audienceCount;

    @SerializedName("authStatus")
    public int authStatus;

    @SerializedName("coverUrl")
    public String coverUrl;

    @SerializedName("coverAuditStatus")
    public int coverAuditStatus;

    @SerializedName("follow")
    public boolean follow;

    @SerializedName("labelUrl")
    public String labelUrl;

    @SerializedName("locked")
    public boolean locked;

    @SerializedName("masterUser")
    public UserBase masterUser;

    @SerializedName("role")
    public String role;

    @SerializedName("roomId")
    public long roomId;

    @SerializedName("roomName")
    public String roomName;

    @SerializedName("tag")
    public RoomTag tag;

    @SerializedName("datingInfo")
    public DatingInfo datingInfo;

    @SerializedName("roomFightInfo")
    public RoomFightInfo roomFightInfo;

    @SerializedName("bg")
    public RoomBg bg;

    @SerializedName("config")
    public RoomConfig config;

    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * Filled from the JSON key auspiciousNum. The Java name does not match the key, so search by
     * the key when tracing server payloads.
     */
    @SerializedName("auspiciousNum")
    public long liangNum;

    /**
     * Filled from the JSON key auspiciousConfig. As with liangNum, the field name differs from the
     * key.
     */
    @SerializedName("auspiciousConfig")
    public AuspiciousConfig liangConfig;

    @SerializedName("templateType")
    public int templateType;

    //免排麦时长
    @SerializedName("mikeCntHour")
    public int mikeCntHour;

    //排麦期限
    @SerializedName("mikeCntExpire")
    public long mikeCntExpire;

    //排麦设置
    @SerializedName("onMikeType")
    public int onMikeType;

    @SerializedName("auditStatus")
    public int auditStatus;
    @SerializedName("gameDesc")
    public String gameDesc;
    @SerializedName("welcomeDesc")
    public String welcomeDesc;

    /**
     * A boolean here, while RoomConfig keeps a value under the same key as an int.
     */
    @SerializedName("mikeCntSwitch")
    public boolean mikeCntSwitch;

    @SerializedName("indexUnShow")
    public boolean indexUnShow;
    /**
     * Taken from the JSON or the parcel, not from the device clock; nothing in this class sets it
     * from System.currentTimeMillis.
     */
    @SerializedName("currentTimeMillis")
    public long currentTimeMillis;
    @SerializedName("lockChars")
    public String lockChars;

    @SerializedName("gameDescStatus")
    public int gameDescStatus;
    @SerializedName("welcomeDescStatus")
    public int welcomeDescStatus;
    @SerializedName("teamFight")
    public boolean teamFight;

    @SerializedName("redpack")
    public boolean redpack;

    @SerializedName("redpackIcon")
    public String redpackIcon;

    /**
     * Left empty so every field starts at its Java default (0, false or null) until Gson or the
     * setters fill it.
     */
    public Room() {}

    /**
     * Rebuilds a Room from a Parcel written by writeToParcel, reading each value in exactly the
     * order it was written. A skipped or reordered read shifts every later value and corrupts the
     * rest of the object. Booleans come back from single bytes, where any non-zero byte counts as
     * true.
     */
    public Room(Parcel in) {
        audienceCount = in.readInt();
        authStatus = in.readInt();
        coverUrl = in.readString();
        coverAuditStatus = in.readInt();
        follow = in.readByte() != 0;
        labelUrl = in.readString();
        locked = in.readByte() != 0;
        // Each nested object is read with its own class's loader so its Creator can be found. A
        // null written by writeParcelable comes back as null, so these fields may still be null
        // after unparcelling.
        masterUser = in.readParcelable(UserBase.class.getClassLoader());
        role = in.readString();
        roomId = in.readLong();
        roomName = in.readString();
        tag = in.readParcelable(RoomTag.class.getClassLoader());
        datingInfo = in.readParcelable(DatingInfo.class.getClassLoader());
        roomFightInfo = in.readParcelable(RoomFightInfo.class.getClassLoader());
        bg = in.readParcelable(RoomBg.class.getClassLoader());
        config = in.readParcelable(RoomConfig.class.getClassLoader());
        unRoomId = in.readLong();
        liangNum = in.readLong();
        liangConfig = in.readParcelable(AuspiciousConfig.class.getClassLoader());
        templateType = in.readInt();
        mikeCntHour = in.readInt();
        mikeCntExpire = in.readLong();
        onMikeType = in.readInt();
        auditStatus = in.readInt();
        // must follow the order used in writeToParcel
        currentTimeMillis = in.readLong();
        mikeCntSwitch = in.readByte() != 0;
        indexUnShow = in.readByte() != 0;
        gameDesc = in.readString();
        welcomeDesc = in.readString();
        lockChars = in.readString();
        gameDescStatus = in.readInt();
        welcomeDescStatus = in.readInt();
        teamFight = in.readByte() != 0;
        redpack = in.readByte() != 0;
        redpackIcon = in.readString();
    }

    /**
     * Android uses this Creator to rebuild Room objects and arrays from a Parcel, and
     * RoomConfigCollectList passes it to createTypedArrayList to rebuild its list.
     */
    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };

    public int getAudienceCount() {
        return audienceCount;
    }
    public int getAuditStatus() {
        return auditStatus;
    }

    public int getAuthStatus() {
        return authStatus;
    }
    public RoomBg getBg() {
        return bg;
    }
    public RoomConfig getConfig() {
        return config;
    }

    public int getCoverAuditStatus() {
        return coverAuditStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }
    public DatingInfo getDatingInfo() {
        return datingInfo;
    }

    /**
     * Reads the same field as isFollow; both getter forms exist for several booleans here.
     */
    public boolean getFollow() {
        return follow;
    }
    public String getGameDesc() {
        return gameDesc;
    }
    public int getGameDescStatus() {
        return gameDescStatus;
    }
    public boolean getIndexUnShow() {
        return indexUnShow;
    }
    public String getLabelUrl() {
        return labelUrl;
    }
    public AuspiciousConfig getLiangConfig() {
        return liangConfig;
    }

    public long getLiangNum() {
        return liangNum;
    }

    public String getLockChars() {
        return lockChars;
    }

    public boolean getLocked() {
        return locked;
    }

    public UserBase getMasterUser() {
        return masterUser;
    }

    public long getMikeCntExpire() {
        return mikeCntExpire;
    }

    public int getMikeCntHour() {
        return mikeCntHour;
    }

    public boolean getMikeCntSwitch() {
        return mikeCntSwitch;
    }

    public int getOnMikeType() {
        return onMikeType;
    }

    public String getRedpackIcon() {
        return redpackIcon;
    }
    public String getRole() {
        return role;
    }
    public RoomFightInfo getRoomFightInfo() {
        return roomFightInfo;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public RoomTag getTag() {
        return tag;
    }

    public int getTemplateType() {
        return templateType;
    }
    public long getUnRoomId() {
        return unRoomId;
    }

    public String getWelcomeDesc() {
        return welcomeDesc;
    }
    public int getWelcomeDescStatus() {
        return welcomeDescStatus;
    }

    /**
     * isFollow, isIndexUnShow, isLocked and isMikeCntSwitch return the same fields as their
     * get-prefixed counterparts.
     */
    public boolean isFollow() {
        return follow;
    }
    /**
     * Returns the same int as getGameDescStatus, not a boolean.
     */
    public int isGameDescStatus() {
        return gameDescStatus;
    }
    public boolean isIndexUnShow() {
        return indexUnShow;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isMikeCntSwitch() {
        return mikeCntSwitch;
    }

    public boolean isRedpack() {
        return redpack;
    }
    public boolean isTeamFight() {
        return teamFight;
    }

    /**
     * Returns the same int as getWelcomeDescStatus.
     */
    public int isWelcomeDescStatus() {
        return welcomeDescStatus;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
    public void setBg(RoomBg bg) {
        this.bg = bg;
    }

    public void setConfig(RoomConfig config) {
        this.config = config;
    }
    public void setCoverAuditStatus(int coverAuditStatus) {
        this.coverAuditStatus = coverAuditStatus;
    }
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }
    public void setDatingInfo(DatingInfo datingInfo) {
        this.datingInfo = datingInfo;
    }
    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public void setGameDescStatus(int gameDescStatus) {
        this.gameDescStatus = gameDescStatus;
    }

    public void setIndexUnShow(boolean indexUnShow) {
        this.indexUnShow = indexUnShow;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public void setLiangConfig(AuspiciousConfig liangConfig) {
        this.liangConfig = liangConfig;
    }

    public void setLiangNum(long liangNum) {
        this.liangNum = liangNum;
    }

    public void setLockChars(String lockChars) {
        this.lockChars = lockChars;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
    public void setMasterUser(UserBase masterUser) {
        this.masterUser = masterUser;
    }

    public void setMikeCntExpire(long mikeCntExpire) {
        this.mikeCntExpire = mikeCntExpire;
    }

    public void setMikeCntHour(int mikeCntHour) {
        this.mikeCntHour = mikeCntHour;
    }

    public void setMikeCntSwitch(boolean mikeCntSwitch) {
        this.mikeCntSwitch = mikeCntSwitch;
    }

    public void setOnMikeType(int onMikeType) {
        this.onMikeType = onMikeType;
    }

    public void setRedpack(boolean redpack) {
        this.redpack = redpack;
    }

    public void setRedpackIcon(String redpackIcon) {
        this.redpackIcon = redpackIcon;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoomFightInfo(RoomFightInfo roomFightInfo) {
        this.roomFightInfo = roomFightInfo;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTag(RoomTag tag) {
        this.tag = tag;
    }
    public void setTeamFight(boolean teamFight) {
        this.teamFight = teamFight;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }
    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public void setWelcomeDesc(String welcomeDesc) {
        this.welcomeDesc = welcomeDesc;
    }
    public void setWelcomeDescStatus(int welcomeDescStatus) {
        this.welcomeDescStatus = welcomeDescStatus;
    }

    /**
     * Gives static access to the same CREATOR instance as the public field.
     */
    public static Creator<Room> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        // Lists the fields in an order that differs from both the declarations and the parcel
        // layout. Nested objects print through their own toString, and a null string prints as
        // null inside the quotes.
        return "Room{" +
                "audienceCount=" + audienceCount +
                ", authStatus=" + authStatus +
                ", coverUrl='" + coverUrl + '\'' +
                ", coverAuditStatus=" + coverAuditStatus +
                ", follow=" + follow +
                ", labelUrl='" + labelUrl + '\'' +
                ", locked=" + locked +
                ", masterUser=" + masterUser +
                ", role='" + role + '\'' +
                ", roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                ", tag=" + tag +
                ", unRoomId=" + unRoomId +
                ", templateType=" + templateType +
                ", mikeCntHour=" + mikeCntHour +
                ", mikeCntExpire=" + mikeCntExpire +
                ", onMikeType=" + onMikeType +
                ", auditStatus=" + auditStatus +
                ", indexUnShow=" + indexUnShow +
                ", mikeCntSwitch=" + mikeCntSwitch +
                ", gameDesc='" + gameDesc + '\'' +
                ", welcomeDesc='" + welcomeDesc + '\'' +
                ", currentTimeMillis=" + currentTimeMillis +
                ", datingInfo=" + datingInfo +
                ", roomFightInfo=" + roomFightInfo +
                ", bg=" + bg +
                ", config=" + config +
                ", lockChars='" + lockChars + '\'' +
                ", gameDescStatus=" + gameDescStatus +
                ", welcomeDescStatus=" + welcomeDescStatus +
                ", liangNum=" + liangNum +
                ", liangConfig=" + liangConfig +
                ", teamFight=" + teamFight +
                ", redpack=" + redpack +
                ", redpackIcon='" + redpackIcon + '\'' +
                '}';
    }

    @Override
    public int getItemType() {
        // Every Room reports view type 10, so a multi-item adapter maps all rooms to the layout
        // registered for that type.
        return 10;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the fixed order that the Parcel constructor reads them. Adding a
        // field means adding a write here and a read there at the same position.
        dest.writeInt(audienceCount);
        dest.writeInt(authStatus);
        dest.writeString(coverUrl);
        dest.writeInt(coverAuditStatus);
        // Booleans are stored as one byte each: 1 for true and 0 for false.
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeString(labelUrl);
        dest.writeByte((byte) (locked ? 1 : 0));
        // writeParcelable records the object's class name, or a null marker, before its data. That
        // record is what lets readParcelable pick the right Creator on the other side.
        dest.writeParcelable(masterUser, flags);
        dest.writeString(role);
        dest.writeLong(roomId);
        dest.writeString(roomName);
        dest.writeParcelable(tag, flags);
        dest.writeParcelable(datingInfo, flags);
        dest.writeParcelable(roomFightInfo, flags);
        dest.writeParcelable(bg, flags);
        dest.writeParcelable(config, flags);
        dest.writeLong(unRoomId);
        dest.writeLong(liangNum);
        dest.writeParcelable(liangConfig, flags);
        dest.writeInt(templateType);
        dest.writeInt(mikeCntHour);
        dest.writeLong(mikeCntExpire);
        dest.writeInt(onMikeType);
        dest.writeInt(auditStatus);
        dest.writeLong(currentTimeMillis);
        dest.writeByte((byte) (mikeCntSwitch ? 1 : 0));
        dest.writeByte((byte) (indexUnShow ? 1 : 0));
        dest.writeString(gameDesc);
        dest.writeString(welcomeDesc);
        dest.writeString(lockChars);
        dest.writeInt(gameDescStatus);
        dest.writeInt(welcomeDescStatus);
        dest.writeByte((byte) (teamFight ? 1 : 0));
        dest.writeByte((byte) (redpack ? 1 : 0));
        dest.writeString(redpackIcon);
    }
}
