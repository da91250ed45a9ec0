/*
 * Request body with a text body, a long id and a type string, which Gson writes under "body",
 * "lid" and "type". Kotlin null checks guard both strings in the constructor and the setters,
 * though the public fields can still be assigned directly.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalBarrageParam {

    @SerializedName("body")
    public String body;

    @SerializedName("lid")
    public long lid;

    @SerializedName("type")
    public String type;

    public GlobalBarrageParam(String body, long lid, String type) {
        // checkNotNullParameter throws if body or type is null, before any field is written.
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(type, "type");
        this.body = body;
        this.lid = lid;
        this.type = type;
    }

    public final String getBody() {
        return this.body;
    }

    public final void setBody(String body) {
        Intrinsics.checkNotNullParameter(body, "<set-?>");
        this.body = body;
    }

    public final long getLid() {
        return this.lid;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    // Default-argument constructor: bit 1 defaults body to "", bit 2 defaults lid to 0
    public GlobalBarrageParam(String body, long lid, String type, int defaultMask, DefaultConstructorMarker marker) {
        // Only body and lid can take defaults; type always passes through, so mask 3 becomes
        // this("", 0L, type).
        this((defaultMask & 1) != 0 ? "" : body, (defaultMask & 2) != 0 ? 0L : lid, type);
    }
}
