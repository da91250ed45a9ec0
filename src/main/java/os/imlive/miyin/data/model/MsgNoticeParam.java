/*
 * Gson model pairing a switch type with its status as two ints, set together by the constructor
 * and changeable later through the setters.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public final class MsgNoticeParam {
    @SerializedName("switchStatus")
    public int switchStatus;

    @SerializedName("switchType")
    public int switchType;

    /**
     * Argument order is status then type; both are int, so swapping them still compiles.
     */
    public MsgNoticeParam(int switchStatus, int switchType) {
        this.switchStatus = switchStatus;
        this.switchType = switchType;
    }

    public final int getSwitchStatus() {
        return this.switchStatus;
    }

    public final int getSwitchType() {
        return this.switchType;
    }

    public final void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public final void setSwitchType(int switchType) {
        this.switchType = switchType;
    }
}
