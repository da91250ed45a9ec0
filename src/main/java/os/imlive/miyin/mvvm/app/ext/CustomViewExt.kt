/*
 * Extension helpers that set up common views in one call: double-tap handling, hiding the
 * keyboard, RecyclerView, Toolbar, SwipeRefreshLayout and ViewPager2 setup, a back-to-top button,
 * a minimum limit on SeekBar dragging, BRVAH adapter animation, compound drawables, and theme
 * recoloring. The setup helpers for Toolbar, SwipeRefreshLayout and the floating button take their
 * color from SettingUtil. setUiTheme applies a given color to a mixed list of views by type.
 */
package os.imlive.miyin.mvvm.app.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.toHtml

import os.imlive.miyin.R
import os.imlive.miyin.mvvm.app.util.SettingUtil

/**
 * 设置双击事件
 */
@SuppressLint("ClickableViewAccessibility")
inline fun <T : View> T.doubleClick(crossinline block: (T) -> Unit) {
    // A double tap runs block. A single tap calls performClick, because the touch listener below
    // consumes every event and the view's own click handling would otherwise never run.
    val gestureDetector =
        GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                block(this@doubleClick)
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                performClick()
                return true
            }
        })

    // Always returning true means the view's own onTouchEvent never sees these events.
    setOnTouchListener { _, event ->
        gestureDetector.onTouchEvent(event)
        true
    }
}

/**
 * 隐藏软键盘
 */
fun hideSoftKeyboard(activity: Activity?) {
    // Does nothing when the activity is null or no view has focus, since the window token comes
    // from the focused view.
    activity?.let {
        it.currentFocus?.let { focusView ->
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focusView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

/**
 * 初始化RecyclerView
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.run {
        layoutManager = layoutManger
        // Fixed size tells RecyclerView that adapter changes never change its own dimensions;
        // isScroll = false turns off nested scrolling, as needed inside another scrolling parent.
        setHasFixedSize(true)
        adapter = bindAdapter
        isNestedScrollingEnabled = isScroll
    }
    return this
}


fun Toolbar.initClose(
    titleStr: String = "",
    iconRes: Int = R.drawable.icon_back_black,
    onBack: Toolbar.() -> Unit
): Toolbar {
    this.run {
        setBackgroundColor(SettingUtil.getColor(appContext))
        // The title goes through toHtml, so markup in titleStr is rendered; onBack runs with the
        // Toolbar as receiver.
        title = titleStr.toHtml()
        setNavigationIcon(iconRes)
        setNavigationOnClickListener { onBack() }
    }
    return this
}

/**
 * Same coloring as initClose, but the title is set as given, with no navigation icon.
 */
fun Toolbar.init(
    titleStr: String = ""
): Toolbar {
    this.run {
        setBackgroundColor(SettingUtil.getColor(appContext))
        title = titleStr
    }
    return this
}


/**
 * 初始化RefreshLayout
 */
fun SwipeRefreshLayout.init(onRefreshListener: () -> Unit) {
    this.run {
        setOnRefreshListener { onRefreshListener() }
        setColorSchemeColors(SettingUtil.getColor(appContext))
    }
}

/**
 * 初始化ViewPager2
 */
fun ViewPager2.init(fragment: Fragment, fragments: ArrayList<Fragment>, isCanScroll: Boolean = true): ViewPager2 {
    this.run {
        isUserInputEnabled = isCanScroll //是否支持水平滑动
        // The host fragment owns the adapter's fragment lifecycle; createFragment returns the list
        // entry at each position, so list order is page order.
        adapter = object : FragmentStateAdapter(fragment) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
    }
    return this
}

/**
 * 初始化FloatBtn
 */
fun RecyclerView.initFloatBtn(floatbtn: FloatingActionButton) {
    //监听RecyclerView滑动状态来隐藏FloatBtn
    this.run {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            @SuppressLint("RestrictedApi")
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //达到顶部隐藏FloatBtn
                if (!canScrollVertically(-1)) {
                    // This listener only hides the button; it makes it INVISIBLE once the list can
                    // no longer scroll up, i.e. at the top.
                    floatbtn.visibility = View.INVISIBLE
                }
            }
        })

        floatbtn.backgroundTintList = SettingUtil.getOneColorStateList(appContext)

        floatbtn.setOnClickListener {
            // The cast needs a LinearLayoutManager or subclass; any other layout manager throws
            // ClassCastException. With last visible item 55 the list jumps to 0, with 12 it
            // animates.
            val layoutManager = layoutManager as LinearLayoutManager
            val position = layoutManager.findLastVisibleItemPosition()
            //如果FloatBtn按钮超过了指定位置，则直接回到顶部，不显示滑动动画
            if (position >= 40) {
                scrollToPosition(0)
            } else {
                smoothScrollToPosition(0)
            }
        }
    }
}


/**
 *SeekBar增加禁止拖动至指定progress
 */
