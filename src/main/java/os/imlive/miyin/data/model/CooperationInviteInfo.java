/*
 * Carries two AgoraChannelToken values, destAgoraChannelToken and srcAgoraChannelToken, plus an
 * AnchorCooperationItem taskInfo, all read by Gson from JSON. The constructor and every setter
 * reject null through Kotlin Intrinsics checks, while the getters hand back the stored references.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CooperationInviteInfo {
    @SerializedName("destAgoraChannelToken")
    public AgoraChannelToken destAgoraChannelToken;
    @SerializedName("srcAgoraChannelToken")
    public AgoraChannelToken srcAgoraChannelToken;
    @SerializedName("taskInfo")
    public AnchorCooperationItem taskInfo;

    public CooperationInviteInfo(AgoraChannelToken destAgoraChannelToken, AgoraChannelToken srcAgoraChannelToken, AnchorCooperationItem taskInfo) {
        // The three checks run in argument order, and a failure throws before any field is
        // assigned. Gson does not call this constructor, because the class has no no-arg
        // constructor, so a parsed instance may still carry null fields when keys are missing.
        Intrinsics.checkNotNullParameter(destAgoraChannelToken, "destAgoraChannelToken");
        Intrinsics.checkNotNullParameter(srcAgoraChannelToken, "srcAgoraChannelToken");
        Intrinsics.checkNotNullParameter(taskInfo, "taskInfo");
        this.destAgoraChannelToken = destAgoraChannelToken;
        this.srcAgoraChannelToken = srcAgoraChannelToken;
        this.taskInfo = taskInfo;
    }

    public final AgoraChannelToken getDestAgoraChannelToken() {
        return this.destAgoraChannelToken;
    }

    public final AgoraChannelToken getSrcAgoraChannelToken() {
        return this.srcAgoraChannelToken;
    }

    public final AnchorCooperationItem getTaskInfo() {
        return this.taskInfo;
    }

    public final void setDestAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        // Each setter reports the rejected value as "<set-?>" and otherwise stores the reference
        // as is.
        Intrinsics.checkNotNullParameter(agoraChannelToken, "<set-?>");
        this.destAgoraChannelToken = agoraChannelToken;
    }

    public final void setSrcAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        Intrinsics.checkNotNullParameter(agoraChannelToken, "<set-?>");
        this.srcAgoraChannelToken = agoraChannelToken;
    }

    public final void setTaskInfo(AnchorCooperationItem anchorCooperationItem) {
        // taskInfo keeps the same non-null rule as the two tokens.
        Intrinsics.checkNotNullParameter(anchorCooperationItem, "<set-?>");
        this.taskInfo = anchorCooperationItem;
    }
}
