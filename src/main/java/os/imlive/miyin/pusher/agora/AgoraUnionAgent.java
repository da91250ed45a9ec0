/*
 * Wraps one process-wide Agora RtcEngine for a live room. initLivePusher creates the engine and
 * registers this object as its event handler. joinChannel joins as a broadcaster, and destoryAgora
 * tears everything down. Callbacks that change shared fields such as mRemoteUidList,
 * mVideoWidth/mVideoHeight and mCurrentRemoteAnchorUid post that work to the activity's UI thread.
 * changeRemoteView puts the single SurfaceView into the parent FrameLayout for one remote uid;
 * later size callbacks for that uid resize it through setRemoteViewParams, which then notifies
 * AgoraStatusListener. Call initLivePusher first, because many methods use rtcEngine() without a
 * null check.
 */
package os.imlive.miyin.pusher.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.event.VoiceSpeakingEvent;
import os.imlive.miyin.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements RtcEngineEventHandler so the proxy created in initRtcEngine can forward engine events
 * here; the single instance is reached through getInstance.
 */
public class AgoraUnionAgent implements RtcEngineEventHandler {
    public static final String TAG = AgoraUnionAgent.class.getSimpleName();

    public FragmentActivity mContext;
    public RtcEngine mRtcEngine;
    public RtcEngineEventHandlerProxy mRtcEventHandler;

    /**
     * The three fields below are reset by initLivePusher; mIsVoiceNow decides whether volume
     * reports are posted, and exitVoice clears it.
     */
    public boolean mIsPKNow = false;
    public boolean mIsVoiceNow = false;
    public int mLocalUid = 0;

    /**
     * Maps a uid to itself; joinChannelSuccess adds only the local uid.
     */
    public HashMap<Integer, Integer> mUserList = new HashMap<>();
    /**
     * Remote uids in join order, added by onUserJoined and removed by onUserOffline; a uid that
     * joins twice without going offline is stored twice, and one offline event removes one copy.
     */
    public ArrayList<Integer> mRemoteUidList = new ArrayList<>();
    public AgoraChannelToken mAgoraChannelToken;
    /**
     * True only between the end of initLivePusher and the start of destoryAgora.
     */
    public boolean isInit = false;
    /**
     * surfaceView 放在FrameLayout里面显示
     */
    public FrameLayout mFlLiveUnionParent = null;
    /**
     * surfaceView
     */
    public SurfaceView mRemoteView = null;
    /**
     * 横屏视频时的顶部边距
     */
    public int mLandscapeTopMargin = DensityUtil.dp2px(153);
    /**
     * 声网状态监听
     */
    public AgoraStatusListener mAgoraStatusListener = null;
    /**
     * Last reported size of the rendered remote stream; 0 means unknown, and setRemoteViewParams
     * then hides the parent.
     */
    public int mVideoWidth = 0;
    public int mVideoHeight = 0;
    /**
     * Unsigned form of the uid being rendered, so it is compared with uid & 0xFFFFFFFFL;
     * clearRemoteView sets it to 0.
     */
    public long mCurrentRemoteAnchorUid = 0;

    /**
     * The nested holder class is loaded on the first getInstance call, and JVM class
     * initialization makes that creation happen exactly once.
     */
    public static class Holder {
        public static final AgoraUnionAgent INSTANCE = new AgoraUnionAgent();
    }

    private AgoraUnionAgent() {
    }

    public static AgoraUnionAgent getInstance() {
        return AgoraUnionAgent.Holder.INSTANCE;
    }

    /**
     * Without a token no engine is created, so the rtcEngine() calls that follow in initLivePusher
     * need the caller to pass a non-null token.
     */
    private void initRtcEngine(Context context) {
        if (mAgoraChannelToken == null) {
            return;
        }
        mRtcEventHandler = new RtcEngineEventHandlerProxy();
        try {
            mRtcEngine = RtcEngine.create(context, mAgoraChannelToken.getAppid(), mRtcEventHandler);
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            // An unchecked exception stops initLivePusher here instead of letting it continue with
            // no engine.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * 加入channel成功后的操作
     *
     * @param uid
     * @return
     */
    private Boolean joinChannelSuccess(int uid) {
        // Runs on the UI thread from onJoinChannelSuccess, so the local uid is stored once the
        // join has been confirmed.
        mLocalUid = uid;
        mUserList.put(mLocalUid, mLocalUid);
        // 设置推流地址
        setPushUrl();
        return true;
    }

    private void addRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null)
            mRtcEventHandler.addEventHandler(handler);
    }

