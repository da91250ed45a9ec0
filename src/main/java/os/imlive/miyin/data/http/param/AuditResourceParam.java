/*
 * Request body holding content, tid and type, where the main constructor and both string setters
 * run Kotlin null checks.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuditResourceParam {

    @SerializedName("content")
    public String content;
    @SerializedName("tid")
    public long tid;
    @SerializedName("type")
    public String type;

    public AuditResourceParam(String content, long tid, String type) {
        // Both strings must be non-null; a null here throws before any field is set.
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(type, "type");
        this.content = content;
        this.tid = tid;
        this.type = type;
    }

    public final String getContent() {
        return this.content;
    }

    public final long getTid() {
        return this.tid;
    }

    public final String getType() {
        return this.type;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    // each bit of defaultMask selects the default value for one argument
    public AuditResourceParam(String content, long tid, String type, int defaultMask, DefaultConstructorMarker marker) {
        // Bit 1 swaps content for an empty string, bit 2 swaps tid for 0 and bit 4 swaps type for
        // an empty string; a null string whose bit is clear still reaches the checks in the main
        // constructor and throws.
        this((defaultMask & 1) != 0 ? "" : content,
                (defaultMask & 2) != 0 ? 0L : tid,
                (defaultMask & 4) != 0 ? "" : type);
    }

    public AuditResourceParam() {
        // Mask 7 replaces both nulls with empty strings before the main constructor checks them,
        // so this yields empty content, tid 0 and an empty type.
        this(null, 0L, null, 7, null);
    }
}
