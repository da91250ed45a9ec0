/*
 * Plays one video in a slide-to-dismiss page, taking the path, start position and video size from
 * the launching intent's extras. initViews sets up the JzvdStdRv player with the Aliyun engine,
 * loads a poster image from the same path, starts playback with a pending seek, and restyles the
 * progress bar, time label and start button. Dragging the SlideOutLayout fades the back bar and
 * the player, and closing it goes through onBackPressed, which first gives Jzvd the press. All
 * videos are released on pause and on destroy, and onResume does not restart playback.
 */
package os.imlive.miyin.ui.dynamic.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.jzvd.Jzvd

import com.aliyun.player.IPlayer

import app.image.GlideLoader

import os.imlive.miyin.R
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.dynamic.util.AutoPlayUtils
import os.imlive.miyin.ui.dynamic.widget.player.JZMediaAliyun
import os.imlive.miyin.ui.dynamic.widget.player.JzvdStdRv
import os.imlive.miyin.ui.widget.SlideOutLayout
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.XStatusBarHelper

class VideoPlayActivity : BaseActivity() {

    /**
     * Missing extras fall back to an empty path and zeros, and each value is read once, on first
     * access.
     */
    private val videoPath: String by lazy { intent?.getStringExtra("video_path") ?: "" }
    private val seekTime: Long by lazy { intent?.getLongExtra("seekTime", 0) ?: 0 }
    private val videoWidth: Int by lazy { intent?.getIntExtra("videoWidth", 0) ?: 0 }
    private val videoHeight: Int by lazy { intent?.getIntExtra("videoHeight", 0) ?: 0 }

    private val clParent: ConstraintLayout? by lazy { findViewById(R.id.clParent) }
    private val mVideoView: JzvdStdRv? by lazy { findViewById(R.id.video_view) }
    private val slideOut: SlideOutLayout? by lazy { findViewById(R.id.slideOut) }
    private val rlBack: RelativeLayout? by lazy { findViewById(R.id.rlBack) }
    private val bottomProgressBar: ProgressBar? by lazy { findViewById(R.id.bottom_progress) }
    private val currentTime: TextView? by lazy { findViewById(R.id.current) }
    private val start: ImageView? by lazy { findViewById(R.id.start) }

    override fun getLayoutID(): Int {
        return R.layout.activity_video_play
    }

    override fun initVariables(bundle: Bundle?) {}

    override fun initViews() {
        // If the layout has no video_view, all of the player setup is skipped.
        mVideoView?.run {
            resetWH(videoWidth, videoHeight)
            volume = 1F
            isAtList = false
            setUp(
                videoPath,
                "",
                Jzvd.SCREEN_NORMAL,
                JZMediaAliyun::class.java
            )
            posterImageView?.let {
                GlideLoader.loadWithPlaceholder(this@VideoPlayActivity, videoPath, it)
            }
            startVideoAfterPreloading()
            seekToInAdvance = seekTime
            // A tap that would toggle the controls closes the page instead, and the start callback
            // adds nothing.
            setClickUi(object : JzvdStdRv.ClickUi {
                override fun onClickUiToggle(viewVisibility: Long) {
                    finish()
                }

                override fun onClickStart() {
                }
            })
            mScaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
        }

        clParent?.background?.setAlpha(255)
        bottomProgressBar?.layoutParams?.height = DensityUtil.dp2px(5)
        // The view with id current must exist and sit in a RelativeLayout, because a null or a
        // different params type makes this cast throw.
        val layoutParams = currentTime?.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        currentTime?.setPadding(DensityUtil.dp2px(10), 0, 0, DensityUtil.dp2px(10))
        start?.setPadding(
            DensityUtil.dp2px(11),
            DensityUtil.dp2px(11),
            DensityUtil.dp2px(21),
            DensityUtil.dp2px(21)
        )
        // Assigning the params back applies the bottom alignment rule that was added above.
        currentTime?.layoutParams = layoutParams

        slideOut?.let {
            // The slide layout is given the parent's background so it can fade that background
            // during the drag.
            it.mBackground = clParent?.background
            it.setOnLayoutClose {
                onBackPressed()
            }
            // The alpha falls five times as fast as the drag: a ratio of 0.1 gives 0.5 and 0.2
            // gives 0, and larger ratios pass negative values unchanged.
            it.setOnLayoutScroll { ratio -> setAlphaValue(1 - (ratio * 5)) }
            // Cancelling the drag restores full opacity.
            it.setOnLayoutScrollRevocer { setAlphaValue(1F) }
        }

        findViewById<ImageView>(R.id.back_img).setOnClickListener {
            onBackPressed()
        }
    }

    override fun loadData() {
    }

    override fun onBackPressed() {
        // When the player consumes the press, the page stays open.
        if (Jzvd.backPress()) {
            return
        }
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
        // Resets the shared AutoPlayUtils list position to -1 when the page is destroyed.
        AutoPlayUtils.positionInList = -1
    }

    override fun onPause() {
        super.onPause()
        // Playback also stops when the page leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Fades the back bar and the player together, where 1 is fully opaque.
     */
    private fun setAlphaValue(alphaValue: Float) {
        rlBack?.alpha = alphaValue
        mVideoView?.changeAlpha(alphaValue)
    }

    /**
     * 横屏全屏效果
     */
    private fun changeScreenFullLandscape(x: Float) {
        if (mVideoView?.screen != Jzvd.SCREEN_FULLSCREEN) {
            // Automatic full screen is throttled by a shared timestamp: a call 1500 ms after the
            // last switch is ignored, while one at 2500 ms goes ahead.
            if (System.currentTimeMillis() - Jzvd.lastAutoFullscreenTime > 2000) {
                mVideoView?.autoFullscreen(x)
                Jzvd.lastAutoFullscreenTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * 退出全屏效果
     */
    private fun changeScrenNormal() {
        if (mVideoView != null) {
            // Quits full screen only when the player is currently in it.
            if (mVideoView?.screen == Jzvd.SCREEN_FULLSCREEN) {
                mVideoView?.autoQuitFullscreen()
            }
        }
    }

    override fun resetStatusColor() {
        super.resetStatusColor()
        // isWhite is set after the base reset runs, so this value is the one that remains.
        isWhite = true
    }

    override fun setStatusBar(statusBarColor: Int, isDark: Boolean) {
        // Ignores both arguments and always tints the status bar with main_black.
        XStatusBarHelper.tintStatusBar(this, resources.getColor(R.color.main_black))
    }
}
