/*
 * Shows the outcome of a blind-date round as an overlay that starts hidden. Calling updateUI makes
 * it visible and picks the success or failure branch from the result type. It then plays the
 * matching SVGA animation from assets, fills in the names, avatars, relation name and day count,
 * and starts a countdown of 5 in the host activity's lifecycleScope. When the countdown finishes,
 * clearAnim hides everything again and the CompleteListener is notified. The host context must be
 * a BaseActivity.
 */
package os.imlive.miyin.ui.live.widget.voice

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.net.MalformedURLException

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.data.im.payload.live.RoomDatingResult
import os.imlive.miyin.data.model.UserBase
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.getString
import os.imlive.miyin.loader.ImageLoader
import os.imlive.miyin.ui.base.BaseActivity

class BlindDateResultView : FrameLayout {

    private val clSuccess: ConstraintLayout by lazy { findViewById(R.id.cl_success) }

    private val tvReachDay: AppCompatTextView by lazy { findViewById(R.id.tv_reach_day) }

    private val tvReachName: HTextView by lazy { findViewById(R.id.tv_reach_name) }

    private val tvNameRight: AppCompatTextView by lazy { findViewById(R.id.tv_name_right) }

    private val tvNameLeft: AppCompatTextView by lazy { findViewById(R.id.tv_name_left) }

    private val acivHeadRight: AppCompatImageView by lazy { findViewById(R.id.aciv_head_right) }

    private val acivHeadLeft: AppCompatImageView by lazy { findViewById(R.id.aciv_head_left) }

    private val svgaIvSuccess: SVGAImageView by lazy { findViewById(R.id.svga_iv_success) }

    private val svgaIvFailure: SVGAImageView by lazy { findViewById(R.id.svga_iv_failure) }

    private val gpRealtion: Group by lazy { findViewById(R.id.gp_relation) }

    /**
     * The cast is lazy, so a context that is not a BaseActivity fails with ClassCastException on
     * first use, not at construction.
     */
    private val mContext: BaseActivity by lazy { context as BaseActivity }

    private val svgaParser: SVGAParser by lazy { SVGAParser(mContext) }

    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttef: Int) : super(context, attrs, defStyleAttef) {
        // Inflates the layout into this FrameLayout, so the lazy findViewById fields resolve
        // against this view.
        inflate(context, R.layout.view_blind_date_result, this)
        // Stays GONE until updateUI is called.
        visibility = View.GONE
    }

    /**
     * Notified once the countdown in updateUI ends. It may be null, in which case only the hiding
     * happens.
     */
    private var completeListener: CompleteListener? = null

    fun setCompleteListener(listener: CompleteListener?) {
        this.completeListener = listener
    }

    interface CompleteListener {
        fun completed()
    }

    /**
     * Decoding finishes asynchronously. If it fails, onError does nothing and the view stays
     * empty.
     */
    private fun showSvgaIv(svgaImageView: SVGAImageView, str: String) {
        try {
            svgaParser.decodeFromAssets(str, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Skips touching views that belong to an activity that is finishing or already
                    // destroyed.
                    if (mContext.isFinishing || mContext.isDestroyed) return
                    val drawable = SVGADrawable(videoItem)
                    svgaImageView.setImageDrawable(drawable)
                    svgaImageView.startAnimation()
                }

                override fun onError() {}
            }, null)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }


    private fun startAnim(view: SimpleDraweeView, url: String, autoPlay: Boolean = true) {
        // An empty URL returns early and leaves the view's current controller in place.
        if (TextUtils.isEmpty(url)) return
        val uri = Uri.parse(url)
        val mBuilder = Fresco.newDraweeControllerBuilder().setUri(uri)
        //是否自动播放
        mBuilder.setAutoPlayAnimations(autoPlay)
        val builder: AbstractDraweeControllerBuilder<*, *, *, *> = mBuilder
        val mAutoPlayController: AbstractDraweeController<*, *> = builder.build()
        view.controller = mAutoPlayController
    }

    @Suppress("SameParameterValue")
    private fun startVoice(context: Context, resId: Int) {
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // plays.
        val mediaPlayer: MediaPlayer? = MediaPlayer.create(context, resId)
        mediaPlayer?.let {
            it.start()
        }
    }

    /**
     * A null left or right user leaves that side's avatar and name showing whatever was set
     * before.
     */
    private fun updateData(result: RoomDatingResult) {
        result.leftUser?.let {
            ImageLoader.loadCircle(mContext, it.avatar, acivHeadLeft, R.drawable.comm_head_round)
            tvNameLeft.text = it.name
        }

        result.rightUser?.let {
            ImageLoader.loadCircle(mContext, it.avatar, acivHeadRight, R.drawable.comm_head_round)
            tvNameRight.text = it.name
        }

        tvReachName.text = result.relationName

        tvReachDay.text = String.format(getString(R.string.blinddate_relation_duration), result.day)

    }


    /**
     * Stops both animations and hides both branches and the overlay itself, so the next updateUI
     * starts from a hidden state.
     */
    fun clearAnim() {
        svgaIvSuccess.stopAnimation(true)
        svgaIvFailure.stopAnimation(true)
        clSuccess.visibility = View.GONE
        svgaIvFailure.visibility = View.GONE
        visibility = View.GONE
    }

    fun updateUI(roomDatingResult: RoomDatingResult) {

        visibility = View.VISIBLE
        // A type of 2 takes the success branch. Any other value, including unknown ones, shows the
        // failure animation.
        if (roomDatingResult.type == 2) {
            clSuccess.visibility = View.VISIBLE
            // View.INVISIBLE keeps the group's space so the layout does not shift when
            // there is no relation.
            gpRealtion.visibility = if (roomDatingResult.relationName.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            showSvgaIv(svgaIvSuccess, "svga/blinddate_success.svga")

        } else {
            svgaIvFailure.visibility = View.VISIBLE
            showSvgaIv(svgaIvFailure, "svga/blinddate_failure.svga")
        }

        // Runs after the animation is requested. Because decoding is asynchronous, the text
        // usually appears before the animation starts.
        updateData(roomDatingResult)

        // Because this is tied to the activity's lifecycleScope, the countdown is cancelled if the
        // activity is destroyed, and then neither clearAnim nor the listener runs.
        5.countDownCoroutines(mContext.lifecycleScope, onFinish = {
            clearAnim()
            completeListener?.completed()
        })
    }
}
