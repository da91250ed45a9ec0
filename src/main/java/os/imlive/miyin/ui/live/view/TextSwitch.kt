/*
 * Draws a two-state slide switch: a background bitmap chosen by state and labelled through
 * MarkBitmap, with a thumb bitmap drawn at slideBtnLeft. Dragging moves the thumb within
 * 0..MAX_LEFT_DISTANCE, and on release the half-way point picks the state. A tap goes to the View
 * click handler, which flips the state unless the gesture was a drag. Every state change runs
 * flushState and then invalidate, and the view measures itself to the background bitmap.
 */
package os.imlive.miyin.ui.live.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

import androidx.core.content.ContextCompat

import os.imlive.miyin.R
import os.imlive.miyin.util.CommonUtils

class TextSwitch(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    constructor(context: Context) : this(context, null)

    /**
     * The !! makes construction throw if any of the three drawables cannot be loaded.
     */
    private val offDrawable = ContextCompat.getDrawable(context, R.drawable.bt_switch_select_off)!!
    private val onDrawable = ContextCompat.getDrawable(context, R.drawable.bt_switch_select_on)!!
    private val BtDrawable = ContextCompat.getDrawable(context, R.drawable.switch_send_gift_thumb)!!
    val paint = Paint()

    private lateinit var backgroundBitmap: Bitmap
    private lateinit var slideButton: Bitmap
    private var firstX = 0 //手指按下时的x坐标
    private var secondX = 0 //上一次触摸事件的x坐标
    /**
     * Computed once in initView from the initial off background and not recomputed when flushState
     * swaps the background.
     */
    private var MAX_LEFT_DISTANCE: Float = 0f //滑动按钮离左边的最远距离
    private var slideBtnLeft = 0f //滑动按钮离左边的距离
    private var currentState = false //记录当前滑块的状态，true表示开，false表示关
    /**
     * Set once a move strays past the touch slop from firstX; it makes the click handler skip its
     * toggle.
     */
    private var isDrag = false
    private var listener: onClickListener? = null

    interface onClickListener {
        fun onOn()
        fun onOff()
    }

    init {
        initView()
    }

    private fun flushState() { //根据滑块开关状态，做滑动后的设置
        slideBtnLeft = if (currentState) {
            (backgroundBitmap.width - slideButton.width).toFloat()//计算ON的时候应该在X坐标的位置
        } else 0f
        val mapTmp = (if (currentState) onDrawable else offDrawable).bitmap(
            48, 18
        ) // 左右字符串相反,进行处理一下
        // Both labelled bitmaps come from the same base bitmap; a null result keeps the previous
        // background and skips the listener call.
        val offMap = MarkBitmap.AddTimeWatermark(mapTmp, "全麦", MarkBitmap.ALIGN_RIGHT, 10)
        val onMap = MarkBitmap.AddTimeWatermark(mapTmp, "全麦", MarkBitmap.ALIGN_LEFT, 10)
        // The listener fires on every successful refresh, including those from setState, not only
        // on user changes.
        if (currentState) {
            if (onMap != null) {
                backgroundBitmap = onMap
                listener?.onOn()
            }
        } else {
            if (offMap != null) {
                backgroundBitmap = offMap
                listener?.onOff()
            }
        }
    }

    private fun flushView() { //刷新View这个容器
        invalidate()
    }

    private fun initView() {
        val offMap = MarkBitmap.AddTimeWatermark(
            offDrawable.bitmap(48, 18), "全麦", MarkBitmap.ALIGN_RIGHT, 10
        )
        if (offMap != null) {
            backgroundBitmap = offMap
        }
        slideButton = BtDrawable.bitmap(16, 16)
        MAX_LEFT_DISTANCE = (backgroundBitmap.width - slideButton.width).toFloat() //计算滑动的最大距离，背景bitmap宽度减去滑块bitmap宽度
        setOnClickListener {
            CommonUtils.isMultipleClicks()
            // A drag has already set the state in ACTION_UP, so the click must not toggle it back.
            if (isDrag) return@setOnClickListener
            currentState = !currentState
            flushState()
            flushView()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.isAntiAlias = true
        canvas?.drawBitmap(
            backgroundBitmap,
            0f,
            0f,
            paint
        ) //背景从左上角（0.0f,0.0f）开始绘制
        canvas?.drawBitmap(slideButton, slideBtnLeft, 3f, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs: the view always takes exactly the background bitmap's size.
        setMeasuredDimension(backgroundBitmap.width, backgroundBitmap.height)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        CommonUtils.isMultipleClicks()
        // View's own handling runs first and is what fires the click listener on a tap, since
        // setting that listener in initView made the view clickable.
        super.onTouchEvent(event)
        val touchEvent = event?.action
        when (touchEvent) {
            MotionEvent.ACTION_DOWN -> { //按下时
                isDrag = false
                secondX = event.x.toInt()
                firstX = secondX
            }

            MotionEvent.ACTION_MOVE -> {
                if (abs(event.x - firstX) > ViewConfiguration.get(context).scaledTouchSlop) isDrag = true
                // event.x is a float, but secondX keeps only its truncated int. For example, x
                // 10.7 stores 10, and a next x of 12.3 moves the thumb by 2.
                val changeValue = event.x.toInt() - secondX
                secondX = event.x.toInt()
                slideBtnLeft += changeValue
                if (slideBtnLeft < 0) {
                    slideBtnLeft = 0f
                } else if (slideBtnLeft > MAX_LEFT_DISTANCE) {
                    slideBtnLeft = MAX_LEFT_DISTANCE
                }
            } // 移动

            MotionEvent.ACTION_UP -> { //离开时
                // For example, with MAX_LEFT_DISTANCE 96, a thumb released at 50 turns on and one
                // released at 40 turns off; a tap leaves the thumb where it was, so this keeps the
                // state and the click then flips it.
                if (slideBtnLeft < MAX_LEFT_DISTANCE / 2) {
                    currentState = false
                } else if (slideBtnLeft >= MAX_LEFT_DISTANCE / 2) {
                    currentState = true
                }
                flushState()
            }
        }
        flushView()
        return true
    }

    /**
     * Only stores the state listener; the lambda in initView goes to View's own
     * setOnClickListener, so both coexist.
     */
    fun setOnClickListener(listener: onClickListener) {
        this.listener = listener
    }

    /**
     * Applies a state without touch and still notifies the listener through flushState.
     */
    fun setState(defCurrentState: Boolean) {
        currentState = defCurrentState
        flushState()
        flushView()
    }
}
