/*
 * Holds a list of ColumnConfig entries under the key columnConfigs. The list reference is stored
 * as passed, so changes made later through that reference show up here. Only null is rejected; an
 * empty list is accepted.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExpressClass {

    @SerializedName("columnConfigs")
    public List<ColumnConfig> columnConfigs;

    public ExpressClass(List<ColumnConfig> columnConfigs) {
        Intrinsics.checkNotNullParameter(columnConfigs, "columnConfigs");
        this.columnConfigs = columnConfigs;
    }

    public final List<ColumnConfig> getColumnConfigs() {
        return this.columnConfigs;
    }

    public final void setColumnConfigs(List<ColumnConfig> columnConfigs) {
        Intrinsics.checkNotNullParameter(columnConfigs, "<set-?>");
        this.columnConfigs = columnConfigs;
    }
}
