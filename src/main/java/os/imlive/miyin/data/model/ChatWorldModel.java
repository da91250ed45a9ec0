/*
 * Holds eight integer counters and prices that Gson reads from JSON, with each field bound to the
 * key of the same name through @SerializedName. The getters and setters only read and write the
 * public fields, so code that uses the fields directly sees the same values.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class ChatWorldModel {

    /**
     * Gson leaves an int field at 0 when its key is missing from the JSON, so a zero here can mean
     * a real zero or an absent key.
     */
    @SerializedName("allModuleWorldNum")
    public int allModuleWorldNum;
    @SerializedName("allModuleWorldPrice")
    public int allModuleWorldPrice;
    @SerializedName("chatWorldNum")
    public int chatWorldNum;
    @SerializedName("normalWorldNum")
    public int normalWorldNum;
    @SerializedName("normalWorldPrice")
    public int normalWorldPrice;
    @SerializedName("vipLevel")
    public int vipLevel;
    @SerializedName("vipWorldNum")
    public int vipWorldNum;
    @SerializedName("vipWorldPrice")
    public int vipWorldPrice;

    /**
     * Each getter returns the stored int unchanged, with no defaulting, rounding or range check.
     */
    public int getAllModuleWorldNum() {
        return allModuleWorldNum;
    }

    public int getAllModuleWorldPrice() {
        return allModuleWorldPrice;
    }

    public int getChatWorldNum() {
        return chatWorldNum;
    }

    public int getNormalWorldNum() {
        return normalWorldNum;
    }

    public int getNormalWorldPrice() {
        return normalWorldPrice;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipWorldNum() {
        return vipWorldNum;
    }

    public int getVipWorldPrice() {
        return vipWorldPrice;
    }

    /**
     * Each setter stores whatever int it is given, negative values included, because no field in
     * the class is validated.
     */
    public void setAllModuleWorldNum(int allModuleWorldNum) {
        this.allModuleWorldNum = allModuleWorldNum;
    }

    public void setAllModuleWorldPrice(int allModuleWorldPrice) {
        this.allModuleWorldPrice = allModuleWorldPrice;
    }

    public void setChatWorldNum(int chatWorldNum) {
        this.chatWorldNum = chatWorldNum;
    }

    public void setNormalWorldNum(int normalWorldNum) {
        this.normalWorldNum = normalWorldNum;
    }

    public void setNormalWorldPrice(int normalWorldPrice) {
        this.normalWorldPrice = normalWorldPrice;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipWorldNum(int vipWorldNum) {
        this.vipWorldNum = vipWorldNum;
    }

    public void setVipWorldPrice(int vipWorldPrice) {
        this.vipWorldPrice = vipWorldPrice;
    }
}
