/*
 * Holds an hmojiCode, a seat index and a room id for sending an expression, each with a getter, a
 * setter and a fixed JSON key. No range check is made on the seat index or the code, so any int
 * passes through as given.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class SendExpressionParam {
    @SerializedName("hmojiCode")
    public int hmojiCode;
    @SerializedName("seatIndex")
    public int seatIndex;
    @SerializedName("unRoomId")
    public long unRoomId;

    public SendExpressionParam(int hmojiCode, int seatIndex, long unRoomId) {
        this.hmojiCode=hmojiCode;
        this.seatIndex=seatIndex;
        this.unRoomId=unRoomId;
    }

    public final int getHmojiCode() {
        return this.hmojiCode;
    }

    public final int getSeatIndex() {
        return this.seatIndex;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setHmojiCode(int hmojiCode) {
        this.hmojiCode = hmojiCode;
    }

    public final void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
