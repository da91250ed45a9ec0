/*
 * Holds an amount and a list of gift entries decoded from JSON. Both the outer class and the
 * nested Gifts implement Serializable, so the whole object can go through Java serialization,
 * which would fail if the element type were not serializable.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveSuperLuckyStar implements Serializable {

    @SerializedName("gifts")
    public List<Gifts> gifts;

    /**
     * The amount is kept as a String, as is each gift's nums, so any arithmetic needs the caller
     * to parse the value first.
     */
    @SerializedName("amount")
    public String amount;

    public String getAmount() {
        return amount;
    }

    public List<Gifts> getGifts() {
        return gifts;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGifts(List<Gifts> gifts) {
        this.gifts = gifts;
    }

    /**
     * One gift entry with a name, an image URL and a count, all strings that stay null when
     * absent.
     */
    public static class Gifts implements Serializable {
        @SerializedName("giftName")
        public String giftName;

        @SerializedName("imgUrl")
        public String imgUrl;

        @SerializedName("nums")
        public String nums;

        public String getGiftName() {
            return giftName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNums() {
            return nums;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }
    }
}
