package os.imlive.miyin.ui.dynamic.widget.player

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.Surface
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource

/**
 * JZVideo playback engine on the Aliyun player: the posts' videos play through it. Player calls
 * run on the media thread; the player's reports go back to the Jzvd on the main thread, as
 * JZMediaSystem does. Rendering start is reported as MEDIA_INFO_VIDEO_RENDERING_START, which
 * moves the Jzvd into its playing state.
 */
class JZMediaAliyun(jzvd: Jzvd) : JZMediaInterface(jzvd) {

    private var aliPlayer: AliPlayer? = null

    override fun prepare() {
        release()
        mMediaHandlerThread = HandlerThread("JZVD")
        mMediaHandlerThread.start()
        mMediaHandler = Handler(mMediaHandlerThread.looper)
        handler = Handler(Looper.getMainLooper())
        val thread = mMediaHandlerThread
        mMediaHandler.post {
            val player = AliPlayerFactory.createAliPlayer(jzvd.context.applicationContext)
            synchronized(this) {
                if (mMediaHandlerThread !== thread) {
                    player.release()
                    thread.quit()
                    return@post
                }
                aliPlayer = player
            }
            player.setAutoPlay(true)
            player.setOnPreparedListener { handler.post { jzvd.onPrepared() } }
            player.setOnRenderingStartListener {
                handler.post { jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0) }
            }
            player.setOnVideoSizeChangedListener { width, height ->
                handler.post { jzvd.onVideoSizeChanged(width, height) }
            }
            player.setOnErrorListener { handler.post { jzvd.onError(1000, 1000) } }
            val source = UrlSource()
            source.setUri(jzvd.jzDataSource.currentUrl.toString())
            player.setDataSource(source)
            SAVED_SURFACE?.let { player.setSurface(Surface(it)) }
            player.prepare()
        }
    }

    fun setScaleMode(mode: IPlayer.ScaleMode) {
        aliPlayer?.setScaleMode(mode)
    }

    override fun start() {
        mMediaHandler?.post { aliPlayer?.start() }
    }

    override fun pause() {
        mMediaHandler?.post { aliPlayer?.pause() }
    }

    override fun isPlaying(): Boolean = jzvd.state == Jzvd.STATE_PLAYING

    override fun seekTo(time: Long) {
    }

    override fun release() {
        val thread = mMediaHandlerThread
        val player = synchronized(this) {
            mMediaHandlerThread = null
            aliPlayer.also { aliPlayer = null }
        } ?: return
        SAVED_SURFACE = null
        mMediaHandler?.post {
            player.setSurface(null)
            player.release()
            thread?.quit()
        }
    }

    override fun getCurrentPosition(): Long = 0

    override fun getDuration(): Long = 0

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
    }

    override fun setSpeed(speed: Float) {
    }

    override fun setSurface(surface: Surface?) {
        aliPlayer?.setSurface(surface)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface
            prepare()
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE!!)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
