/*
 * A Gson-mapped payload that pairs a crown image URL with a seat index.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public final class RoomKSeatCrown {

    @SerializedName("crownUrl")
    public String crownUrl;
    /**
     * seatIndex is a boxed Integer, so a missing key leaves it null rather than 0, and unboxing it
     * into an int then throws NullPointerException.
     */
    @SerializedName("seatIndex")
    public Integer seatIndex;

    public final String getCrownUrl() {
        return this.crownUrl;
    }

    public final void setCrownUrl(String crownUrl) {
        this.crownUrl = crownUrl;
    }

    public final Integer getSeatIndex() {
        return this.seatIndex;
    }

    public final void setSeatIndex(Integer seatIndex) {
        this.seatIndex = seatIndex;
    }

}
