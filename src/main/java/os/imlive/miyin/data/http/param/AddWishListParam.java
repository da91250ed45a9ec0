/*
 * Request body for adding wish-list entries: Gson writes it as an addWishList array of objects,
 * each with amount, giftCode and repayId.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddWishListParam {
    public AddWishListParam(List<WishListItemParam> mAddWishList) {
        // Stores the caller's list itself, so changes the caller makes to that list before
        // serialization appear in the request.
        this.addWishList = mAddWishList;
    }

    @SerializedName("addWishList")
    public List<WishListItemParam> addWishList;

    /**
     * One entry of the list; fields left unset serialize as 0.
     */
    public static class WishListItemParam {
        @SerializedName("amount")
        public int amount;
        @SerializedName("giftCode")
        public long giftCode;
        @SerializedName("repayId")
        public int repayId;

        public int getAmount() {
            return amount;
        }

        public long getGiftCode() {
            return giftCode;
        }

        public int getRepayId() {
            return repayId;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setGiftCode(long giftCode) {
            this.giftCode = giftCode;
        }

        public void setRepayId(int repayId) {
            this.repayId = repayId;
        }
    }
}
