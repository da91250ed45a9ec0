package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import m.z.d.l_2;

public final class ExpressClass {

    @SerializedName("columnConfigs")
    public List<ColumnConfig> columnConfigs;

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show up
     * in this object.
     */
    public ExpressClass(List<ColumnConfig> columnConfigs) {
        l_2.e(columnConfigs, "columnConfigs");
        this.columnConfigs = columnConfigs;
    }

    public final List<ColumnConfig> getColumnConfigs() {
        return this.columnConfigs;
    }

    public final void setColumnConfigs(List<ColumnConfig> columnConfigs) {
        l_2.e(columnConfigs, "<set-?>");
        this.columnConfigs = columnConfigs;
    }
}
