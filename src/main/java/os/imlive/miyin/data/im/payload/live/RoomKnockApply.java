/*
 * A Gson-mapped payload with a single applyNum count, which stays 0 when the key is missing.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public final class RoomKnockApply {

    @SerializedName("applyNum")
    public int applyNum ;

    public final int getApplyNum() {
        return this.applyNum;
    }

    public final void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }
}
