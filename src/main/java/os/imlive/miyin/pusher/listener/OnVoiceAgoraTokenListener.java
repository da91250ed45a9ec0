/*
 * Callback contract that hands a fetched AgoraChannelToken back to whoever requested it.
 */
package os.imlive.miyin.pusher.listener;

import os.imlive.miyin.data.model.AgoraChannelToken;

/**
 * 获取声网token
 */
public interface OnVoiceAgoraTokenListener {
    void onAgoraChannelToken(AgoraChannelToken token);
}
