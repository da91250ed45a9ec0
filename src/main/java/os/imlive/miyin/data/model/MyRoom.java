/*
 * Serializable room entry: ids, cover and name, audience count, status ints, lock and follow
 * flags, the owning MasterUser, a RoomBg and an optional Tag. Every field is public and also has a
 * getter and setter with no checks, so the model only carries data that is read or written
 * elsewhere.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;

public class MyRoom implements Serializable {
    /**
     * Java serialization of a MyRoom writes this object too, so a non-null RoomBg that is not
     * Serializable makes it fail with NotSerializableException.
     */
    public RoomBg bg;
    public int audienceCount;
    public MasterUser masterUser;
    /**
     * roomId is an int while unRoomId is a long; the two are stored separately and nothing keeps
     * them in step.
     */
    public int roomId;
    public String coverUrl;
    public String roomName;
    public int coverAuthStatus;
    public long unRoomId;
    /**
     * Kept apart from coverAuthStatus; each status has its own getter and setter and neither is
     * derived from the other.
     */
    public int authStatus;

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
    public boolean locked;
    public boolean follow;

    public long getUnRoomId() {
        return unRoomId;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public RoomBg getBg() {
        return bg;
    }

    public void setBg(RoomBg bg) {
        this.bg = bg;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getCoverAuthStatus() {
        return coverAuthStatus;
    }

    public void setCoverAuthStatus(int coverAuthStatus) {
        this.coverAuthStatus = coverAuthStatus;
    }

    public Tag tag;
    public String role;

    /**
     * Tag is a non-static inner class, so each instance holds a hidden reference to its enclosing
     * MyRoom and is created as room.new Tag(), and serializing a Tag also writes that MyRoom.
     */
    public class Tag implements Serializable{
        public int tagId;
        public String tagUrl;
        public String name;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagUrl() {
            return tagUrl;
        }

        public void setTagUrl(String tagUrl) {
            this.tagUrl = tagUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public MasterUser getMasterUser() {
        return masterUser;
    }

    public void setMasterUser(MasterUser masterUser) {
        this.masterUser = masterUser;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
