/*
 * A vertical swipe pager for a live room view, which also recognises taps. Two full-screen cover
 * images wait off-screen above and below the visible area and follow the finger. A vertical drag
 * longer than a fifth of the cover height moves `current` to the neighbouring entry of the
 * listener's list, then asks the listener to re-enter and reload at that entry. Shorter gestures
 * are sorted on release into horizontal swipes or taps and passed to the listener.
 * `downX`/`downY`, `canClick` and `current` carry state between touch phases, and an `init`
 * overload must run before any touch because it sets the lateinit fields.
 */
package os.imlive.miyin.ui.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import butterknife.ButterKnife
import com.luck.picture.lib.tools.ScreenUtils
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.im.topic.TopicSubscriber
import os.imlive.miyin.loader.ImageLoader
import os.imlive.miyin.util.DensityUtil
import kotlin.math.abs

class SlideView : LinearLayout {

    /**
     * Parameters of the bottom cover; a `topMargin` of +`screenHeight` parks it just below the
     * visible area.
     */
    private lateinit var layoutParamsBottom: RelativeLayout.LayoutParams
    /**
     * Parameters of the top cover; a `topMargin` of -`screenHeight` parks it just above the
     * visible area.
     */
    private lateinit var layoutParamsUp: RelativeLayout.LayoutParams
    private var screenWidth: Int = 0
    /**
     * Cover height, which is the screen height plus a dp padding; it is set only by the
     * five-argument `init` and is also the scale for the room-switch threshold.
     */
    private var screenHeight: Int = 0
    private var downX: Float = 0f
    private var moveX: Float = 0f
    private var moveY: Float = 0f
    private var downY: Float = 0f
    private lateinit var mContext: Context
    /**
     * Index into the listener's list; the touch code only moves it within 0..`size()`-1.
     */
    private var current: Int = 0
    private lateinit var slideListener: SlideListener
    /**
     * Cleared as soon as the finger drifts more than 2dp; `ACTION_UP` reads it and then re-arms it
     * for the next gesture.
     */
    private var canClick = true
    /**
     * A tap in the right half counts as pk-right only when its y lies above this value.
     */
    private var pkRightY: Int = 0
    // Set on touch down while the listener is still loading; blocks sliding for that gesture
    private var breakTouch: Boolean = false
    // When false, switching to another room by sliding is blocked
    private var isSureMove = true

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Callbacks the host supplies; `size`, `getCover` and `isLoading` are queried during gestures,
     * and the others are triggered by them.
     */
    interface SlideListener {
        fun priseClick()
        fun pkRightClick()
        fun slideRightHide()
        fun slideLeftShow()
        fun reLoad(current: Int)
        fun isLoading(): Boolean
        fun reEntryRoom(current: Int)
        fun size(): Int
        fun getCover(current: Int): String?
    }

