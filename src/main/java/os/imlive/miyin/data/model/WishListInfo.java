package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An anchor's wish list: the gifts wished for, how many were sent, and how the anchor repays them.
 */
public class WishListInfo {

    /**
     * One wished gift.
     */
    public static class WishListItem implements Serializable {

        @SerializedName("giftName")
        public String giftName;

        @SerializedName("giftUrl")
        public String giftUrl;

        @SerializedName("amount")
        public int amount;

        @SerializedName("sendAmount")
        public int sendAmount;

        @SerializedName("repayName")
        public String repayName;

        public int getAmount() {
            return amount;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public String getRepayName() {
            return repayName;
        }

        public int getSendAmount() {
            return sendAmount;
        }
    }

    /**
     * The wish list a viewer sees.
     */
    public static class WishListList implements Serializable {

        @SerializedName("list")
        public List<WishListItem> list;
    }

    /**
     * The wish list an anchor sets.
     */
    public static class WishListSetList implements Serializable {

        @SerializedName("list")
        public List<WishListItem> list;
    }
}
