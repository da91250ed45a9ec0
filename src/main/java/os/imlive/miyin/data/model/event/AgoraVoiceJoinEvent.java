/*
 * Carries an AgoraChannelToken plus either a position or a retry flag, depending on which
 * constructor is used.
 */
package os.imlive.miyin.data.model.event;

import os.imlive.miyin.data.model.AgoraChannelToken;

public class AgoraVoiceJoinEvent {

    public AgoraChannelToken agoraChannelToken;
    public int position;
    public boolean anchorInviteRetry = false;//  重新主播mic接受邀请

    /**
     * Leaves position at 0 and anchorInviteRetry at its false default.
     */
    public AgoraVoiceJoinEvent(AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    public AgoraVoiceJoinEvent(AgoraChannelToken agoraChannelToken, int position) {
        this.agoraChannelToken = agoraChannelToken;
        this.position = position;
    }

    /**
     * position stays 0 here, while the other two constructors leave the flag false.
     */
    public AgoraVoiceJoinEvent(AgoraChannelToken agoraChannelToken, boolean anchorInviteRef) {
        this.agoraChannelToken = agoraChannelToken;
        this.anchorInviteRetry = anchorInviteRef;
    }

}
