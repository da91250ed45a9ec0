/*
 * Shows an anchor's level as an icon, a progress bar and a current/total text in a layout it
 * inflates, and stays hidden until data arrives. updateUI(tid) asks the activity's LiveViewModel
 * for the level and shows the view on success or hides it otherwise. Unless collapse is set, it
 * also reveals the progress row and shrinks it away with hidePb when a countdown from 3 finishes.
 * updateUI(AnchorLevel) shows supplied data directly. The host context must be a BaseActivity,
 * since the view model, observer lifecycle and coroutine scope all come from it.
 */
package os.imlive.miyin.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import app.image.GlideLoader

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.model.AnchorLevel
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.getString
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.vm.LiveViewModel

class AnchorLevelProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val pbAnchorLevel: ProgressBar by lazy { findViewById(R.id.pbAnchorLevel) }
    private val acivLvLabel: AppCompatImageView by lazy { findViewById(R.id.acivLvLabel) }
    private val actvProgressTotal: AppCompatTextView by lazy { findViewById(R.id.actvProgressTotal) }
    private val rlPb: RelativeLayout by lazy { findViewById(R.id.rlPb) }
    /**
     * Cast on first use; a host context that is not a BaseActivity throws ClassCastException here.
     */
    private val mContext by lazy { context as BaseActivity }
    private val liveViewModel by lazy {
        ViewModelProvider(mContext).get(LiveViewModel::class.java)
    }
    /**
     * Last id passed to either updateUI overload.
     */
    var tid = 0L
        private set

    init {
        View.inflate(context, R.layout.view_anchor_level_progress, this)
        isVisible = false
    }


    private fun collapsePb() {
        val params = rlPb.layoutParams
        params.width = DensityUtil.dp2px(0)
        rlPb.layoutParams = params
        val transition: TransitionSet = AutoTransition()
        transition.setDuration(300)
        TransitionManager.beginDelayedTransition(rlPb, transition)
    }

    internal fun hidePb() {
        val animation = ScaleAnimation(
            1f, 0f, 1f,  // 从左边缩小
            1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = 300
        rlPb.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Set to GONE at the end because the scale animation alone does not keep the row
                // shrunk; skipped once the activity is finishing or destroyed.
                if (!mContext.isFinishing && !mContext.isDestroyed) rlPb.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun showPb() {
        val params = rlPb.layoutParams
        params.width = DensityUtil.dp2px(155)
        rlPb.layoutParams = params
    }

    /**
     * The icon is requested at dp2px(15) high and 60/32 of that wide using integer math, so 45 px
     * high gives 84 px wide.
     */
    private fun updateData(test: AnchorLevel) {
        // 加载图标
        GlideLoader.loadImageResized(
            FloatingApplication.getInstance(),
            test.levelIcon,
            DensityUtil.dp2px(15) * 60 / 32,
            DensityUtil.dp2px(15),
            acivLvLabel,
            false
        )
        // 设置进度
        if (test.totalStream > 0) {
            // For example, currStream 30 of totalStream 120 gives 25; a total of 0 or less skips
            // this, and the bar keeps its old value.
            val progress = (test.currStream.toFloat() / test.totalStream.toFloat() * 100).toInt()
            pbAnchorLevel.progress = progress
        }
        val totalPres = String.format(
            getString(R.string.anchor_level_progress_total), test.currStream.toString(), test.totalStream.toString()
        )
        actvProgressTotal.text = totalPres
    }

    @JvmOverloads
    fun updateUI(tid: Long, collapse: Boolean = false) {
        this.tid = tid
        // Each call attaches a new observer to the returned LiveData, bound to the activity's
        // lifecycle.
        liveViewModel.liveLevelGetDetail(tid).observe(mContext) {
            if (it.succeed() && it.data != null) {
                isVisible = true
                // With collapse set, the progress row is neither shown nor scheduled to hide, so
                // it keeps whatever visibility it had.
                if (!collapse) {
                    rlPb.visibility = View.VISIBLE
                    3.countDownCoroutines(mContext.lifecycleScope, onFinish = {
                        hidePb()
                    })
                }
                updateData(it.data!!)
            } else {
                isVisible = false
            }
        }
    }

    /**
     * Shows supplied data without a request and leaves the progress row's visibility unchanged.
     */
    fun updateUI(anchorLevel: AnchorLevel) {
        isVisible = true
        tid = anchorLevel.uid
        updateData(anchorLevel)
    }

}
