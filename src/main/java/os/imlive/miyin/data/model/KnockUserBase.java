/*
 * Holds a user profile as plain public fields without @SerializedName, so a Gson mapping uses the
 * field names themselves as JSON keys. It implements Serializable so an instance can be written
 * out as one object. Every getter and setter reads or writes one field directly, with no checks.
 * The LabelInfo fields carry icon data for the glamour, rich, vip, new-user and auspicious labels,
 * and listLabel holds a list of further labels.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;
import java.util.List;

public class KnockUserBase implements Serializable {

    /**
     * isTrueLove() and setTrueLove both use this field.
     */
    public boolean isTrueLove;

    public boolean subscribe;

    /**
     * The full user id, held as a long; shortId below is a separate int, and nothing here derives
     * one from the other.
     */
    public long uid;
    public String gender;
    public String name;

    public int age;
    public String head;
    public int glamourLevel;
    public LabelInfo glamourLabel;

    public int richLevel;
    public LabelInfo richLabel;
    public String beautyName;
    public List<LabelInfo> listLabel;

    public String headwearUrl;

    public int remainTime;
    public String vipLevel;
    public String vipTag;
    public String vipImage;
    public LabelInfo newUserLabel;

    /**
     * These are stored independently of head and name, and no method here chooses between the two
     * pairs based on hideUser.
     */
    public String hideHead;
    public String hideName;
    public boolean hideUser;
    public int shortId;
    public boolean canUseHide;
    public int auspiciousNum;
    public LabelInfo vipLabel;
    public LabelInfo auspiciousLabel;
    /**
     * A separate boolean from hideUser with its own JSON key. isHideUser() returns hideUser, and
     * no accessor here reads or writes this field.
     */
    public boolean isHideUser;
    /**
     * A separate boolean from isTrueLove with its own JSON key trueLove. The accessors named after
     * true love work on isTrueLove instead, so a value parsed into this field does not appear in
     * isTrueLove().
     */
    public boolean trueLove;


    public boolean isTrueLove() {
        return isTrueLove;
    }

    public int getAge() {
        return age;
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

    public int getRemainTime() {
        return remainTime;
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

    public long getUid() {
        return uid;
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
     * Reads hideUser, the same field setHideUser writes, so the two round-trip.
     */
    public boolean isHideUser() {
        return hideUser;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setAge(int age) {
        this.age = age;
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

    public void setHideUser(boolean hideUser) {
        this.hideUser = hideUser;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getListLabel.
     */
    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewUserLabel(LabelInfo newUserLabel) {
        this.newUserLabel = newUserLabel;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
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

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * Writes isTrueLove, the field that isTrueLove() returns, so the pair round-trips; the
     * trueLove field is left unchanged.
     */
    public void setTrueLove(boolean trueLove) {
        isTrueLove = trueLove;
    }

    public void setUid(long uid) {
        this.uid = uid;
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
