/*
 * Serializable bean of one user's display data: levels and labels, avatar and headwear URLs, VIP
 * fields, and alternate head and name values for hidden mode. The fields are public and are also
 * exposed through getters and setters that read and write them directly, with no validation. There
 * are no SerializedName annotations, so if Gson maps this class, the JSON keys are the field names
 * exactly as written.
 */
package os.imlive.miyin.data.http.param;

import java.io.Serializable;
import java.util.List;

import os.imlive.miyin.data.model.LabelInfo;

public class GiftUser implements Serializable {
    public LabelInfo auspiciousLabel;

    public int auspiciousNum;

    /**
     * canUseHide and isHideUser are independent flags, and nothing in this class keeps them
     * consistent with each other.
     */
    public boolean canUseHide;

    public String gender;

    public LabelInfo glamourLabel;

    public int glamourLevel;

    public int age;

    public String head;

    /**
     * Reflection on fields sees the name isHideUser, while JavaBeans introspection of
     * isHideUser()/setHideUser() sees a property named hideUser.
     */
    public boolean isHideUser;

    /**
     * Has the same naming split as isHideUser: the field is isTrueLove, but the bean property is
     * trueLove.
     */
    public boolean isTrueLove;

    public String headwearUrl;

    /**
     * The getter and setter pass this list by reference without copying, so changes to it are
     * shared with the caller; it is null until set.
     */
    public List<LabelInfo> listLabel;

    public long uid;

    /**
     * hideHead and hideName sit beside head and name, and nothing here chooses between the two
     * pairs based on isHideUser, so callers decide which to show.
     */
    public String hideHead;

    public String hideName;

    public String name;

    public LabelInfo newUserLabel;

    public LabelInfo richLabel;

    public int richLevel;

    /**
     * shortId is an int while uid is a long; this class does not derive one from the other.
     */
    public int shortId;

    /**
     * vipLevel is a String, unlike the int richLevel and glamourLevel.
     */
    public String vipLevel;

    public String vipImage;

    public String beautyName;

    public LabelInfo vipLabel;

    public String thirdVipUrl;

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

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getShortId() {
        return shortId;
    }

    public String getThirdVipUrl() {
        return thirdVipUrl;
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

    public boolean isCanUseHide() {
        return canUseHide;
    }

    public boolean isHideUser() {
        return isHideUser;
    }

    public boolean isTrueLove() {
        return isTrueLove;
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

    public void setThirdVipUrl(String thirdVipUrl) {
        this.thirdVipUrl = thirdVipUrl;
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

    public void setVipImage(String vipImage) {
        this.vipImage = vipImage;
    }

    public void setVipLabel(LabelInfo vipLabel) {
        this.vipLabel = vipLabel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
