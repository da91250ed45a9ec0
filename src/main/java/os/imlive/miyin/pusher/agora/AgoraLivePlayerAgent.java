/*
 * Runs an audience-side Agora RTC session as a process-wide singleton that shows remote video
 * either in one full container or in a left/right pair. initLivePlayer must run first: it stores
 * the views and listener, builds the engine behind an event-handler proxy, and sets mIsInit, which
 * the control methods check before acting. destroyAgora tears the session down and resets state so
 * init can run again. joinChannel enters the channel with auto-subscribe off, so callers pick
 * streams with the subscribe methods and bind them with updateRemoteView or
 * updateRemoteViewLeftRight. Engine callbacks hop to the UI thread, where reported frame sizes
 * drive updateRemoteViewLayout and listener notifications.
 */
package os.imlive.miyin.pusher.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.VideoCanvas;

import java.util.Arrays;
import java.util.HashMap;

import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.event.VoiceSpeakingEvent;
import os.imlive.miyin.ui.live.manager.LiveLinkerManager;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Agora视频拉流代理类
 */
public class AgoraLivePlayerAgent implements RtcEngineEventHandler {

    public final String TAG = AgoraLivePlayerAgent.class.getSimpleName();

    /**
     * Host activity; the engine callbacks use it to post their work onto the UI thread, so
     * initLivePlayer must have set it before events arrive.
     */
    public FragmentActivity mContext = null;

    /**
     * Single-view container; updateRemoteViewLayout shows it and hides the pair container, while
     * updateRemoteViewLeftRight does the reverse, so each layout update leaves one of the two
     * visible.
     */
    public FrameLayout mFlRemoteView = null;
    public LinearLayout mLlRemoteViewLeftRight = null;
    public FrameLayout mFlRemoteViewLeft = null;
    public FrameLayout mFlRemoteViewRight = null;

    /**
     * Renderer surfaces are created once per initLivePlayer and then moved between containers
     * rather than recreated.
     */
    public SurfaceView mRemoteView = null;
    public SurfaceView mRemoteViewLeft = null;
    public SurfaceView mRemoteViewRight = null;
    /**
     * Slot 0 holds the left uid and slot 1 the right uid, with 0 meaning empty; init and destroy
     * write both keys, so they stay present.
     */
    public final HashMap<Integer, Long> mRemoteUidMap = new HashMap<>();

    public AgoraChannelToken mAgoraChannelToken = null;

    /**
     * True only between a completed initLivePlayer and the next destroyAgora; a failed engine
     * creation leaves it false.
     */
    public boolean mIsInit = false;

    public RtcEngine mRtcEngine = null;
    public RtcEngineEventHandlerProxy mRtcEventHandler = null;

    public PlayerListener mPlayerListener = null;

    /**
     * Uids bound to each view, 0 meaning none; the size callbacks compare incoming uids against
     * these to decide whether to relayout.
     */
    public long mRemoteUid = 0;
    public long mRemoteUidLeft = 0;
    public long mRemoteUidRight = 0;

    /**
     * First frame size seen for the single-view stream; 0x0 until known, and after that only a
     * report of the same size triggers a relayout.
     */
    public int mRemoteVideoWidth = 0;
    public int mRemoteVideoHeight = 0;

    //-1表示未知，0表示单人,1表示双人
    public int mCurrentLayoutMode = -1;


    /**
     * The instance is built when Holder is first loaded, which happens on the first getInstance
     * call, and the JVM's class initialization makes that one-time.
     */
    public static class Holder {
        public static final AgoraLivePlayerAgent INSTANCE = new AgoraLivePlayerAgent();
    }

    private AgoraLivePlayerAgent() {
    }

