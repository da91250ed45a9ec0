/*
 * Serializable bean of one user's data for a live room: role and follow values, levels and labels,
 * avatar and headwear, VIP fields, alternate hidden-mode head and name, and ordering and
 * subscription values. It holds the fields of a single entry, and listLabel is its only
 * collection. The fields are public and mirrored by getters and setters that read and write them
 * directly with no checks. There are no SerializedName annotations, so any Gson mapping would use
 * the field names as written.
 */
package os.imlive.miyin.data.http.param;

import java.io.Serializable;
import java.util.List;

import os.imlive.miyin.data.model.LabelInfo;

public class LiveAnchorInfoList implements Serializable {
    /**
     * admin is an int, not a boolean, and this class gives its values no meaning.
     */
    public int admin;

    public LabelInfo auspiciousLabel;

    public int auspiciousNum;

    public boolean canUseHide;

    /**
     * follow is an int while subscribe is a boolean; the two are stored separately and never
     * reconciled here.
     */
    public int follow;

    public String gender;

    public LabelInfo glamourLabel;

    public int glamourLevel;

    public int age;

    public int status;

    public String head;

    /**
     * Reflection on fields sees isHideUser, while JavaBeans introspection of
     * isHideUser()/setHideUser() sees a property named hideUser.
     */
    public boolean isHideUser;

    /**
     * Has the same split: the field is isTrueLove, but the bean property is trueLove.
     */
    public boolean isTrueLove;

    public String headwearUrl;

    /**
     * getListLabel and setListLabel pass this list by reference without copying, so edits are
     * shared with the caller; it is null until set.
     */
    public List<LabelInfo> listLabel;

    public long uid;

    /**
     * hideHead and hideName sit beside head and name, and nothing here picks between the pairs
     * from isHideUser, so callers choose which to show.
     */
    public String hideHead;

    public String hideName;

    public String name;

    public LabelInfo newUserLabel;

    public LabelInfo richLabel;

    public int richLevel;

    /**
     * shortId is an int while uid is a long; neither is derived from the other here.
     */
    public int shortId;

    /**
     * vipLevel is a String, unlike the int richLevel and glamourLevel; vipTag, vipImage and
     * vipLabel are further independent VIP fields.
     */
    public String vipLevel;

    public String vipImage;

    public String beautyName;

    public LabelInfo vipLabel;

    /**
     * anchorIndex is a plain int with no range check; any value set is kept as is.
     */
    public int anchorIndex;

    public String vipTag;

    /**
     * userType and status are bare ints whose codes are not interpreted in this class.
     */
    public int userType;

    public boolean subscribe;

    public int getAdmin() {
        return admin;
    }

    public int getAge() {
        return age;
    }

    public int getAnchorIndex() {
        return anchorIndex;
    }

    public LabelInfo getAuspiciousLabel() {
        return auspiciousLabel;
    }

    public int getAuspiciousNum() {
        return auspiciousNum;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public int getFollow() {
        return follow;
    }

    public String getGender() {
        return gender;
    }

    public LabelInfo getGlamourLabel() {
        return glamourLabel;
    }

    public int getGlamourLevel() {
        return glamourLevel;
    }

    public String getHead() {
        return head;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getHideHead() {
        return hideHead;
    }

    public String getHideName() {
        return hideName;
    }

    public List<LabelInfo> getListLabel() {
        return listLabel;
    }

    public String getName() {
        return name;
    }

    public LabelInfo getNewUserLabel() {
        return newUserLabel;
    }

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getShortId() {
        return shortId;
    }

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public int getUserType() {
        return userType;
    }

    public String getVipImage() {
        return vipImage;
    }

    public LabelInfo getVipLabel() {
        return vipLabel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipTag() {
        return vipTag;
    }

    public boolean isCanUseHide() {
        return canUseHide;
    }

    /**
     * Boolean accessors use the is prefix, so the bean property names are hideUser, trueLove,
     * subscribe and canUseHide.
     */
    public boolean isHideUser() {
        return isHideUser;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public boolean isTrueLove() {
        return isTrueLove;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAnchorIndex(int anchorIndex) {
        this.anchorIndex = anchorIndex;
    }

    public void setAuspiciousLabel(LabelInfo auspiciousLabel) {
        this.auspiciousLabel = auspiciousLabel;
    }

    public void setAuspiciousNum(int auspiciousNum) {
        this.auspiciousNum = auspiciousNum;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public void setCanUseHide(boolean canUseHide) {
        this.canUseHide = canUseHide;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGlamourLabel(LabelInfo glamourLabel) {
        this.glamourLabel = glamourLabel;
    }

    public void setGlamourLevel(int glamourLevel) {
        this.glamourLevel = glamourLevel;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setHideHead(String hideHead) {
        this.hideHead = hideHead;
    }

    public void setHideName(String hideName) {
        this.hideName = hideName;
    }

    /**
     * Writes the isHideUser field; the setter name drops the field's is prefix.
     */
    public void setHideUser(boolean hideUser) {
        isHideUser = hideUser;
    }

    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewUserLabel(LabelInfo newUserLabel) {
        this.newUserLabel = newUserLabel;
    }

    public void setRichLabel(LabelInfo richLabel) {
        this.richLabel = richLabel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setShortId(int shortId) {
        this.shortId = shortId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * Writes the isTrueLove field, again without the is prefix in the method name.
     */
    public void setTrueLove(boolean trueLove) {
        isTrueLove = trueLove;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVipImage(String vipImage) {
        this.vipImage = vipImage;
    }

    public void setVipLabel(LabelInfo vipLabel) {
        this.vipLabel = vipLabel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }
}
