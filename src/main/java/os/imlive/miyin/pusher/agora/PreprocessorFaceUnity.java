package os.imlive.miyin.pusher.agora;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import os.imlive.miyin.filter.BeautyFilter;

/**
 * Runs each captured frame through the beauty filter before it goes to the engine. The filter's
 * work happens on one render thread; doGLAction queues work on that thread.
 */
public class PreprocessorFaceUnity {

    private final Context mContext;
    private BeautyFilter mBeautyFilter;
    private boolean mRenderEnable;
    private int mSkipFrames;
    private HandlerThread mRenderThread;
    private Handler mRenderHandler;

    public PreprocessorFaceUnity(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setBeautyFilter(BeautyFilter beautyFilter) {
        mBeautyFilter = beautyFilter;
    }

    public void setRenderEnable(boolean enable) {
        mRenderEnable = enable;
    }

    /**
     * Drops the next few frames, as after a camera switch when the first frames are still from
     * the old camera.
     */
    public void skipFrame() {
        mSkipFrames = 5;
    }

    /**
     * Frame hook: returns the texture to send on (the filter's output, or the input when
     * rendering is off or the frame is skipped).
     */
    public int onPreProcessFrame(byte[] data, int width, int height, int textureId) {
        if (mSkipFrames > 0) {
            mSkipFrames--;
            return textureId;
        }
        if (!mRenderEnable || mBeautyFilter == null) {
            return textureId;
        }
        return mBeautyFilter.onDrawFrame(data, width, height);
    }

    public synchronized void doGLAction(Runnable action) {
        if (mRenderHandler == null) {
            mRenderThread = new HandlerThread("FURender");
            mRenderThread.start();
            mRenderHandler = new Handler(mRenderThread.getLooper());
        }
        mRenderHandler.post(action);
    }

    /**
     * Stops rendering; a full release also lets the filter free its resources and ends the
     * render thread.
     */
    public synchronized void releaseFURender(boolean release) {
        mRenderEnable = false;
        if (release) {
            final BeautyFilter filter = mBeautyFilter;
            if (filter != null && mRenderHandler != null) {
                mRenderHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        filter.onDestroy();
                    }
                });
            } else if (filter != null) {
                filter.onDestroy();
            }
            if (mRenderThread != null) {
                mRenderThread.quitSafely();
                mRenderThread = null;
                mRenderHandler = null;
            }
        }
    }
}
