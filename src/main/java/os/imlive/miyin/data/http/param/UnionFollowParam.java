/*
 * Carries a lid and an on/off flag under the keys "lid" and "onOff". The mask constructor reads
 * only bit 1, which replaces lid with 0. onOff always comes from its argument, so mask 1 with (8,
 * true) gives lid 0 and onOff true.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionFollowParam {
    @SerializedName("lid")
    public long lid;
    @SerializedName("onOff")
    public boolean onOff;

    public UnionFollowParam(long lid, boolean onOff) {
        this.lid=lid;
        this.onOff=onOff;
    }

    public final long getLid() {
        return this.lid;
    }

    public final boolean getOnOff() {
        return this.onOff;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }
    // Default-argument constructor: bit 1 of mask selects the default lid
    public UnionFollowParam(long lid, boolean onOff,int mask,DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : lid, onOff);
    }
}
