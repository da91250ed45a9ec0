/*
 * Carries a pair of int seat indexes, after and before, along with isActive, operatorUid and
 * unRoomId, all written by Gson under the same names. The constructor sets all five fields.
 * Nothing checks that the two indexes differ or fall within any range.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomLinkerJumpSeatParam {
    /**
     * The accessors are isActive() and setActive(), while the JSON key keeps the is prefix.
     */
    @SerializedName("isActive")
    public boolean isActive;

    @SerializedName("operatorUid")
    public long operatorUid;

    @SerializedName("seatIndexAfter")
    public int seatIndexAfter;

    @SerializedName("seatIndexBefore")
    public int seatIndexBefore;

    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * The after index comes before the before index in the argument list. Both are int, so passing
     * them in reading order swaps them with no compile error.
     */
    public RoomLinkerJumpSeatParam(boolean isActive, long operatorUid, int seatIndexAfter, int seatIndexBefore, long unRoomId) {
        this.isActive = isActive;
        this.operatorUid = operatorUid;
        this.seatIndexAfter = seatIndexAfter;
        this.seatIndexBefore = seatIndexBefore;
        this.unRoomId = unRoomId;
    }

    public final long getOperatorUid() {
        return operatorUid;
    }

    public final int getSeatIndexAfter() {
        return seatIndexAfter;
    }

    public final int getSeatIndexBefore() {
        return seatIndexBefore;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final boolean isActive() {
        return isActive;
    }

    public final void setActive(boolean active) {
        isActive = active;
    }

    public final void setOperatorUid(long operatorUid) {
        this.operatorUid = operatorUid;
    }

    public final void setSeatIndexAfter(int seatIndexAfter) {
        this.seatIndexAfter = seatIndexAfter;
    }

    public final void setSeatIndexBefore(int seatIndexBefore) {
        this.seatIndexBefore = seatIndexBefore;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
