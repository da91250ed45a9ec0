/*
 * Serializable wrapper around one ranked list of relation entries read from the JSON key ranks,
 * with Kotlin null checks on the constructor and setter.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HeartbeatDataBean implements Serializable {
    /**
     * Writes straight to this public field skip the null check, so getRanks can still return null.
     */
    @SerializedName("ranks")
    public List<UserRelationDetailBean> ranks;

    public final List<UserRelationDetailBean> getRanks() {
        return this.ranks;
    }

    public final void setRanks(List<UserRelationDetailBean> ranks) {
        Intrinsics.checkNotNullParameter(ranks, "<set-?>");
        this.ranks = ranks;
    }

    public HeartbeatDataBean(List<UserRelationDetailBean> ranks) {
        Intrinsics.checkNotNullParameter(ranks, "ranks");
        this.ranks = ranks;
    }
}
