/*
 * Runs a carousel of keyed child views in one container, showing one at a time and sliding the
 * next one up into place. Callers register views with addChildView, which also sizes the container
 * to its widest child, then show the first one with startFirst and advance with updateView. With
 * two or more entries, updateView runs animationDown; the end of the incoming animation calls
 * scheduleNext, which waits VIEW_CAROUSEL_TIME and calls updateView again, so the loop keeps
 * itself going. The shared state is viewMap, whose order sets the rotation, and nowKey. Detaching
 * from the window cancels the pending step and attaching resumes it.
 */
package os.imlive.miyin.ui.live.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import os.imlive.miyin.ui.live.manager.LiveLinkerManager
import os.imlive.miyin.util.DensityUtil

class RankBannerView : FrameLayout {

    private var mContext: Context

    constructor(
        context: Context
    ) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initView()
    }

    private val VIEW_CAROUSEL_TIME = 3000L
    /**
     * Insertion order from linkedMapOf is the rotation order; adding again under an existing key
     * replaces the view but keeps its place.
     */
    val viewMap = linkedMapOf<Int, View>()
    /**
     * Only ever grows in updateMaxWidth; removeChildView resets it to 0 so the width can shrink
     * after a removal.
     */
    private var maxWidth: Int = 0

    //当前轮播的Key
    var nowKey = 0

    private var carouselJob: Job? = null
    /**
     * Set when a pending step is cancelled or skipped because the view is detached, so the next
     * attach knows to restart the loop.
     */
    private var carouselPaused = false

    private fun initView() {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only resumes a loop that was interrupted; attaching a view that never started rotating
        // does not start it.
        if (carouselPaused) {
            carouselPaused = false
            scheduleNext()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The paused flag is set only if a step was actually waiting, so a finished or
        // never-started carousel stays idle after reattach.
        if (carouselJob?.isActive == true) {
            carouselJob?.cancel()
            carouselPaused = true
        }
    }

    private fun scheduleNext() {
        // Cancelling first keeps at most one pending step, so repeated calls cannot make rotations
        // pile up.
        carouselJob?.cancel()
        if (!isAttachedToWindow) {
            carouselPaused = true
            return
        }
        carouselJob = GlobalScope.launch(Dispatchers.Main) {
            delay(VIEW_CAROUSEL_TIME)
            updateView()
        }
    }

    //初始化控件(key标记唯一，callback可以不调用)
    fun addChildView(key: Int, childView: View, callback: () -> Unit) {
        // The callback is bound to the child view itself, so it still fires after the view moves
        // between containers during rotation.
        childView.setOnClickListener {
            callback()
        }
        viewMap[key] = childView
        updateMaxWidth()
    }

    //需要更改UI时使用
    fun update(key: Int, callback: (childView: View) -> Unit) {
        // Unknown keys are ignored and do not trigger a remeasure.
        if (viewMap.containsKey(key)) {
            viewMap[key]?.let {
                callback(it)
            }
            updateMaxWidth()
        }
    }

    //更新自己的宽，wrap_content
    fun updateMaxWidth() {
        // A measure spec of 0 is UNSPECIFIED, so each view reports its natural width with no
        // parent limit. This view and every registered child must already have layout params,
        // because their width fields are written below.
        this.measure(0, 0)

        for (item in viewMap) {
            item.value.apply {
                this.measure(0, 0)
                if (this.measuredWidth > maxWidth) {
                    maxWidth = this.measuredWidth
                }
                this.layoutParams.width = LayoutParams.WRAP_CONTENT
            }
        }
        // An anchor gets 20dp of extra width on top of the widest child.
        if (LiveLinkerManager.getInstance().isAnchor()) {
            this.layoutParams.width = maxWidth + DensityUtil.dp2px(20)
        } else {
            this.layoutParams.width = maxWidth
        }
    }

    //播放第一条view
    fun startFirst() {
        this.apply {
            // Shows the entry stored under key 0; nowKey also starts at 0, so the rotation begins
            // from that entry.
            addView(viewMap[0])
        }
    }

    //隐藏
    fun hide(key: Int) {
        // Removes the view from both the container and the map but leaves the width unchanged.
        this.removeView(viewMap[key])
        viewMap.remove(key)
    }

    fun removeAllView() {
        viewMap.clear()
        this.removeAllViews()
    }

    //销毁view并不销毁自身
    fun destory() {
        // viewMap is kept, so the carousel can rebuild the display from it later.
        this.removeAllViews()
    }

    //移除指定View,移除全部更新时，先移除在更新
    fun removeChildView(key: Int) {
        // The view is taken out of the map only; updateView below rebuilds what the container
        // shows.
        viewMap.remove(key)
        if (viewMap.size <= 0) this@RankBannerView.visibility = View.GONE
        maxWidth = 0
        updateMaxWidth()
        updateView()
    }

    //清除保存的所有view及轮播key
    fun clear() {
        // Views already in the container are not removed here.
        viewMap.clear()
        nowKey = 0
    }

    fun updateView() {
        // Any pending step is dropped, so a manual call restarts the 3-second wait from this
        // point.
        carouselJob?.cancel()
        //当仅剩最后一条或Map为空，直接更新显示
        if (viewMap.size <= 1) {
            // Only the view of the remaining entry is re-added; with an empty map the container is left
            // empty.
            val view = viewMap.values.firstOrNull()
            // addView rejects a child that still has a parent, so the view is detached first, even
            // if it is already inside this container.
            if (view?.parent != null) {
                (view?.parent as ViewGroup).removeView(view)
            }
            removeAllViews()
            view?.let { addView(it) }
        } else {
            animationDown()
        }

    }

    interface onClickListener {
        fun onClickHonour()
        fun onClickCooperation()
    }

    //<editor-fold defaultstate="collapsed" desc="滚动动画">
    fun animationDown() {
        var showView: View?
        var hideView: View?

        //找到当前Key的下一条，没有下一条时回到第一条
        val iterator = viewMap.entries.iterator()
        // Consumes entries up to and including nowKey, so the iterator ends up on the entry after
        // it. For example, with keys 1,2,3 and nowKey 2, the next entry is 3; with nowKey 3, or a
        // key no longer in the map, the iterator is used up.
        while (iterator.hasNext() && iterator.next().key != nowKey) {
        }

        // nowKey was the last entry or is no longer in the map, so the rotation wraps to the first entry.
        if (!iterator.hasNext()) {
            val first = viewMap.entries.first()
            // showView is the outgoing view, which slides up; hideView is the incoming view, which
            // rises from below. If nowKey was removed, showView is null and only the incoming
            // animation has a target.
            showView = viewMap[nowKey]
            hideView = first.value
            nowKey = first.key
        } else {
            val next = iterator.next()
            showView = viewMap[nowKey]
            hideView = viewMap[next.key]
            nowKey = next.key
        }

        val animate1 = ObjectAnimator.ofFloat(
            showView,
            "translationY",
            0f,
            -DensityUtil.dp2px(22).toFloat()
        )
        val animate2 = ObjectAnimator.ofFloat(
            hideView,
            "translationY",
            DensityUtil.dp2px(22).toFloat(),
            0f
        )

        //先向上平移，然后再从底下进入
        animate1.duration = 800
        animate1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Clears the container so that only the outgoing view is present while it slides
                // up by 22dp.
                this@RankBannerView.removeAllViews()
                if (showView?.parent != null) {
                    (showView!!.parent as ViewGroup).removeView(showView)
                }
                showView?.let { this@RankBannerView.addView(it) }
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        animate2.duration = 800
        animate2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (hideView?.parent != null) {
                    (hideView!!.parent as ViewGroup).removeView(hideView)
                }
                // Added beside the outgoing view, so both are visible during the overlap.
                this@RankBannerView.addView(hideView)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            // This callback is the only place the automatic loop re-arms, so a cancelled incoming
            // animation stops the rotation.
            override fun onAnimationEnd(animation: Animator) {
                //同时移除原来掉RootView
                this@RankBannerView.removeView(showView)

                //延时进行下一次动画
                scheduleNext()
            }


            override fun onAnimationCancel(animation: Animator) {
            }
        })
        animate1.start()
        // This delay coroutine is separate from carouselJob, so detaching does not cancel it. The
        // incoming view starts 100ms after the outgoing one, and one cycle takes about 900ms of
        // animation plus a 3000ms wait.
        GlobalScope.launch(Dispatchers.Main) {
            delay(100)//制造动效感
            animate2.start()
        }
    }//</editor-fold>

}
