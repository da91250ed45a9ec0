/*
 * A RecyclerView that scrolls itself by a fixed pixel distance on an RxJava interval timer
 * observed on the main thread, and consumes every touch so the user cannot drag it.
 */
package os.imlive.miyin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class AutoScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    private var autoTaskDisposable: Disposable? = null


    fun startAutoScroll(initialDelay: Long = 1000, period: Long = 2000, isHorizontal : Boolean = false, distance: Int) {
        // Disposing any earlier timer first means a second start replaces the schedule instead of
        // running two timers at once.
        autoTaskDisposable?.dispose()
        autoTaskDisposable = Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // With distance 300, horizontal mode scrolls by (300, 0) each tick and vertical
                // mode scrolls by (0, 300).
                smoothScrollBy(if (isHorizontal) distance else 0, if (isHorizontal) 0 else distance)
            }
    }

    fun stopAutoScroll() {
        autoTaskDisposable?.dispose()
    }

    // 屏蔽所有触摸事件，只允许自动滚动
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

}
