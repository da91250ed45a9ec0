/*
 * Wraps one column id under the key columnId, the same key ColumnConfig uses, with a getter and a
 * setter and no range check.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class ExpressionColumnIdParam {

    @SerializedName("columnId")
    public long columnId;

    public ExpressionColumnIdParam(long columnId) {
        this.columnId = columnId;
    }

    public final long getColumnId() {
        return this.columnId;
    }

    public final void setColumnId(long columnId) {
        this.columnId = columnId;
    }
}
