/*
 * Carries two AgoraChannelToken values, destAgoraChannelToken and srcAgoraChannelToken, as Gson
 * reads them from JSON. The constructor and both setters reject null through Kotlin Intrinsics
 * checks. The getters return the stored references directly.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CooperationAgreeInviteInfo {
    @SerializedName("destAgoraChannelToken")
    public AgoraChannelToken destAgoraChannelToken;
    @SerializedName("srcAgoraChannelToken")
    public AgoraChannelToken srcAgoraChannelToken;

    public CooperationAgreeInviteInfo(AgoraChannelToken destAgoraChannelToken, AgoraChannelToken srcAgoraChannelToken) {
        // Arguments are checked in order, so a null destAgoraChannelToken is reported before
        // srcAgoraChannelToken is looked at, and no field is set when either check throws.
        Intrinsics.checkNotNullParameter(destAgoraChannelToken, "destAgoraChannelToken");
        Intrinsics.checkNotNullParameter(srcAgoraChannelToken, "srcAgoraChannelToken");
        this.destAgoraChannelToken = destAgoraChannelToken;
        this.srcAgoraChannelToken = srcAgoraChannelToken;
    }

    public final AgoraChannelToken getDestAgoraChannelToken() {
        return this.destAgoraChannelToken;
    }

    public final AgoraChannelToken getSrcAgoraChannelToken() {
        return this.srcAgoraChannelToken;
    }

    public final void setDestAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        // Each setter applies the same non-null rule as the constructor. Instances that Gson
        // creates skip the constructor, so a field can still be null if its JSON key is missing.
        Intrinsics.checkNotNullParameter(agoraChannelToken, "<set-?>");
        this.destAgoraChannelToken = agoraChannelToken;
    }

    public final void setSrcAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        Intrinsics.checkNotNullParameter(agoraChannelToken, "<set-?>");
        this.srcAgoraChannelToken = agoraChannelToken;
    }
}
