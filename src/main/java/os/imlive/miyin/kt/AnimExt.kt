/*
 * Starts one-off view animations on a view that may be null, and plays a Fresco animated image a
 * single time. Each helper does nothing when the view is null. Otherwise it builds a new view
 * animation, sets its interpolator and duration, and starts it, so the view's own properties are
 * unchanged after it ends. The view-receiver overloads only forward to the top-level functions.
 * startAnimOnce passes its callback to Fresco listeners that fire after the image loads.
 */
package os.imlive.miyin.kt

import android.graphics.drawable.Animatable
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * desc：View动画相关的方法合集
 */

/**
 * 视图 透明度动画
 * @param v View 目标视图
 * @param start Float 开始透明度
 * @param end Float 结束透明度
 * @param duration Long 动画执行时间
 */
fun alphaAnim(v: View?, start: Float = 0f, end: Float = 1f, duration: Long = 300L) {
    // Alpha changes linearly from start to end, so the defaults fade a view in from transparent to
    // opaque over 300 ms.
    v?.let {
        val animation = AlphaAnimation(start, end)
        animation.interpolator = LinearInterpolator()
        animation.duration = duration
        it.startAnimation(animation)
    }
}

/**
 * 缩放动画
 * @param v View 目标视图
 * @param fromX Float 横向开始缩放值
 * @param toX Float 横向结束缩放值
 * @param fromY Float 纵向开始缩放值
 * @param toY Float 纵向结束缩放值
 * @param i Interpolator 插值器
 */
fun scaleAnim(
    v: View?,
    fromX: Float = 1f,
    toX: Float = 1f,
    fromY: Float = 0f,
    toY: Float = 0f,
    duration: Long = 300L,
    i: Interpolator = LinearInterpolator()
) {
    v?.let {
        // The four-argument constructor scales around the view's top-left corner, and a factor of
        // 1 means the original size.
        val animation = ScaleAnimation(fromX, toX, fromY, toY)
        animation.interpolator = i
        animation.duration = duration
        it.startAnimation(animation)
    }
}

/**
 * View抖动
 * @param v View 视图
 * @param fromX Float
 * @param toX Float
 * @param fromY Float
 * @param toY Float
 * @param cycles 数值为循环的次数
 * @param duration Long
 * @param shakeFinish Function0<Unit>
 */
fun shakeAnim(
    v: View?,
    fromX: Float = 0f,
    toX: Float = 0f,
    fromY: Float = 0f,
    toY: Float = 0f,
    cycles: Float = 2f,
    duration: Long = 300L,
    shakeFinish: () -> Unit = {}
) {
    v?.let {
        // Offsets are in pixels. With fromX 0 and toX 30, CycleInterpolator(2) follows a sine
        // wave, so the view swings between +30 and -30 twice and ends back at 0.
        val animation = TranslateAnimation(fromX, toX, fromY, toY)
        animation.interpolator = CycleInterpolator(cycles)
        animation.duration = duration
        animation.setAnimationListener(object : Animation.AnimationListener {
            // The callback runs once the shake ends, and start and repeat events are ignored.
            override fun onAnimationEnd(animation: Animation) {
                shakeFinish.invoke()
            }

            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        it.startAnimation(animation)
    }
}

/**
 * 播放一次动图
 * @param draweeView SimpleDraweeView 展示视图
 * @param url String 图片路径
 * @param animOnceStop Function0<Unit> 动画播放完毕之后回调
 */
fun startAnimOnce(
    draweeView: SimpleDraweeView?,
    url: String?,
    animOnceStop: () -> Unit = {}
) {
    draweeView?.let {
        // Because let is inline, this returns from startAnimOnce itself, so a null or empty url
        // leaves the current controller untouched.
        if (url.isNullOrEmpty()) return
        // Passing the old controller lets Fresco reuse it for this view, and auto-play starts the
        // animation once the final image is set.
        val controller =
            Fresco.newDraweeControllerBuilder().setUri(url)
                .setOldController(it.controller)
                .setAutoPlayAnimations(true)
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        // Only an animatable that is not already running is started and limited
                        // here. If it is already running, no loop limit or stop callback is
                        // attached.
                        animatable?.let { animate ->
                            if (animate.isRunning) return
                            animate.start()
                            // The drawable is cast to AnimatedDrawable2, and its current backend
                            // is wrapped in LoopCountBackend with a count of 1.
                            val ani = animate as AnimatedDrawable2
                            ani.animationBackend!!.let { backend ->
                                ani.animationBackend =
                                    LoopCountBackend(backend, 1)
                            }
                            ani.setAnimationListener(object : AnimationListener {
                                override fun onAnimationStart(drawable: AnimatedDrawable2) {

                                }

                                // When playback stops, the drawable is stopped and then
                                // animOnceStop runs, which tells the caller the single play is
                                // over.
                                override fun onAnimationStop(drawable: AnimatedDrawable2) {
                                    (animate as AnimatedDrawable2).stop()
                                    animOnceStop.invoke()
                                }

                                override fun onAnimationReset(drawable: AnimatedDrawable2) {

                                }

                                override fun onAnimationRepeat(drawable: AnimatedDrawable2) {

                                }

                                override fun onAnimationFrame(
                                    drawable: AnimatedDrawable2,
                                    frameNumber: Int
                                ) {

                                }
                            })
                        }
                    }
                }).build()
        it.controller = controller
    }
}

/**
 * The same animations called on the view itself: view.alphaAnim(0f, 1f), view.shakeAnim(0f, 30f),
 * view.scaleAnim(from = 0f, to = 1f, ...) (one factor for both axes).
 */
@JvmName("alphaAnimOf")
fun View?.alphaAnim(start: Float = 0f, end: Float = 1f, duration: Long = 300L) =
    alphaAnim(this, start, end, duration)

/**
 * Each extension needs its own JvmName because it compiles to a static method that takes the view
 * first, which is the same JVM signature as the top-level function it calls.
 */
@JvmName("shakeAnimOf")
fun View?.shakeAnim(
    fromX: Float = 0f,
    toX: Float = 0f,
    fromY: Float = 0f,
    toY: Float = 0f,
    cycles: Float = 2f,
    duration: Long = 300L,
    shakeFinish: () -> Unit = {}
) = shakeAnim(this, fromX, toX, fromY, toY, cycles, duration, shakeFinish)

/**
 * One factor drives both axes, so from 0 to 1 grows the view from nothing to full size, anchored
 * at its top-left corner.
 */
@JvmName("scaleAnimOf")
fun View?.scaleAnim(
    from: Float,
    to: Float,
    duration: Long = 300L,
    interpolator: Interpolator = LinearInterpolator()
) = scaleAnim(this, from, to, from, to, duration, interpolator)
