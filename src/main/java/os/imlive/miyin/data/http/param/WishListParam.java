/*
 * Groups three request bodies as static nested classes; the outer class has no fields and only
 * serves as their container.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishListParam {
    /**
     * Sends a list of gift ids as Long values under giftIdList.
     */
    public static class WishListGiftParam {
        @SerializedName("giftIdList")
        public List<Long> giftIdList;

        public WishListGiftParam(List<Long> giftIdList) {
            this.giftIdList = giftIdList;
        }
    }

    /**
     * Uses Integer ids, unlike the Long gift ids above.
     */
    public static class WishListRepayParam {
        @SerializedName("repayIdList")
        public List<Integer> repayIdList;

        public WishListRepayParam(List<Integer> repayIdList) {
            this.repayIdList = repayIdList;
        }
    }

    /**
     * Pairs a tid with an int type.
     */
    public static class WishListListParam {

        @SerializedName("tid")
        public long tid;

        @SerializedName("type")
        public int type;

        public WishListListParam(long tid, int type) {
            this.tid = tid;
            this.type = type;
        }
    }
}
