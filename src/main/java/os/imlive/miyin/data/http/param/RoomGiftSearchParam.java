/*
 * Builds a search request body for a room from a keyword, limit, offset and unRoomId, which Gson
 * writes under the same names. The constructor and setKeyword both reject null, so keyword stays
 * non-null unless the public field is written directly or Gson fills it.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RoomGiftSearchParam {
    @SerializedName("keyword")
    public String keyword;

    @SerializedName("limit")
    public int limit;

    @SerializedName("offset")
    public int offset;

    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * keyword is passed to Intrinsics.checkNotNullParameter before it is stored, as setKeyword also does. The argument order
     * is limit then offset, and both are int.
     */
    public RoomGiftSearchParam(String keyword, int limit, int offset, long unRoomId) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.keyword = keyword;
        // Neither limit nor offset is bounds-checked, so negative values pass straight into the
        // JSON.
        this.limit = limit;
        this.offset = offset;
        this.unRoomId = unRoomId;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getOffset() {
        return offset;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    /**
     * Any non-null keyword is accepted here. Only null is refused.
     */
    public final void setKeyword(String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "<set-?>");
        this.keyword = keyword;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
