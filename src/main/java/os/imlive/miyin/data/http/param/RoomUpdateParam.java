/*
 * Sends one room attribute change as a type/val string pair plus the room id, under the JSON keys
 * "type", "val" and "unRoomId". Both strings are null-checked in the constructor and in their
 * setters, so neither path can store a null type or val.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RoomUpdateParam {
    @SerializedName("type")
    public String type;
    @SerializedName("val")
    public String val;
    @SerializedName("unRoomId")
    public long unRoomId;

    public RoomUpdateParam(String type, String val, long unRoomId) {
        Intrinsics.checkNotNullParameter(type,"type");
        Intrinsics.checkNotNullParameter(val,"val");
        this.type=type;
        this.val=val;
        this.unRoomId=unRoomId;
    }

    public final String getType() {
        return this.type;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final String getVal() {
        return this.val;
    }

    public final void setType(String type) {
        // "<set-?>" is the label Kotlin uses for a setter's argument in the null-check error
        // message.
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public final void setVal(String val) {
        Intrinsics.checkNotNullParameter(val, "<set-?>");
        this.val = val;
    }
}
