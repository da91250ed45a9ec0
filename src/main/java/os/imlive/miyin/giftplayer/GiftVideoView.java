/*
 * Wraps a TextureView and one MediaPlayer at a time. setVideoFromSD drops any current player,
 * creates a new one and prepares it asynchronously; the prepared, completion and error callbacks
 * act only if their player is still the current one. The Surface comes from the TextureView's
 * callbacks, so it is attached either when the player is created or later in
 * onSurfaceTextureAvailable, whichever happens second. release clears mediaPlayer before releasing
 * the player, so late callbacks from an old player are ignored.
 */
package os.imlive.miyin.giftplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Plays a gift or mount video (an mp4 already downloaded to local storage) once, over the room.
 * The started listener fires when playback begins; the ended listener fires when it completes,
 * and also when the file can't be played, so the caller's animation queue always moves on.
 * Both callbacks run on the main thread, after setVideoFromSD has returned.
 */
public class GiftVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public interface OnVideoStartedListener {
        void onVideoStarted();
    }

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private OnVideoStartedListener onVideoStartedListener;
    private OnVideoEndedListener onVideoEndedListener;

    public GiftVideoView(Context context) {
        this(context, null);
    }

    public GiftVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        // Not opaque, so transparent parts of the video frame let the room beneath show through.
        textureView.setOpaque(false);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setOnVideoStartedListener(OnVideoStartedListener listener) {
        this.onVideoStartedListener = listener;
    }

    public void setOnVideoEndedListener(OnVideoEndedListener listener) {
        this.onVideoEndedListener = listener;
    }

    /** Plays the video file at path from its start; a video still playing is dropped first. */
    public void setVideoFromSD(String path) {
        release();
        MediaPlayer player = new MediaPlayer();
        // Stored before the listeners are set so that their identity checks compare against this
        // player.
        mediaPlayer = player;
        try {
            player.setDataSource(path);
            if (surface != null) {
                player.setSurface(surface);
            }
            player.setOnPreparedListener(mp -> {
                // A player replaced by a later call or by stop no longer matches mediaPlayer, so
                // its late prepare does not start it.
                if (mp != mediaPlayer) return;
                mp.start();
                if (onVideoStartedListener != null) {
                    onVideoStartedListener.onVideoStarted();
                }
            });
            player.setOnCompletionListener(mp -> {
                if (mp == mediaPlayer) finish();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                if (mp == mediaPlayer) finish();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            // setDataSource can throw on a missing or unreadable file. Posting finish keeps the
            // ended listener from running inside this call, and the identity check skips it if
            // another video was started in the meantime.
            mainHandler.post(() -> {
                if (player == mediaPlayer) finish();
            });
        }
    }

    /** Stops playback without calling the ended listener. */
    public void stop() {
        release();
    }

    private void finish() {
        release();
        if (onVideoEndedListener != null) {
            onVideoEndedListener.onVideoEnded();
        }
    }

    private void release() {
        MediaPlayer player = mediaPlayer;
        // Cleared first so that any callback already queued for this player fails its identity
        // check.
        mediaPlayer = null;
        if (player != null) {
            try {
                // stop throws IllegalStateException in some states, for example before prepare
                // completes; it is ignored because release follows anyway.
                player.stop();
            } catch (Exception ignored) {
            }
            player.release();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true tells the TextureView it may release the SurfaceTexture now, after the
        // Surface built on it was released above.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