    /**
     * Does nothing if the proxy does not exist yet, so it must follow initRtcEngine.
     */
    private void addRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.addEventHandler(handler);
        }
    }

    public static AgoraLivePlayerAgent getInstance() {
        return Holder.INSTANCE;
    }

    private RtcEngine rtcEngine() {
        return mRtcEngine;
    }

    /**
     * Returns without creating anything when no token is held; otherwise the proxy is built first
     * because the engine receives it as its event handler, and creation failures are logged and
     * rethrown unchecked.
     */
    private void initRtcEngine(Context context) {
        if (mAgoraChannelToken == null) {
            return;
        }

        mRtcEventHandler = new RtcEngineEventHandlerProxy();
        try {
            mRtcEngine = RtcEngine.create(context, mAgoraChannelToken.getAppid(), mRtcEventHandler);
        } catch (Exception e) {
            LogUtil.e(TAG, "initRtcEngine: " + Log.getStackTraceString(e));
            throw new RuntimeException("Check the error.\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Dropping the proxy as well means the next initLivePlayer builds a fresh proxy along with a
     * fresh engine.
     */
    private void removeRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.removeEventHandler(handler);
            mRtcEventHandler = null;
        }
    }

    /**
     * 销毁声网连接
     */
    public void destroyAgora() {
        // Calling before init, or a second time in a row, does nothing.
        if (!mIsInit) {
            return;
        }

        if (rtcEngine() != null) {
            // Muting and the switch to audience run before mIsInit is cleared, because both
            // methods return early once it is false.
            publishLocalAudioStream(false);

            setClientRole(false);

            rtcEngine().leaveChannel();

            // The channel is left before the static destroy releases the engine the SDK created.
            RtcEngine.destroy();

            LogUtil.d(TAG, "destroyAgora:");
        }

        mRemoteUid = 0;
        mRemoteUidLeft = 0;
        mRemoteUidRight = 0;

        mRemoteVideoWidth = 0;
        mRemoteVideoHeight = 0;

        // Slots are reset to 0 rather than removed, so lookups by key keep finding entries.
        mRemoteUidMap.put(0, 0L);
        mRemoteUidMap.put(1, 0L);

        mCurrentLayoutMode = -1;

        mIsInit = false;

        // Runs last; it detaches this agent from the proxy and nulls the proxy.
        removeRtcHandler(this);
    }

    /**
     * 初始化Agora观众拉流
     */
    public void initLivePlayer(FragmentActivity context,
                               FrameLayout flRemoteView,
                               LinearLayout llRemoteViewLeftRight,
                               FrameLayout flRemoteViewLeft,
                               FrameLayout flRemoteViewRight,
                               AgoraChannelToken agoraChannelToken,
                               PlayerListener playerListener) {
        // Repeat calls are ignored until destroyAgora clears the flag, so views or a listener
        // passed in later are not picked up.
        if (mIsInit) {
            return;
        }

        LogUtil.d(TAG, "initLivePlayer:");

        mContext = context;
        mFlRemoteView = flRemoteView;
        mLlRemoteViewLeftRight = llRemoteViewLeftRight;
        mFlRemoteViewLeft = flRemoteViewLeft;
        mFlRemoteViewRight = flRemoteViewRight;

        mAgoraChannelToken = agoraChannelToken;
        mPlayerListener = playerListener;

        // Both containers start hidden; one is revealed only once a layout update knows which mode
        // applies.
        mFlRemoteView.setVisibility(View.GONE);

        mLlRemoteViewLeftRight.setVisibility(View.GONE);

        mRemoteUidMap.put(0, 0L);
        mRemoteUidMap.put(1, 0L);

        // Engine creation must come before addRtcHandler, which needs the proxy built here.
        initRtcEngine(context);

        addRtcHandler(this);

        rtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);

        // Joins as audience, the same role setClientRole(false) sets.
        rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);

        // 300 is the same level setRemoteAudioPlayEnable restores when enabling playback.
        rtcEngine().adjustPlaybackSignalVolume(300);

        rtcEngine().setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, 3);

        rtcEngine().enableVideo();

        // Speaker volumes are reported every 1000 ms, feeding onAudioVolumeIndication and its
        // VoiceSpeakingEvent posts.
        rtcEngine().enableAudioVolumeIndication(1000, 3, true);

        // Local capture stays off because this agent only renders remote video.
        rtcEngine().enableLocalVideo(false);

        mRemoteView = RtcEngine.CreateRendererView(mContext);

        mRemoteViewLeft = RtcEngine.CreateRendererView(mContext);
        mRemoteViewRight = RtcEngine.CreateRendererView(mContext);

        rtcEngine().setLogFilter(Constants.LOG_FILTER_INFO);

        mIsInit = true;
    }

    /**
     * 开始声网连接
     */
    public void joinChannel(AgoraChannelToken agoraChannelToken) {
        if (!mIsInit) {
            return;
        }
        if (agoraChannelToken == null) {
            LogUtil.e(TAG, "joinChannel: agoraChannelToken=null");
            return;
        }
        String username = agoraChannelToken.getUsername();
        // The username becomes the numeric uid, read as an unsigned 32-bit value.
        if (TextUtils.isEmpty(username) || !TextUtils.isDigitsOnly(username)) {
            LogUtil.e(TAG, "joinChannel: agoraChannelToken username illegal");
            return;
        }
        long uid;
        // A digit string too long for a long, such as twenty nines, throws here and maps to -1,
        // which the range check then rejects.
        try {
            uid = Long.parseLong(username);
        } catch (NumberFormatException e) {
            uid = -1;
        }
        // Example: 4294967295 passes, 4294967296 is rejected.
        if (uid < 0 || uid > 0xFFFFFFFFL) {
            LogUtil.e(TAG, "joinChannel: agoraChannelToken username illegal");
            return;
        }
        // The held token is replaced only after the username validates.
        mAgoraChannelToken = agoraChannelToken;

        LogUtil.d(TAG, "joinChannel: agoraChannelToken=" + mAgoraChannelToken);

        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
        // Nothing is pulled or sent automatically; remote streams flow only once
        // subscribeRemoteAudioStream or subscribeRemoteVideoStream unmutes a uid.
        channelMediaOptions.autoSubscribeAudio = false;
        channelMediaOptions.autoSubscribeVideo = false;
        channelMediaOptions.publishLocalAudio = false;
        channelMediaOptions.publishLocalVideo = false;

        // The int cast keeps the low 32 bits, so uids above 2147483647 become negative ints, e.g.
        // 4294967295 becomes -1.
        rtcEngine().joinChannel(mAgoraChannelToken.getToken(),
                mAgoraChannelToken.getChannel(),
                "",
                (int) uid,
                channelMediaOptions);
    }

    /**
     * 发布语音
     */
    public void publishLocalAudioStream(boolean publish) {
        if (!mIsInit) {
            return;
        }

        LogUtil.d(TAG, "publishLocalAudioStream: publish=" + publish);

        if (rtcEngine() != null) {
            // Muting is the inverse of publishing, so publish=false mutes the local audio stream.
            rtcEngine().muteLocalAudioStream(!publish);
        }
    }

    /**
     * 打开或关闭远程语音声音
     */
    public void setRemoteAudioPlayEnable(boolean enable) {
        if (!mIsInit) {
            return;
        }

        LogUtil.d(TAG, "setRemoteAudioPlayEnable: enable=" + enable);

        if (rtcEngine() != null) {
            // Enabling restores the init playback level of 300 and full mixing volume; disabling
            // drops both to 0 without unsubscribing any stream.
            rtcEngine().adjustPlaybackSignalVolume(enable ? 300 : 0);
            rtcEngine().adjustAudioMixingPlayoutVolume(enable ? 100 : 0);
        }
    }

    /**
     * 拉取或停止拉取指定远程用户的音频流
     */
    public void subscribeRemoteAudioStream(int uid, boolean subscribe) {
        if (!mIsInit) {
            return;
        }

        LogUtil.d(TAG, "subscribeRemoteAudioStream: uid=" + uid + " subscribe=" + subscribe);

        // Uid 0 and negative uids are skipped silently.
        if (rtcEngine() != null && uid > 0) {
            rtcEngine().muteRemoteAudioStream(uid, !subscribe);
        }
    }


    /**
     * 更新远程视频View
     */
    public void updateRemoteView(int uid) {
        if (!mIsInit) {
            return;
        }


        LogUtil.d(TAG, "updateRemoteView: uid=" + uid + " mRemoteUid=" + mRemoteUid + " linkerManagerUid=" + LiveLinkerManager.Companion.getInstance().getAnchorUid());

        // The uid is stored even when 0, so passing 0 clears the single binding without touching
        // the views.
        mRemoteUid = uid;

        if (mRemoteUid == 0) {
            return;
        }

        // Clearing the side uids lets onVideoSizeChanged, which skips uids equal to either side,
        // treat this stream as single.
        mRemoteUidLeft = 0;
        mRemoteUidRight = 0;


        // The surface may still sit in another container, and Android refuses to add a view that
        // already has a parent, so its old parent is emptied first.
        if (mFlRemoteView.getChildCount() > 0) {
            mFlRemoteView.removeAllViews();
        }

        if (mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }

        // Both z-order flags off keep the surface below other UI drawn in the window.
        mRemoteView.setZOrderOnTop(false);
        mRemoteView.setZOrderMediaOverlay(false);

        mFlRemoteView.addView(mRemoteView);

        // Visibility is not changed here; the single container is shown only when a size callback
        // runs updateRemoteViewLayout.
        rtcEngine().setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, (int) mRemoteUid));
    }

    /**
     * 更新远程视频左右View
     *
     * @param uid  uid
     * @param type 1表示右侧，其他表示左侧
     */
    public void updateRemoteViewLeftRight(int uid, int type) {
        if (!mIsInit) {
            return;
        }

        LogUtil.d(TAG, "updateRemoteViewLeftRight uid=" + uid + " type=" + type + " mRemoteUidLeft=" + mRemoteUidLeft + " mRemoteUidRight=" + mRemoteUidRight);

        // Type 1 targets the right slot and any other value the left; a uid of 0 is stored but
        // returns before the map or views change.
        if (type == 1) {
            mRemoteUidRight = uid;
            if (mRemoteUidRight == 0) {
                return;
            }
            mRemoteUidMap.put(1, mRemoteUidRight);
        } else {
            mRemoteUidLeft = uid;
            if (mRemoteUidLeft == 0) {
                return;
            }
            mRemoteUidMap.put(0, mRemoteUidLeft);
        }

        // Clearing the single uid stops onVideoSizeChanged from matching it, though the left uid
        // can still match in onRemoteVideoStats.
        mRemoteUid = 0;

        // The pair container is shown at once, unlike single mode, which waits for a frame size.
        mLlRemoteViewLeftRight.setVisibility(View.VISIBLE);
        mFlRemoteView.setVisibility(View.GONE);

        if (type == 1) {
            if (mFlRemoteViewRight.getChildCount() > 0) {
                mFlRemoteViewRight.removeAllViews();
            }

            // Same detach-before-add step as updateRemoteView.
            if (mRemoteViewRight.getParent() != null) {
                ((ViewGroup) mRemoteViewRight.getParent()).removeAllViews();
            }

            mRemoteViewRight.setZOrderOnTop(false);
            mRemoteViewRight.setZOrderMediaOverlay(false);

            mFlRemoteViewRight.addView(mRemoteViewRight);

            rtcEngine().setupRemoteVideo(new VideoCanvas(mRemoteViewRight, VideoCanvas.RENDER_MODE_HIDDEN, (int) mRemoteUidRight));
        } else {
            if (mFlRemoteViewLeft.getChildCount() > 0) {
                mFlRemoteViewLeft.removeAllViews();
            }

            if (mRemoteViewLeft.getParent() != null) {
                ((ViewGroup) mRemoteViewLeft.getParent()).removeAllViews();
            }

            mRemoteViewLeft.setZOrderOnTop(false);
            mRemoteViewLeft.setZOrderMediaOverlay(false);

            mFlRemoteViewLeft.addView(mRemoteViewLeft);

            rtcEngine().setupRemoteVideo(new VideoCanvas(mRemoteViewLeft, VideoCanvas.RENDER_MODE_HIDDEN, (int) mRemoteUidLeft));
        }
    }

    /**
     * 拉取或停止拉取指定远程用户的视频流
     */
    public void subscribeRemoteVideoStream(int uid, boolean subscribe) {
        if (!mIsInit) {
            return;
        }

        LogUtil.d(TAG, "subscribeRemoteVideoStream uid=" + uid + " subscribe=" + subscribe);

        if (rtcEngine() != null && uid > 0) {
            rtcEngine().muteRemoteVideoStream(uid, !subscribe);
        }
    }

    /**
     * 设置声网客户端模式
     */
    public void setClientRole(boolean publish) {
        if (!mIsInit) {
            return;
        }

        LogUtil.d(TAG, "setClientRole: broadcaster=" + publish);

        if (rtcEngine() != null) {
            rtcEngine().setClientRole(publish ? IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER : IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtil.d(TAG, "onJoinChannelSuccess: channel=" + channel + " uid=" + uid + " elapsed=" + elapsed);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtil.d(TAG, "onReJoinChannelSuccess: channel=" + channel + " uid=" + uid + " elapsed=" + elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // Callbacks are moved to the UI thread, where the update methods also write the uid fields
        // and the map, because they touch views.
        mContext.runOnUiThread(() -> {
            LogUtil.d(TAG, "onUserOffline uid=" + uid + " reason=" + reason + " mRemoteVideoWidth=" + mRemoteVideoWidth + " mRemoteVideoHeight=" + mRemoteVideoHeight + " mRemoteUid=" + mRemoteUid + " mRemoteUidLeft=" + mRemoteUidLeft + " mRemoteUidRight=" + mRemoteUidRight + " mode=" + LiveLinkerManager.Companion.getInstance().getMode() + " mCurrentLayoutMode=" + mCurrentLayoutMode);
            // Left is checked first; a uid matching neither side leaves the map unchanged, and the
            // side uid fields themselves are not cleared.
            if (uid == mRemoteUidLeft) {
                mRemoteUidMap.put(0, 0L);
            } else if (uid == mRemoteUidRight) {
                mRemoteUidMap.put(1, 0L);
            }
            LogUtil.d(TAG, "onUserOffline step2 mRemoteUidMap=" + mRemoteUidMap);
        });
    }

    @Override
    public void onAudioRouteChanged(int state) {
        LogUtil.d(TAG, "onAudioRouteChanged: state=" + state);
        if (state == 1) {
            if (rtcEngine() != null) {
                rtcEngine().setEnableSpeakerphone(true);
            }
        }
    }

    @Override
    public void onLocalVideoStateChanged(int state, int error) {
        LogUtil.d(TAG, "onLocalVideoStateChanged: state=" + state + " errCode=" + error);
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        LogUtil.d(TAG, "onRemoteVideoStateChanged: uid=" + uid + " state=" + state + " reason=" + reason + " elapsed=" + elapsed);
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        LogUtil.d(TAG, "onRemoteAudioStateChanged: uid=" + uid + " state=" + state + " reason=" + reason + " elapsed=" + elapsed);
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        LogUtil.d(TAG, "onLeaveChannel:");
    }

    @Override
    public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {

        // Arrays.asList wraps the engine's array as a fixed-size list view instead of copying it.
        mContext.runOnUiThread(() -> EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers))));

    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats LocalVideoStats) {
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats RemoteVideoStats) {
        mContext.runOnUiThread(() -> {
            if (RemoteVideoStats == null) {
                return;
            }

            // Only stats for the single uid or the left uid are logged, and only they can drive
            // the single layout below.
            if (RemoteVideoStats.uid == mRemoteUid || RemoteVideoStats.uid == mRemoteUidLeft) {
                LogUtil.d(TAG, "onRemoteVideoStats uid=" + RemoteVideoStats.uid + " width=" + RemoteVideoStats.width + " height=" + RemoteVideoStats.height + " mRemoteVideoWidth=" + mRemoteVideoWidth + " mRemoteVideoHeight=" + mRemoteVideoHeight + " mRemoteUid=" + mRemoteUid + " mRemoteUidLeft=" + mRemoteUidLeft + " mRemoteUidRight=" + mRemoteUidRight + " mode=" + LiveLinkerManager.Companion.getInstance().getMode() + " mCurrentLayoutMode=" + mCurrentLayoutMode + " receivedBitrate=" + RemoteVideoStats.receivedBitrate + " decoderOutputFrameRate=" + RemoteVideoStats.decoderOutputFrameRate + " rendererOutputFrameRate=" + RemoteVideoStats.rendererOutputFrameRate);
            }

            // Relayout runs only while the linker mode is 0 and the single layout has not been
            // applied; once updateRemoteViewLayout sets the mode to 0, later stats are ignored.
            if (LiveLinkerManager.Companion.getInstance().getMode() == 0 && mCurrentLayoutMode != 0) {
                if ((RemoteVideoStats.uid == mRemoteUid || RemoteVideoStats.uid == mRemoteUidLeft) && RemoteVideoStats.width > 0 && RemoteVideoStats.height > 0) {

                    LogUtil.w(TAG, "onRemoteVideoStats updateRemoteViewLayout begin");

                    // Example: a first report of 720x1280 is stored and applied, a later 720x1280
                    // reapplies, and 1280x720 is ignored until destroyAgora resets the size to 0.
                    if (mRemoteVideoWidth == 0 && mRemoteVideoHeight == 0) {
                        LogUtil.w(TAG, "onRemoteVideoStats updateRemoteViewLayout case1");
                        mRemoteVideoWidth = RemoteVideoStats.width;
                        mRemoteVideoHeight = RemoteVideoStats.height;
                        updateRemoteViewLayout();
                    } else if (mRemoteVideoWidth == RemoteVideoStats.width && mRemoteVideoHeight == RemoteVideoStats.height) {
                        LogUtil.w(TAG, "onRemoteVideoStats updateRemoteViewLayout case2");
                        updateRemoteViewLayout();
                    }
                }
            }
        });
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        mContext.runOnUiThread(() -> {
            LogUtil.d(TAG, "onVideoSizeChanged uid=" + uid + " width=" + width + " height=" + height + " rotation=" + rotation + " mRemoteVideoWidth=" + mRemoteVideoWidth + " mRemoteVideoHeight=" + mRemoteVideoHeight + " mRemoteUid=" + mRemoteUid + " mRemoteUidLeft=" + mRemoteUidLeft + " mRemoteUidRight=" + mRemoteUidRight + " mode=" + LiveLinkerManager.Companion.getInstance().getMode() + " mCurrentLayoutMode=" + mCurrentLayoutMode);

            // Only the single-view uid counts, and not when it also occupies a side slot; unlike
            // onRemoteVideoStats, this path is not gated by the layout mode.
            if (uid != mRemoteUidLeft && uid != mRemoteUidRight && uid == mRemoteUid) {
                if (mRemoteVideoWidth == 0 && mRemoteVideoHeight == 0) {
                    mRemoteVideoWidth = width;
                    mRemoteVideoHeight = height;
                    updateRemoteViewLayout();
                } else if (mRemoteVideoWidth == width && mRemoteVideoHeight == height) {
                    updateRemoteViewLayout();
                }

            }
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, int elapsed) {
        mContext.runOnUiThread(() -> LogUtil.d(TAG, "onFirstRemoteVideoDecoded: uid=" + uid + " width=" + width + " height=" + height + " elapsed=" + elapsed + " mRemoteVideoWidth=" + mRemoteVideoWidth + " mRemoteVideoHeight=" + mRemoteVideoHeight + " mRemoteUid=" + mRemoteUid + " mRemoteUidLeft=" + mRemoteUidLeft + " mRemoteUidRight=" + mRemoteUidRight + " mode=" + LiveLinkerManager.Companion.getInstance().getMode() + " mCurrentLayoutMode=" + mCurrentLayoutMode));
    }

    @Override
    public void onError(int err) {
        LogUtil.d(TAG, "onError: err=" + err);
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        LogUtil.d(TAG, "onRtmpStreamingStateChanged: url=" + url + " state=" + state + " errCode=" + errCode);
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        LogUtil.d(TAG, "onChannelMediaRelayStateChanged: state=" + state + " code=" + code);
    }

    @Override
    public void onChannelMediaRelayEvent(int code) {
        LogUtil.d(TAG, "onChannelMediaRelayEvent: code=" + code);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogUtil.d(TAG, "onUserJoined uid=" + uid + " elapsed=" + elapsed + " mRemoteUidMap=" + mRemoteUidMap);
    }

    /**
     * 更新左右模式布局
     */
    public void updateRemoteViewLeftRightLayout(int type) {
        if (!mIsInit) {
            return;
        }

        LogUtil.d(TAG, "updateRemoteViewLeftRightLayout type=" + type);

        // Example: a 1080-pixel-wide screen gives 1080 * 3 / 4 = 810, the same 4:3 height that
        // updateRemoteViewLeftRightChanged reports.
        int layoutHeight = DensityUtil.getScreenWidth() * 3 / 4;

        if (type == 1) {
            // Needs layout params, which the surface gets when updateRemoteViewLeftRight adds it
            // to its container, so that call must come first for this side.
            ViewGroup.LayoutParams layoutParams = mRemoteViewRight.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = layoutHeight;
            mRemoteViewRight.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mRemoteViewLeft.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = layoutHeight;
            mRemoteViewLeft.setLayoutParams(layoutParams);
        }
    }

    /**
     * 更新远程视频布局
     */
    private void updateRemoteViewLayout() {
        LogUtil.d(TAG, "updateRemoteViewLayout: mRemoteVideoWidth=" + mRemoteVideoWidth + " mRemoteVideoHeight=" + mRemoteVideoHeight + " mRemoteUid=" + mRemoteUid + " linkerManagerUid=" + LiveLinkerManager.Companion.getInstance().getAnchorUid());

        // Does nothing until the surface is in a container, so updateRemoteView must have run
        // first.
        if (mRemoteView.getParent() != null) {
            ViewGroup.LayoutParams layoutParams = mRemoteView.getLayoutParams();

            // Landscape frames take full width with a height scaled by aspect ratio; example:
            // 1280x720 on a 1080-wide screen gives 1080 * 720 / 1280 = 607 after integer division.
            // Portrait or square frames fill the parent.
            if (mRemoteVideoWidth > mRemoteVideoHeight) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                // If either side is 0, the height falls back to filling the parent instead of
                // dividing.
                if (mRemoteVideoWidth > 0 && mRemoteVideoHeight > 0) {
                    layoutParams.height = (DensityUtil.getScreenWidth() * mRemoteVideoHeight) / mRemoteVideoWidth;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            mRemoteView.setLayoutParams(layoutParams);

            mLlRemoteViewLeftRight.setVisibility(View.GONE);
            mFlRemoteView.setVisibility(View.VISIBLE);

            if (mPlayerListener != null) {
                mPlayerListener.onRemoteVideoSizeChanged(mRemoteVideoWidth, mRemoteVideoHeight, 0);
            }

            // Mode 0 stops onRemoteVideoStats from running this layout again.
            mCurrentLayoutMode = 0;
        }
    }

    /**
     * 更新寬高变化
     */
    public void updateRemoteViewLeftRightChanged() {
        if (!mIsInit) {
            return;
        }
        // The mode is set before the listener check, so it changes even when there is no listener;
        // setting 1 also reopens the onRemoteVideoStats relayout path while the linker mode is 0.
        mCurrentLayoutMode = 1;

        if (mPlayerListener == null) {
            return;
        }

        // Reports the screen width and the 4:3 height used for each side view.
        mPlayerListener.onRemoteVideoSizeChanged(DensityUtil.getScreenWidth(), DensityUtil.getScreenWidth() * 3 / 4, 1);
    }

    /**
     * Told the size after each layout change: the raw frame size in single mode, or the
     * screen-based 4:3 size in pair mode.
     */
    public interface PlayerListener {
        /**
         * @param type 0表示单人，1表示左右布局
         */
        void onRemoteVideoSizeChanged(int width, int height, int type);
    }

}
