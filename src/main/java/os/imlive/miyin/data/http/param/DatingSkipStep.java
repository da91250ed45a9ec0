/*
 * Pairs a step value with a room id under the keys skipStep and unRoomId. Both are primitives with
 * no checks; the constructor takes the int first and the long second.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class DatingSkipStep {

    @SerializedName("skipStep")
    public int skipStep;
    @SerializedName("unRoomId")
    public long unRoomId;

    public DatingSkipStep(int skipStep, long unRoomId) {
        this.skipStep = skipStep;
        this.unRoomId = unRoomId;
    }

    public final int getSkipStep() {
        return this.skipStep;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setSkipStep(int skipStep) {
        this.skipStep = skipStep;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
