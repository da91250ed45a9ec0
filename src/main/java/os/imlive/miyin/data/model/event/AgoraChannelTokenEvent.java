/*
 * Pairs an AgoraChannelToken with an int type code so both travel as one object.
 */
package os.imlive.miyin.data.model.event;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.data.model.AgoraChannelToken;

public final class AgoraChannelTokenEvent {

    public AgoraChannelToken agoraChannelToken;
    public int type;

    public final AgoraChannelToken getAgoraChannelToken() {
        return this.agoraChannelToken;
    }

    public final int getType() {
        return this.type;
    }

    public final void setAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        // checkNotNullParameter throws on a null token; together with the same check in the
        // constructor, a token set through either path is never null.
        Intrinsics.checkNotNullParameter(agoraChannelToken, "<set-?>");
        this.agoraChannelToken = agoraChannelToken;
    }

    public final void setType(int type) {
        // Unlike the token, type is stored without any check.
        this.type = type;
    }

    public AgoraChannelTokenEvent(AgoraChannelToken agoraChannelToken, int type) {
        Intrinsics.checkNotNullParameter(agoraChannelToken, "agoraChannelToken");
        this.agoraChannelToken = agoraChannelToken;
        this.type = type;
    }
}