@SuppressLint("ClickableViewAccessibility")
fun SeekBar.seekbarTouchMinLimit(
    limit: Int, activity: Activity
) {
    // Returning false lets the SeekBar handle the touch normally; a limit of 0 or less, or one
    // reaching max, disables the check.
    this.setOnTouchListener { v, event ->
        val width = this.width
        val max = this.max
        if (limit >= max) return@setOnTouchListener false
        if (limit > 0) {
            if (TextUtilsCompat.getLayoutDirectionFromLocale(activity.resources.configuration.locale) == View.LAYOUT_DIRECTION_RTL) {//从右到左
                // Right-to-left, the limit is measured from the right edge: width 500, max 100,
                // limit 20 gives 500 - 100 = 400, and touches right of x = 400 are consumed.
                val targetPos = width - width / max.toFloat() * limit//反向减去进度值
                if (event.x > targetPos) {//超过目标值
                    if (event.action == MotionEvent.ACTION_UP) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        // On lift, a synthetic ACTION_UP at targetPos is fed in so the thumb
                        // settles exactly on the limit rather than where the finger left.
                        val eventUp = MotionEvent.obtain(
                            uptimeMillis, uptimeMillis,
                            MotionEvent.ACTION_UP, targetPos, event.y, 0
                        )//构造targetPos处的抬起事件（ACTION_UP）
                        this.onTouchEvent(eventUp)
                    }
                    return@setOnTouchListener true
                }
            } else {
                // Left-to-right with width 500, max 100, limit 20: 500 / 100 × 20 = 100 px, and
                // touches left of x = 100 are swallowed. Float division keeps the fraction when
                // width is not a multiple of max.
                val targetPos = width / max.toFloat() * limit//最大值映射到总宽度
                if (event.x < targetPos) {//超过目标值，让拖动条停放在targetPos 处
                    if (event.action == MotionEvent.ACTION_UP) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val eventUp = MotionEvent.obtain(
                            uptimeMillis, uptimeMillis,
                            MotionEvent.ACTION_UP, targetPos, event.y, 0
                        )//构造targetPos处的抬起事件（ACTION_UP）
                        this.onTouchEvent(eventUp)
                    }
                    return@setOnTouchListener true
                }
            }
        }
        false
    }
}

/**
 * BRVAH 动画
 */
fun BaseQuickAdapter<*, *>.setAdapterAnimation(animationsType:Int) {
    // 0 turns animation off; any other value n selects AnimationType.values()[n - 1], so 1 is the
    // first constant. Negative values or values past the enum size throw
    // ArrayIndexOutOfBoundsException.
    if (animationsType == 0) {
        this.animationEnable = false
    } else {
        this.animationEnable = true
        this.setAnimationWithDefault(BaseQuickAdapter.AnimationType.values()[animationsType - 1])
    }
}

//view: 要操作的视图,真实上下左右图片文件
fun setCompoundDrawable(view: TextView?, @DrawableRes left: Int = 0, @DrawableRes top: Int = 0, @DrawableRes right: Int = 0, @DrawableRes bottom: Int = 0) {
    // A resource id of 0 or less means no drawable on that side. Bounds are set to each drawable's
    // minimum size because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws
    // with whatever bounds the drawable already has.
    view?.let {
        var leftDrawable: Drawable?
        var topDrawable: Drawable?
        var rightDrawable: Drawable?
        var bottomDrawable: Drawable?

        leftDrawable = if (left > 0) ContextCompat.getDrawable(view.context, left) else null
        leftDrawable?.setBounds(0, 0, leftDrawable.minimumWidth, leftDrawable.minimumHeight)

        topDrawable = if (top > 0) ContextCompat.getDrawable(view.context, top) else null
        topDrawable?.setBounds(0, 0, topDrawable.minimumWidth, topDrawable.minimumHeight)

        rightDrawable = if (right > 0) ContextCompat.getDrawable(view.context, right) else null
        rightDrawable?.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumHeight)

        bottomDrawable = if (bottom > 0) ContextCompat.getDrawable(view.context, bottom) else null
        bottomDrawable?.setBounds(0, 0, bottomDrawable.minimumWidth, bottomDrawable.minimumHeight)

        view.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
    }
}


/**
 * 提供方法统一开关主题动态修改界面颜色
 */
fun setUiTheme(color: Int, vararg anyList: Any?) {
    // Null entries and types not listed are skipped silently. The first matching branch wins, so a
    // Button, as a TextView subclass, gets a text color rather than a background.
    var a: Any?
    for (i in anyList.indices) {
        a = anyList[i]
        if (a == null) continue
        if (a is FloatingActionButton) {
            // Unlike initFloatBtn, the tint here comes from the color passed in rather than from
            // the app context.
            a.backgroundTintList = SettingUtil.getOneColorStateList(color)
        } else if (a is SwipeRefreshLayout) {//下拉动画
            a.setColorSchemeColors(color)
        } else if (a is Toolbar) {
            a.setBackgroundColor(color)
        } else if (a is TextView) {
            a.setTextColor(color)
        } else if (a is LinearLayout) {
            a.setBackgroundColor(color)
        } else if (a is ConstraintLayout) {
            a.setBackgroundColor(color)
        } else if (a is FrameLayout) {
            a.setBackgroundColor(color)
        }
    }
}
