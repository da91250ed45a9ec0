/*
 * Wraps one AliPlayer for live streams and registers itself as that player's rendering-start,
 * error and video-size listener. The constructor sets up the network timeout, retries, hardware
 * decoding, fill scaling and silent logs. play gives the player a URL and prepares it with
 * auto-play on, so playback begins without start; start, pause and stop pass straight through.
 * Rendering start and errors set the shared LivePlayerStateLiveData to PLAY_SUCCESS or PLAY_FAIL,
 * while the optional OnRenderingStartListener and PlayListener are told of rendering start and
 * size changes. setDisplay ties video output to a SurfaceHolder's lifecycle, and release stops and
 * frees the player.
 */
package os.imlive.miyin.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import os.imlive.miyin.data.model.LivePlayerState;
import os.imlive.miyin.data.model.manager.LivePlayerStateLiveData;

public class LivePlayer implements IPlayer.OnRenderingStartListener, IPlayer.OnErrorListener, IPlayer.OnVideoSizeChangedListener {

    public AliPlayer mPlayer;
    public OnRenderingStartListener mOnRenderingStartListener;
    public PlayListener mPlayListener;

    public LivePlayer(Context context) {
        // 创建播放器
        mPlayer = AliPlayerFactory.createAliPlayer(context);
        // Reads the current config, changes it, then writes it back on the next step; the edits
        // take effect only through setConfig.
        PlayerConfig config = mPlayer.getConfig();
        // 网络超时时间，单位ms
        config.mNetworkTimeout = 1000;
        // 网络重试次数
        config.mNetworkRetryCount = 5;
        mPlayer.setConfig(config);
        mPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (infoBean.getCode() == InfoCode.SwitchToSoftwareVideoDecoder) {
                }
            }
        });
        // These registrations route player events into the overrides below, so events reach the
        // callers' listeners only through this object.
        mPlayer.setOnVideoSizeChangedListener(this);
        mPlayer.enableLog(false);
        mPlayer.enableHardwareDecoder(true);
        mPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL);
        mPlayer.setOnRenderingStartListener(this);
        mPlayer.setOnErrorListener(this);
    }

    @Override
    public void onRenderingStart() {
        // The shared state is set before the optional listener runs, so observers of the state
        // hear of success even when no listener is set.
        LivePlayerStateLiveData.getInstance().setState(LivePlayerState.PLAY_SUCCESS);
        if (mOnRenderingStartListener != null) {
            mOnRenderingStartListener.onRenderingStart();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Only the shared state is updated on error; neither listener is told.
        LivePlayerStateLiveData.getInstance().setState(LivePlayerState.PLAY_FAIL);
    }

    public void release() {
        mPlayer.stop();
        mPlayer.release();
    }

    /**
     * 播放
     *
     * @param url
     */
    public void play(String url) {
        // An empty or null URL returns at once, leaving the current source and playback unchanged.
        if (TextUtils.isEmpty(url)) return;
        // 设置视频数据源。直播时为mUrl。
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        mPlayer.setDataSource(urlSource);
        // 设置准备完成自动播放。
        mPlayer.setAutoPlay(true);
        // 准备播放器。
        mPlayer.prepare();
    }

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void stop() {
        mPlayer.stop();
    }

    /**
     * The surface is attached only when surfaceCreated fires for this callback, so call this
     * before the surface exists; a surface that is already created does not replay that event.
     */
    public void setDisplay(SurfaceHolder holder) {
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                mPlayer.setDisplay(holder);
                mPlayer.redraw();
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
                Log.e("kwansize1", "width" + width + "height" + height);
                mPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Detaching on destroy stops the player from drawing to a surface that no longer
                // exists.
                mPlayer.setDisplay(null);
            }
        });
    }

    /**
     * A value of 1 stretches the video to fill the view; any other value, such as 0 or 2, keeps
     * the aspect ratio and crops. The redraw shows the new mode on the current frame.
     */
    public void setScaleMode(int fillView) {
        if (fillView == 1) {
            mPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL);
        } else {
            mPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        }
        mPlayer.redraw();
    }

    /**
     * A later call replaces the earlier listener, and passing null stops the callbacks.
     */
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        mOnRenderingStartListener = listener;
    }

    public interface OnRenderingStartListener {
        void onRenderingStart();
    }

    public interface PlayListener {
        void onVideoSizeChanged(int width, int height);
    }

    /**
     * Size changes are forwarded only when a PlayListener has been set.
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        Log.e("kwansize2", "width" + width + "height" + height);
        if (mPlayListener != null) {
            mPlayListener.onVideoSizeChanged(width, height);
        }
    }

    public void setPlayListener(PlayListener playListener) {
        mPlayListener = playListener;
    }
}
