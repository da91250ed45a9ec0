/*
 * Request body for entering by room id: two flags, a password, the room id, a type and withUuid,
 * each mapped by Gson to the key of the same name. The six-argument constructor null-checks
 * password and type. The eight-argument constructor fills in default values for the flags from a
 * bit mask and then delegates to the six-argument one, so those null checks still run. The getters
 * and setters read and write the fields one at a time.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EntryRoomParam {
    @SerializedName("fromKnock")
    public boolean fromKnock;
    @SerializedName("maximize")
    public boolean maximize;
    @SerializedName("password")
    public String password;
    @SerializedName("unRoomId")
    public long unRoomId;
    @SerializedName("type")
    public String type;
    @SerializedName("withUuid")
    public long withUuid;

    /**
     * password and type both go through Intrinsics.checkNotNullParameter, here and in their setters; the boolean and long
     * fields take any value.
     */
    public EntryRoomParam(boolean fromKnock, boolean maximize, String password, long unRoomId, String type, long withUuid) {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(type, "type");
        this.fromKnock = fromKnock;
        this.maximize = maximize;
        this.password = password;
        this.unRoomId = unRoomId;
        this.type = type;
        this.withUuid = withUuid;
    }

    public final boolean getFromKnock() {
        return this.fromKnock;
    }

    public final boolean getMaximize() {
        return this.maximize;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getType() {
        return this.type;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final long getWithUuid() {
        return this.withUuid;
    }

    public final void setFromKnock(boolean fromKnock) {
        this.fromKnock = fromKnock;
    }

    public final void setMaximize(boolean maximize) {
        this.maximize = maximize;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public final void setWithUuid(long withUuid) {
        this.withUuid = withUuid;
    }

    // Bit 1 of defaultsMask defaults fromKnock to false, bit 2 defaults maximize to true.
    public EntryRoomParam(boolean fromKnock, boolean maximize, String password, long unRoomId, String type, long withUuid, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 3 with fromKnock true and maximize false yields false and true. Mask 0
        // passes both flags through, and mask 4 changes neither, since only the two lowest bits
        // are tested. The marker argument is never read.
        this((defaultsMask & 1) != 0 ? false : fromKnock, (defaultsMask & 2) != 0 ? true : maximize, password, unRoomId, type, withUuid);
    }
}
