/*
 * Holds an expression id, a seat index and a room id, with getters, setters and fixed JSON keys.
 * It has the same shape as the hmojiCode-based request, except that a long id names the expression
 * instead of an int code. All values are stored unchecked.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class SendExpressionRoomParam {
    @SerializedName("expressionId")
    public long expressionId;
    @SerializedName("seatIndex")
    public int seatIndex;
    @SerializedName("unRoomId")
    public long unRoomId;

    public SendExpressionRoomParam(long expressionId, int seatIndex, long unRoomId) {
        this.expressionId=expressionId;
        this.seatIndex=seatIndex;
        this.unRoomId=unRoomId;
    }

    public final long getExpressionId() {
        return this.expressionId;
    }

    public final int getSeatIndex() {
        return this.seatIndex;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setExpressionId(long expressionId) {
        this.expressionId = expressionId;
    }

    public final void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
