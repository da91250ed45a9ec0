/*
 * Describes a participant in a PK as parsed from JSON: identifiers, display name, avatar and
 * headwear image URLs, level values and a list of label image URLs. Each field is public and
 * mapped by @SerializedName, and each getter and setter pair reads or writes its field directly.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PKUser {

    @SerializedName("auspiciousNum")
    public long auspiciousNum;
    @SerializedName("beautyName")
    public String beautyName;
    @SerializedName("head")
    public String head;
    @SerializedName("headwearUrl")
    public String headwearUrl;
    @SerializedName("name")
    public String name;
    /**
     * shortId and uid come from separate keys and are stored apart; neither is derived from the
     * other here.
     */
    @SerializedName("shortId")
    public long shortId;
    @SerializedName("uid")
    public long uid;
    /**
     * vipLevel is kept as a String while wealthLevel is an int, so comparing the two numerically
     * needs a parse first.
     */
    @SerializedName("vipLevel")
    public String vipLevel;
    @SerializedName("wealthLevel")
    public int wealthLevel;
    @SerializedName("labelUrlList")
    public List<String> labelUrlList;

    public long getAuspiciousNum() {
        return auspiciousNum;
    }

    public void setAuspiciousNum(long auspiciousNum) {
        this.auspiciousNum = auspiciousNum;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getShortId() {
        return shortId;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list change this
     * object; null when the key was absent.
     */
    public List<String> getLabelUrlList() {
        return labelUrlList;
    }

    public void setLabelUrlList(List<String> labelUrlList) {
        this.labelUrlList = labelUrlList;
    }

}
