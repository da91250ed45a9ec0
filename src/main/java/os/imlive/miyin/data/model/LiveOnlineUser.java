/*
 * Profile data for one user shown in a live room's online list. It includes gender, avatar,
 * headwear, name, level numbers, label objects, a VIP image and level, and two long ids. The class
 * implements Serializable but declares no serialVersionUID, so Java derives the version from the
 * class shape, and adding or removing fields changes that version. No field carries a
 * serialized-name annotation, so any name-based mapping uses the Java field names as they stand.
 * Every member is a public field with a matching getter and setter.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;
import java.util.List;

public class LiveOnlineUser implements Serializable {
    public String gender;
    /**
     * A LabelInfo reference that this class stores as is. Java serialization of a user writes this
     * object too, and fails with NotSerializableException if the runtime object is not
     * Serializable.
     */
    public LabelInfo glamourLabel;
    public int glamourLevel;
    public String head;
    public String headwearUrl;
    /**
     * Null until it is set. Entries are kept in the order they are given, and none are filtered or
     * sorted here.
     */
    public List<LabelInfo> listLabel;
    public String name;
    public LabelInfo richLabel;
    public int richLevel;
    /**
     * A long id kept separately from uid. No code here relates one to the other.
     */
    public long shortId;
    public long uid;
    public String vipImage;
    /**
     * A String, unlike the int glamourLevel and richLevel. Any code that compares it numerically
     * has to parse it first.
     */
    public String vipLevel;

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

    public List<LabelInfo> getListLabel() {
        return listLabel;
    }

    public String getName() {
        return name;
    }

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public long getShortId() {
        return shortId;
    }

    public long getUid() {
        return uid;
    }

    public String getVipImage() {
        return vipImage;
    }

    public String getVipLevel() {
        return vipLevel;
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

    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRichLabel(LabelInfo richLabel) {
        this.richLabel = richLabel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVipImage(String vipImage) {
        this.vipImage = vipImage;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
