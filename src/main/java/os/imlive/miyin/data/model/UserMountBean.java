/*
 * Gson fills the serialized fields of one mount from the server's reply. The two transient flags,
 * self and top, are skipped by Gson and set only through their setters by whoever builds the list.
 * The getters return fields unchanged, and no field is checked or converted here, so goldNum and
 * effective stay strings exactly as the server sent them.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A mount (car) in the user's garage or in the shop: name, kind, price, validity, whether it is worn, and how to get it (VIP level, scene codes). self and top are the list's own state.
 */
public class UserMountBean {

    @SerializedName("carName")
    public String carName;
    @SerializedName("carType")
    public int carType;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("linkUrl")
    public String linkUrl;
    @SerializedName("goldNum")
    public String goldNum;
    @SerializedName("effective")
    public String effective;
    @SerializedName("endTimes")
    public int endTimes;
    /**
     * Kept as the server's raw int; no value is mapped to worn or not worn in this class.
     */
    @SerializedName("isWear")
    public int isWear;
    @SerializedName("remark")
    public String remark;
    @SerializedName("renewal")
    public int renewal;
    @SerializedName("sceneCode")
    public int sceneCode;
    @SerializedName("vipLevel")
    public int vipLevel;
    @SerializedName("vipSceneCode")
    public int vipSceneCode;

    public String getCarName() {
        return carName;
    }

    public int getCarType() {
        return carType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public String getEffective() {
        return effective;
    }

    public int getEndTimes() {
        return endTimes;
    }

    public int getIsWear() {
        return isWear;
    }

    public String getRemark() {
        return remark;
    }

    public int getRenewal() {
        return renewal;
    }

    public int getSceneCode() {
        return sceneCode;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipSceneCode() {
        return vipSceneCode;
    }

    /**
     * Because self and top are transient, Gson neither reads nor writes them, so they start false
     * on every parsed bean until setSelf or setTop is called.
     */
    public transient boolean self;

    public transient boolean top;

    public boolean isSelf() {
        return self;
    }

    public boolean isTop() {
        return top;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
