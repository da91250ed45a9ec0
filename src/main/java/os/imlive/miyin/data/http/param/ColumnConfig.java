/*
 * Describes one column with an id, a name and a flag, each mapped by Gson to a key of the same
 * name; ExpressClass holds a list of these. Values come in through the constructor or the setters,
 * and the public fields can also be written directly, which skips the null check on columnName.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ColumnConfig {

    @SerializedName("columnId")
    public long columnId;
    @SerializedName("columnName")
    public String columnName;
    @SerializedName("nobleLimit")
    public boolean nobleLimit;

    public ColumnConfig(long columnId, String columnName, boolean nobleLimit) {
        // Only columnName goes through Intrinsics.checkNotNullParameter, here and in its setter; columnId and nobleLimit are
        // primitives.
        Intrinsics.checkNotNullParameter(columnName, "columnName");
        this.columnId = columnId;
        this.columnName = columnName;
        this.nobleLimit = nobleLimit;
    }

    public final long getColumnId() {
        return this.columnId;
    }

    public final String getColumnName() {
        return this.columnName;
    }

    /**
     * Named getNobleLimit rather than isNobleLimit, unlike CollectRoomInfo's boolean getters, so
     * callers must use this name.
     */
    public final boolean getNobleLimit() {
        return this.nobleLimit;
    }

    public final void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public final void setColumnName(String columnName) {
        Intrinsics.checkNotNullParameter(columnName, "<set-?>");
        this.columnName = columnName;
    }

    public final void setNobleLimit(boolean nobleLimit) {
        this.nobleLimit = nobleLimit;
    }
}
