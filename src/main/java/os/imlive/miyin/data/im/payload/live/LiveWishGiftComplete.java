/*
 * Holds a Gson-parsed payload with a user's head image and userName, a gift's image and name, a
 * num count, a jumpUrl and a repay string. These are exposed as public fields with getters and
 * setters, and the class is Serializable with a fixed serialVersionUID.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveWishGiftComplete implements Serializable {

    /**
     * Fixed so Java serialization keeps accepting copies written before fields change; a new value
     * makes older streams fail with InvalidClassException.
     */
    public static final long serialVersionUID = -1863005110806541540L;

    @SerializedName("head")
    public String head;
    @SerializedName("userName")
    public String userName;
    @SerializedName("giftImg")
    public String giftImg;
    @SerializedName("giftName")
    public String giftName;
    @SerializedName("jumpUrl")
    public String jumpUrl;

    /**
     * The only numeric field; it stays 0 when the JSON has no num key, so 0 cannot be told apart
     * from a missing count.
     */
    @SerializedName("num")
    public int num;

    @SerializedName("repay")
    public String repay;


    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getRepay() {
        return repay;
    }

    public void setRepay(String repay) {
        this.repay = repay;
    }
}