    private void removeRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.removeEventHandler(handler);
            // Drops the proxy as well, so the next initLivePusher builds a fresh proxy bound to
            // the new engine.
            mRtcEventHandler = null;
        }
    }

    // 设置频道模式
    private void setChannelProfile() {
        rtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
    }

    public RtcEngine rtcEngine() {
        return mRtcEngine;
    }


    /**
     * 开启声网
     *
     * @param context
     * @param token
     * @param flLiveUnionParent
     * @param landscapeTopMargin
     */
    public void initLivePusher(FragmentActivity context, AgoraChannelToken token, FrameLayout flLiveUnionParent, int landscapeTopMargin) {
        // Resets all room state before the engine exists, so events from an earlier session cannot
        // mix into the new lists. The room starts in voice mode with PK off.
        mContext = context;
        mAgoraChannelToken = token;
        mFlLiveUnionParent = flLiveUnionParent;
        mLandscapeTopMargin = landscapeTopMargin;
        mUserList.clear();
        mRemoteUidList.clear();
        mIsVoiceNow = true;
        mIsPKNow = false;
        // Create RTC client instance
        initRtcEngine(context);
        // Must come after initRtcEngine, because the proxy this registers into is created there.
        addRtcHandler(this);
        // The broadcaster role set next applies only in the live-broadcasting profile, so the
        // profile is set first.
        setChannelProfile();
        rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        // Enable video module
        rtcEngine().enableVideo();
        // The single renderer view is made once per init and reused by every changeRemoteView
        // call.
        mRemoteView = RtcEngine.CreateRendererView(mContext);
        rtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Asks for volume reports every 2000 ms, which arrive in onAudioVolumeIndication.
        rtcEngine().enableAudioVolumeIndication(2000, 3, true);
        rtcEngine().setLogFilter(Constants.LOG_FILTER_INFO);
        rtcEngine().adjustPlaybackSignalVolume(300);
        rtcEngine().setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, 3);
        isInit = true;
    }

    public void joinChannel(String token, String channel) {
        // Token and channel are read from mAgoraChannelToken. The username is the numeric uid:
        // parsed as a long, then narrowed to int, so 4000000000 becomes -294967296, which the
        // engine reads as the same unsigned value. A non-numeric username throws
        // NumberFormatException; an empty one skips the join.
        String username = mAgoraChannelToken.getUsername();
        if (!(TextUtils.isEmpty(username))) {
            ChannelMediaOptions mChannelMediaOptions = new ChannelMediaOptions();
            // Remote audio and video are not subscribed on join.
            mChannelMediaOptions.autoSubscribeAudio = false;
            mChannelMediaOptions.autoSubscribeVideo = false;
            rtcEngine().joinChannel(mAgoraChannelToken.getToken(),
                    mAgoraChannelToken.getChannel(),
                    "", (int) Long.parseLong(username),
                    mChannelMediaOptions);
        }
    }


    /**
     * 离开频道
     */
    public void destoryAgora() {
        // isInit is cleared first. Preview is stopped before leaving, and the static destroy
        // releases the engine; after mRtcEngine is nulled, the methods guarded by rtcEngine() !=
        // null do nothing.
        isInit = false;
        mVideoWidth = 0;
        mVideoHeight = 0;
        if (rtcEngine() != null) {
            rtcEngine().stopPreview();
        }
        if (rtcEngine() != null) {
            rtcEngine().leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        removeRtcHandler(this);
        // Clearing these stops the singleton from keeping the activity, its views and the listener
        // alive; a new initLivePusher and setAgoraStatusListener are needed before reuse.
        mContext = null;
        mFlLiveUnionParent = null;
        mRemoteView = null;
        mAgoraStatusListener = null;
    }

    public void onPause(boolean isPause) {

    }

    public void onResume(boolean isResume) {
        if (isResume) {
            if (mIsPKNow) {
                setPushUrl();
            } else if (mIsVoiceNow) {
                setPushUrl();
            } else {
                setPushUrl();
            }
        }
    }

    /**
     * 设置推流地址
     */
    public void setPushUrl() {

    }

    public void removePushUrl(String uidOfPKRight) {
        // Calls the engine without a null check, so it needs a live engine.
        rtcEngine().removePublishStreamUrl(uidOfPKRight);
    }

    /**
     * 移除推流地址
     */
    public void removePushUrl() {
    }


    /**
     * 退出场景
     */
    public void exitVoice() {
        setPushUrl();
        // Clearing the list and the voice flag stops volume events from being posted after leaving
        // the voice scene.
        mRemoteUidList.clear();
        mIsVoiceNow = false;
    }

    public void muteLocalVideoStream(boolean isStop) {
        if (rtcEngine() != null) {
            // Passing true stops sending local video; false resumes it.
            rtcEngine().muteLocalVideoStream(isStop);
        }
    }

    public void setLocalVolumeMute(boolean isVolumeMute) {
        if (rtcEngine() != null) {
            if (isVolumeMute) {
                // Muting silences both remote voices and the mixing playout.
                rtcEngine().adjustPlaybackSignalVolume(0);
                rtcEngine().adjustAudioMixingPlayoutVolume(0);
            } else {
                // 300 matches the level set in initLivePusher, so unmuting returns to the starting
                // volume. Mixing playout takes at most 100.
                rtcEngine().adjustPlaybackSignalVolume(300);
                rtcEngine().adjustAudioMixingPlayoutVolume(100);
            }
        }
    }

    // 说话声浪
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (mIsVoiceNow) {
            // Runs on the thread that delivers the callback, not the UI thread; each EventBus
            // subscriber's thread mode decides where it is handled.
            EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
        }
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        Log.d(TAG, "onChannelMediaRelayStateChanged: state" + state + " code" + code);
    }

    @Override
    public void onError(int err) {
        Log.d(TAG, "onError: " + err);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Masking with 0xFFFFFFFFL reads the int uid as unsigned, so -1 is logged as 4294967295,
        // matching how uids are stored in mCurrentRemoteAnchorUid.
        Log.d(TAG, "onFirstRemoteVideoDecoded_uid: " + (uid & 0xFFFFFFFFL));
        if (mContext != null) {
            mContext.runOnUiThread(() -> {
                // Only the stream being rendered updates the stored size; frames from other uids
                // are ignored.
                if ((uid & 0xFFFFFFFFL) == mCurrentRemoteAnchorUid) {
                    mVideoWidth = width;
                    mVideoHeight = height;
                    setRemoteViewParams();
                }
            });
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // A null mContext means destoryAgora has run, so the join result is dropped.
        if (mContext != null) {
            mContext.runOnUiThread(() -> {
                Log.d(TAG, "onJoinChannelSuccess_onJoinChannelSuccess channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
                joinChannelSuccess(uid);
            });

        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        Log.d(TAG, "onLeaveChannel: ");
    }

    @Override
    public void onLocalVideoStateChanged(int state, int errCode) {
        Log.d(TAG, "onLocalVideoStateChanged_state:" + state + " errCode" + errCode);
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        if (stats == null) return;
        Log.d(TAG, "onLocalVideoStats:encodedBitrate:" + stats.encodedBitrate + "--sentBitrate:" + stats.sentBitrate + "--sentFrameRate:" + stats.sentFrameRate + "--targetBitrate:" + stats.targetBitrate + "--targetFrameRate:" + stats.targetFrameRate + "--captureFrameRate:" + stats.captureFrameRate);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        Log.d(TAG, "onReJoinChannelSuccess_channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        Log.d(TAG, "onRemoteVideoStateChanged_uid: " + (uid & 0xFFFFFFFFL) + "state" + state + "reason" + reason + "elapsed" + elapsed);
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        Log.d(TAG, "onRtmpStreamingStateChanged_url:" + url + " state:" + state + " errCode" + errCode);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        Log.d(TAG, "onUserJoined_uid: " + (uid & 0xFFFFFFFFL)+mIsVoiceNow);
        if (mContext == null) {
            return;
        }
        mContext.runOnUiThread(() -> {
            // Runs on the UI thread, like the removal in onUserOffline, so both changes to the
            // list happen on one thread.
            mRemoteUidList.add(uid);
            setPushUrl();
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (mContext == null) {
            return;
        }
        mContext.runOnUiThread(() -> {
            Log.d(TAG, "onUserOffline_uid: " + (uid & 0xFFFFFFFFL) + " reason: " + reason);
            Log.d(TAG, "onUserOffline_uidRemote: " + mRemoteUidList.toString());
            if (mRemoteUidList.contains(uid)) {
                // The cast selects remove(Object); with a plain int, uid 3 would instead remove
                // the element at index 3.
                mRemoteUidList.remove((Integer) uid);
            }
        });
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        Log.d(TAG, "onVideoSizeChanged: uid" + uid + " width" + width+ " height" + height+ " rotation" + rotation);
        if (mContext != null) {
            mContext.runOnUiThread(() -> {
                // Same unsigned comparison as in onFirstRemoteVideoDecoded, so a resolution change
                // mid-stream resizes only the current anchor's view.
                if (mCurrentRemoteAnchorUid == (uid & 0xFFFFFFFFL)) {
                    mVideoWidth = width;
                    mVideoHeight = height;
                    setRemoteViewParams();
                }
            });
        }
    }


    @Override
    public void onAudioRouteChanged(int routing) {
        if (routing == 1) {
            if (rtcEngine() != null) {
                rtcEngine().setEnableSpeakerphone(true);
            }
        }
    }

    @Override
    public void onChannelMediaRelayEvent(int code) {
        Log.d(TAG, "onChannelMediaRelayEvent_code:" + code);
    }


    /**
     * 根据远端视频尺寸设置渲染视图
     *
     */
    private void setRemoteViewParams() {
        Log.e(TAG, "setRemoteViewParams currentUid=" + mCurrentRemoteAnchorUid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        // Returns early until changeRemoteView has attached the view to a parent, because there is
        // nothing to lay out before then.
        if (mRemoteView == null) {
            return;
        }
        if (mRemoteView.getParent() == null) {
            return;
        }
        try {
            // The cast needs FrameLayout params, which changeRemoteView always sets; any failure
            // here is caught below and the listener is not called.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRemoteView.getLayoutParams();
            if (mFlLiveUnionParent != null) {
                if (mVideoWidth > 0 && mVideoHeight > 0) {
                    mFlLiveUnionParent.setVisibility(View.VISIBLE);
                    if (mVideoWidth > mVideoHeight) {
                        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        // A landscape stream fills the screen width and keeps its aspect ratio:
                        // screen width 1080 with 1280x720 video gives 1080*720/1280 = 607 (integer
                        // division), placed below the top margin. A portrait or square stream
                        // fills the parent.
                        layoutParams.height = DensityUtil.getScreenWidth() * mVideoHeight / mVideoWidth;
                        layoutParams.topMargin = mLandscapeTopMargin;
                    } else {
                        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.topMargin = 0;
                    }
                } else {
                    mFlLiveUnionParent.setVisibility(View.GONE);
                }
            }
            mRemoteView.setLayoutParams(layoutParams);

            // Notified on every resize, including with width and height 0 when the size is still
            // unknown.
            if (mAgoraStatusListener != null) {
                mAgoraStatusListener.onVideoRenderStart(mCurrentRemoteAnchorUid, mVideoWidth, mVideoHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置当前远端渲染uid
     *
     * @param uid
     */
    public void changeRemoteView(long uid) {
        Log.e(TAG, "setRemotePkRightView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        // Needs an initialized engine and view, so calls before initLivePusher or after
        // destoryAgora do nothing.
        if (mRtcEngine == null || mRemoteView == null) {
            return;
        }
        mCurrentRemoteAnchorUid = uid;
        if (mFlLiveUnionParent != null && mFlLiveUnionParent.getChildCount() > 0) {
            mFlLiveUnionParent.removeAllViews();
        }

        // The SurfaceView must leave its old parent before addView, otherwise addView throws
        // IllegalStateException.
        if (mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = 0;
        if (mFlLiveUnionParent != null) {
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                mFlLiveUnionParent.setVisibility(View.VISIBLE);
                if (mVideoWidth > mVideoHeight) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.getScreenWidth() * mVideoHeight / mVideoWidth);
                    layoutParams.topMargin = mLandscapeTopMargin;
                }
            } else {
                mFlLiveUnionParent.setVisibility(View.GONE);
            }
        }
        // Keeps the surface behind the window, so views drawn over the parent stay visible.
        mRemoteView.setZOrderOnTop(false);
        mRemoteView.setZOrderMediaOverlay(false);
        mRemoteView.setLayoutParams(layoutParams);
        if (mFlLiveUnionParent != null) {
            mFlLiveUnionParent.addView(mRemoteView);
        }

        // The long uid is narrowed back to the signed int the engine uses; hidden mode crops the
        // video to fill the view.
        rtcEngine().setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, (int) uid));
        // Applies the size already stored; the next size callback for this uid replaces it and
        // lays the view out again.
        setRemoteViewParams();
    }

    public void clearRemoteView(long uid) {
        Log.e(TAG, "clearRemoteView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        if (mRtcEngine == null || mRemoteView == null) {
            return;
        }
        // Resetting to 0 means later size callbacks for the old uid no longer match. The stored
        // width and height are kept.
        mCurrentRemoteAnchorUid = 0;
        if (mFlLiveUnionParent != null) {
            mFlLiveUnionParent.setVisibility(View.GONE);
        }
        // A null view unbinds rendering for this uid before the view leaves its parent.
        mRtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, (int) uid));
        if (mFlLiveUnionParent != null && mFlLiveUnionParent.getChildCount() > 0) {
            mFlLiveUnionParent.removeAllViews();
        }
        if (mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }


    }

    public void setLocalMike(boolean mike) {
        if (rtcEngine() != null) {
            // true stops sending local audio; false resumes it.
            rtcEngine().muteLocalAudioStream(mike);
        }
    }

    public void muteRemoteAudioStream(long uid, boolean muteStatus) {
        Log.e("AgoraVoiceRoomAgent", "muteRemoteAudioStream uid:" + uid + "mute:" + muteStatus);
        if (rtcEngine() != null) {
            // Narrowed to int in the same way as changeRemoteView.
            rtcEngine().muteRemoteAudioStream((int) uid, muteStatus);
        }
    }

    public void muteRemoteVideoStream(long uid, boolean muteStatus) {
        Log.e("AgoraVoiceRoomAgent", "muteRemoteAudioStream uid:" + uid + "mute:" + muteStatus);
        if (rtcEngine() != null) {
            rtcEngine().muteRemoteVideoStream((int) uid, muteStatus);
        }
    }


    /**
     * 设置声网状态监听
     *
     * @param listener
     */
    public void setAgoraStatusListener(AgoraStatusListener listener) {
        // destoryAgora clears this, so the listener must be set again after each initLivePusher.
        this.mAgoraStatusListener = listener;
    }


    /**
     * 向上层回调渲染状态
     */
    public interface AgoraStatusListener {
        /**
         * Called on the UI thread from setRemoteViewParams with the unsigned uid; width and height
         * are 0 when the size is unknown.
         */
        void onVideoRenderStart(long uid, int width, int height);
    }

    public interface OnAgoraLivePushListener {

        /**
         * 推流成功回调
         */
        void onAgoraLivePushSuccess();

        /**
         * 推流状态回调
         *
         * @param state
         */
        void onAgoraLivePushState(int state);

        /**
         * 退出PK回调
         */
        void onAgoraLiveExitPK();
    }
}
