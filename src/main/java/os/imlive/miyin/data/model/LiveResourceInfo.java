/*
 * Represents one node of a tree of live-room resource items, mapped by Gson. Each node carries an
 * id and parentId, display data (name, image, url, keyword), a sequence value, several integer
 * status codes and an unread count, and it may hold child nodes of the same type. It implements
 * Serializable so that a whole tree can be written out. This requires every list in children to be
 * a serializable List.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveResourceInfo implements Serializable {
    /**
     * Gson builds nested nodes recursively from the children array. A missing key leaves this
     * field null rather than an empty list, so code walking the tree must check for null before
     * iterating.
     */
    @SerializedName("children")
    public List<LiveResourceInfo> children;
    /**
     * Gson sets this from JSON. setClick can change it afterwards on the same node instance that
     * the tree holds.
     */
    @SerializedName("click")
    public boolean click;
    /**
     * Kept as the raw string from JSON with no date parsing here, so callers that need a time
     * value must parse it themselves.
     */
    @SerializedName("createTime")
    public String createTime;
    /**
     * The status ints are raw codes from JSON, their meanings are not defined in this class, and
     * an absent key leaves them at 0.
     */
    @SerializedName("faceEffectStatus")
    public int faceEffectStatus;
    @SerializedName("flashStatus")
    public int flashStatus;
    @SerializedName("flipStatus")
    public int flipStatus;
    /**
     * id and parentId link nodes separately from the children nesting. Nothing here checks that a
     * child's parentId equals its parent's id.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("keyword")
    public String keyword;
    @SerializedName("mirrorStatus")
    public int mirrorStatus;
    @SerializedName("mountStatus")
    public int mountStatus;
    @SerializedName("name")
    public String name;
    @SerializedName("parentId")
    public long parentId;
    /**
     * Holds the ordering value as delivered. The children list is not sorted by it here.
     */
    @SerializedName("sequence")
    public int sequence;
    @SerializedName("status")
    public int status;
    @SerializedName("type")
    public int type;
    @SerializedName("unreadCount")
    public int unreadCount;
    @SerializedName("url")
    public String url;
    @SerializedName("userType")
    public int userType;

    public List<LiveResourceInfo> getChildren() {
        return children;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFaceEffectStatus() {
        return faceEffectStatus;
    }

    public int getFlashStatus() {
        return flashStatus;
    }

    public int getFlipStatus() {
        return flipStatus;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getMirrorStatus() {
        return mirrorStatus;
    }

    public int getMountStatus() {
        return mountStatus;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public int getSequence() {
        return sequence;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getUrl() {
        return url;
    }

    public boolean isClick() {
        return click;
    }

    public void setChildren(List<LiveResourceInfo> children) {
        this.children = children;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFaceEffectStatus(int faceEffectStatus) {
        this.faceEffectStatus = faceEffectStatus;
    }

    public void setFlashStatus(int flashStatus) {
        this.flashStatus = flashStatus;
    }

    public void setFlipStatus(int flipStatus) {
        this.flipStatus = flipStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMirrorStatus(int mirrorStatus) {
        this.mirrorStatus = mirrorStatus;
    }

    public void setMountStatus(int mountStatus) {
        this.mountStatus = mountStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
