/*
 * Holds a list of strings under the key infos. Kotlin runtime null checks guard both the
 * constructor and the setter.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FansListInfo {

    @SerializedName("infos")
    public List<String> infos;

    public FansListInfo(List<String> infos) {
        // Throws if infos is null and names the parameter in the error message.
        Intrinsics.checkNotNullParameter(infos, "infos");
        this.infos = infos;
    }

    public final List<String> getInfos() {
        return this.infos;
    }

    public final void setInfos(List<String> infos) {
        Intrinsics.checkNotNullParameter(infos, "<set-?>");
        this.infos = infos;
    }


}
