/*
 * Holds a list of ExpressionNew entries under the key configList. The constructor and setter
 * reject null but store the reference as given, so an empty list is kept and outside changes to
 * the list show up here.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExpressionInfo {

    @SerializedName("configList")
    public List<ExpressionNew> configList;

    public ExpressionInfo(List<ExpressionNew> configList) {
        Intrinsics.checkNotNullParameter(configList, "configList");
        this.configList = configList;
    }

    public final List<ExpressionNew> getConfigList() {
        return this.configList;
    }

    public final void setConfigList(List<ExpressionNew> configList) {
        Intrinsics.checkNotNullParameter(configList, "<set-?>");
        this.configList = configList;
    }
}
