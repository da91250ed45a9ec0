/*
 * Request body naming a live id, a type string and a second user id, which Gson maps to lid, type
 * and withUuid. It uses the same JSON keys as EntryLiveParam but requires type to be non-null,
 * both when the object is built and in setType.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class EnterLidParam {
    /**
     * The fields are public, so assigning type directly skips the null check made by the
     * constructor and setType.
     */
    @SerializedName("lid")
    public long lid;
    @SerializedName("type")
    public String type;
    @SerializedName("withUuid")
    public long withUuid;

    /**
     * type goes through Intrinsics.checkNotNullParameter, here and in its setter. lid and withUuid are primitives and are
     * sent even when 0.
     */
    public EnterLidParam(long lid, String type, long withUuid) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.lid = lid;
        this.type = type;
        this.withUuid = withUuid;
    }

    public final long getLid() {
        return this.lid;
    }

    public final String getType() {
        return this.type;
    }

    public final long getWithUuid() {
        return this.withUuid;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setWithUuid(long withUuid) {
        this.withUuid = withUuid;
    }
}
