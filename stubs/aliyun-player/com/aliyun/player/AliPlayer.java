// Stand-in for the Aliyun player SDK com.aliyun.player.AliPlayer (not served here; the real player is native code).
// It plays nothing and fetches nothing: prepare() reports onPrepared, and with auto-play on also onRenderingStart,
// on the main looper through the listeners the app set, so the app's code runs on; start() after a prepare without
// auto-play reports onRenderingStart. Display, scale mode and config are kept and otherwise ignored.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private PlayerConfig mConfig = new PlayerConfig();
    private UrlSource mSource;
    private ScaleMode mScaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private boolean mAutoPlay;
    private boolean mPrepared;
    private boolean mRendering;
    private boolean mReleased;
    private OnPreparedListener mOnPreparedListener;
    private OnRenderingStartListener mOnRenderingStartListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnInfoListener mOnInfoListener;
    private OnErrorListener mOnErrorListener;

    AliPlayer() {
    }

    public PlayerConfig getConfig() {
        return mConfig;
    }

    public void setConfig(PlayerConfig config) {
        if (config != null) {
            mConfig = config;
        }
    }

    public void setDataSource(UrlSource source) {
        mSource = source;
        mPrepared = false;
        mRendering = false;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void enableLog(boolean enable) {
    }

    public void enableHardwareDecoder(boolean enable) {
    }

    public void setScaleMode(ScaleMode mode) {
        mScaleMode = mode;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void redraw() {
    }

    public void prepare() {
        if (mReleased || mSource == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased || mSource == null) {
                    return;
                }
                mPrepared = true;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
                if (mAutoPlay) {
                    reportRenderingStart();
                }
            }
        });
    }

    public void start() {
        if (mPrepared && !mRendering) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    reportRenderingStart();
                }
            });
        }
    }

    private void reportRenderingStart() {
        if (mReleased || !mPrepared || mRendering) {
            return;
        }
        mRendering = true;
        if (mOnRenderingStartListener != null) {
            mOnRenderingStartListener.onRenderingStart();
        }
    }

    public void pause() {
    }

    public void stop() {
        mPrepared = false;
        mRendering = false;
    }

    public void release() {
        mReleased = true;
        mPrepared = false;
        mRendering = false;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        mOnRenderingStartListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }
}