    /**
     * Light setup for tap and horizontal swipe only: it never sets the cover layout params, so
     * `touchListener`, `reset` and `initUpDownView` must not run after this overload alone.
     */
    fun init(contentRl: ViewGroup, context: Context, listener: SlideListener, pkRightY: Int) {
        this.mContext = context
        this.pkRightY = pkRightY
        this.slideListener = listener
        screenWidth = ScreenUtils.getScreenWidth(context)
        contentRl.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = motionEvent.x
                    downY = motionEvent.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moving more than 2dp on either axis turns the gesture into a drag, so its
                    // `ACTION_UP` cannot fire a click.
                    if (Math.abs(motionEvent.x - downX) > DensityUtil.dp2px(2) || Math.abs(motionEvent.y - downY) > DensityUtil.dp2px(2)) {
                        canClick = false
                    }
                }
                MotionEvent.ACTION_UP -> {
                    val isClick = canClick
                    canClick = true
                    // For example, dx = +100dp with dy = 10dp calls `slideRightHide`; dx = -100dp
                    // calls `slideLeftShow`. More than 30dp of vertical drift rules out both.
                    if (motionEvent.x - downX > DensityUtil.dp2px(80) && Math.abs(motionEvent.y - downY) < DensityUtil.dp2px(30)) {
                        this.slideListener.slideRightHide()
                    } else if (motionEvent.x - downX < -DensityUtil.dp2px(80) && Math.abs(motionEvent.y - downY) < DensityUtil.dp2px(30)) {
                        this.slideListener.slideLeftShow()
                    } else if (Math.abs(motionEvent.y - downY) < DensityUtil.dp2px(20) && Math.abs(motionEvent.x - downX) < DensityUtil.dp2px(20)) {
                        if (isClick)
                            // The pk-right zone is the right half of the screen, below 100dp and
                            // above `pkRightY`; every other qualifying tap is a prise click.
                            if (downX > screenWidth / 2 && downY > DensityUtil.dp2px(100) && downY < pkRightY) {
                                this.slideListener.pkRightClick()
                            } else {
                                this.slideListener.priseClick()
                            }
                    }
                }
            }
            // Consumes every event so that `MOVE` and `UP` keep arriving for this gesture.
            true
        }
    }

    /**
     * While false, covers stop following the finger and long vertical drags show a toast instead
     * of switching rooms.
     */
    fun isMove(isSureMove: Boolean) {
        this.isSureMove = isSureMove
    }

    /**
     * Moves the index and loads the neighbouring covers for it.
     */
    fun setImgData(current: Int) {
        this.current = current
        setImg()
    }

    fun setPkRightY(pkRightY: Int) {
        this.pkRightY = pkRightY
    }

    /**
     * Full setup: inflates the cover layout into this view, sizes the covers, preloads the
     * neighbours and attaches the same `touchListener` to `group` and the center image.
     */
    fun init(group: ViewGroup?, context: Context, listener: SlideListener, current: Int, pkRightY: Int) {
        this.pkRightY = pkRightY
        this.mContext = context
        this.slideListener = listener
        this.current = current
        ButterKnife.bind(LayoutInflater.from(mContext).inflate(R.layout.live_slide_view, this))
        screenWidth = ScreenUtils.getScreenWidth(mContext)

        // The cover gets 73dp of extra height on screens taller than 1920px, and 48dp otherwise.
        if (DensityUtil.getScreenHeight() > 1920) {
            screenHeight = DensityUtil.getScreenHeight() + DensityUtil.dp2px2(73)
        } else {
            screenHeight = DensityUtil.getScreenHeight() + DensityUtil.dp2px2(48)
        }
        initUpDownView()
        setImg()
        group?.setOnTouchListener(touchListener)
        findViewById<AppCompatImageView>(R.id.center_img).setOnTouchListener(touchListener)
    }

    /**
     * Sizes both covers to screen width by `screenHeight` and parks them off-screen, above and
     * below.
     */
    private fun initUpDownView() {
        layoutParamsUp = findViewById<AppCompatImageView>(R.id.up_img).layoutParams as RelativeLayout.LayoutParams
        layoutParamsUp.width = screenWidth
        layoutParamsUp.height = screenHeight
        layoutParamsUp.topMargin = -screenHeight
        findViewById<AppCompatImageView>(R.id.up_img).layoutParams = layoutParamsUp

        layoutParamsBottom = findViewById<AppCompatImageView>(R.id.down_img).layoutParams as RelativeLayout.LayoutParams
        layoutParamsBottom.width = screenWidth
        layoutParamsBottom.height = screenHeight
        layoutParamsBottom.topMargin = screenHeight
        findViewById<AppCompatImageView>(R.id.down_img).layoutParams = layoutParamsBottom
    }

    /**
     * Snaps both covers back off-screen; this runs after every release that does not leave a cover
     * in view.
     */
    private fun reset() {
        layoutParamsUp.topMargin = -screenHeight
        layoutParamsBottom.topMargin = screenHeight
        findViewById<AppCompatImageView>(R.id.up_img).layoutParams = (layoutParamsUp)
        findViewById<AppCompatImageView>(R.id.down_img).layoutParams = (layoutParamsBottom)
    }

    @SuppressLint("ClickableViewAccessibility")
    var touchListener: OnTouchListener = OnTouchListener { _, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = motionEvent.x
                downY = motionEvent.y

                moveX = downX
                moveY = downY
                // Sampled once per gesture, so a load that finishes mid-drag does not unblock this
                // drag.
                breakTouch = slideListener.isLoading()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isSureMove) return@OnTouchListener true
                if (abs((motionEvent.x - downX)) > DensityUtil.dp2px(2) || abs(motionEvent.y - downY) > DensityUtil.dp2px(2)) {
                    canClick = false
                }
                // A downward drag pulls the top cover in; for example, with `screenHeight` 2000
                // and dy 300, `topMargin` becomes -1700, so 300px of it show.
                if (motionEvent.y - downY > 0) {
                    // There is no previous entry at index 0, so the cover stays hidden.
                    if (current == 0 || breakTouch) {
                        return@OnTouchListener true
                    }
                    layoutParamsUp.topMargin = (-screenHeight + motionEvent.y - downY).toInt()
                    layoutParamsBottom.topMargin = screenHeight
                } else {
                    // An upward drag pulls the bottom cover in, mirrored; this is blocked at the
                    // last index.
                    if (current == slideListener.size() - 1 || breakTouch) {
                        return@OnTouchListener true
                    }
                    layoutParamsUp.topMargin = -screenHeight
                    layoutParamsBottom.topMargin = (screenHeight + motionEvent.y - downY).toInt()
                }
                findViewById<AppCompatImageView>(R.id.up_img).layoutParams = layoutParamsUp
                findViewById<AppCompatImageView>(R.id.down_img).layoutParams = layoutParamsBottom

            }
            MotionEvent.ACTION_UP -> {
                val isClick = canClick
                canClick = true
                // The switch threshold is a fifth of the cover height, so with `screenHeight` 2000
                // the drag needs more than 400px.
                if (motionEvent.y - downY > screenHeight / 5) {
                    if (!isSureMove) {
                        FloatingApplication.getInstance().showToast("\u8fde\u9ea6\u4e2d\u7981\u6b62\u5207\u6362\u76f4\u64ad\u95f4")
                        return@OnTouchListener true
                    }
                    // There is no previous room, or a load is in progress, so the covers snap back
                    // and the index is kept.
                    if (current == 0 || breakTouch) {
                        reset()
                        return@OnTouchListener true
                    }
                    // The new room's cover is shown in the center image before re-entry, so it
                    // hides the switch until `showVideo` removes it. Neighbours are reloaded for
                    // the new index, and the live topic is unsubscribed before the listener
                    // re-enters and reloads.
                    current--
                    ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), slideListener.getCover(current), findViewById(R.id.center_img))
                    findViewById<AppCompatImageView>(R.id.center_img).visibility = View.VISIBLE
                    reset()
                    setImg()
                    TopicSubscriber.unsubLiveTopic()
                    slideListener.reEntryRoom(current)
                    slideListener.reLoad(current)
                } else if (motionEvent.y - downY < -(screenHeight / 5)) {
                    if (!isSureMove) {
                        FloatingApplication.getInstance().showToast("\u8fde\u9ea6\u4e2d\u7981\u6b62\u5207\u6362\u76f4\u64ad\u95f4")
                        return@OnTouchListener true
                    }
                    // With fewer than two entries, or at the last one, there is nothing to move
                    // to.
                    if (slideListener.size() < 2 || current == slideListener.size() - 1 || breakTouch) {
                        reset()
                        return@OnTouchListener true
                    }
                    current++
                    ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), slideListener.getCover(current), findViewById(R.id.center_img))
                    findViewById<AppCompatImageView>(R.id.center_img).visibility = View.VISIBLE
                    reset()
                    setImg()
                    TopicSubscriber.unsubLiveTopic()
                    slideListener.reEntryRoom(current)
                    slideListener.reLoad(current)
                } else {
                    // Drags too short to switch rooms snap back and are then sorted by the same
                    // swipe and tap rules the light `init` uses.
                    reset()
                    if (motionEvent.x - downX > DensityUtil.dp2px(80) && Math.abs(motionEvent.y - downY) < DensityUtil.dp2px(30)) {
                        slideListener.slideRightHide()
                    } else if (motionEvent.x - downX < -DensityUtil.dp2px(80) && Math.abs(motionEvent.y - downY) < DensityUtil.dp2px(30)) {
                        slideListener.slideLeftShow()
                    } else if (Math.abs(motionEvent.y - downY) < DensityUtil.dp2px(20) && Math.abs(motionEvent.x - downX) < DensityUtil.dp2px(20)) {
                        if (isClick)
                            if (downX > screenWidth / 2 && downY > DensityUtil.dp2px(100) && downY < pkRightY) {
                                this.slideListener.pkRightClick()
                            } else {
                                slideListener.priseClick()
                            }
                    }
                }
            }
            // A cancelled gesture snaps the covers back and lets the next tap click; it never
            // changes room.
            MotionEvent.ACTION_CANCEL -> {
                canClick = true
                reset()
            }
        }
        true
    }

    /**
     * Loads the covers of `current`-1 and `current`+1 into the top and bottom covers; at either
     * end of the list, that side is not loaded.
     */
    private fun setImg() {
        if (current > 0) {
            ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), slideListener.getCover(current - 1),
                    findViewById(R.id.up_img))
        }
        if (current < slideListener.size() - 1) {
            ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), slideListener.getCover(current + 1),
                    findViewById(R.id.down_img));
        }
    }

    /**
     * Hides the center cover that a room switch made visible; the call does nothing if the layout
     * has no center image or the image is already hidden.
     */
    fun showVideo() {
        if (findViewById<AppCompatImageView>(R.id.center_img) == null) return
        if (findViewById<AppCompatImageView>(R.id.center_img).visibility == View.VISIBLE) {
            findViewById<AppCompatImageView>(R.id.center_img).visibility = View.GONE
        }
    }
}
