/*
 * Shows a PK score bar with a left score and a right score, their formatted numbers, a looping
 * SVGA effect and an animated flash placed where the two sides meet. Callers push scores through
 * updateUI, which uses a timestamp to drop out-of-order updates, and then updateUIData fills the
 * bar and labels and repositions the flash. The flash position needs a width: it uses the bar's
 * width, then the width this view recorded on its first size change, then the screen width.
 * Detaching stops the animations and resets the timestamp and the width flag.
 */
package os.imlive.miyin.ui.live.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGAImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.MalformedURLException
import os.imlive.miyin.R
import os.imlive.miyin.data.http.UrlConfig
import os.imlive.miyin.kt.activityValid
import os.imlive.miyin.kt.dp2px
import os.imlive.miyin.ui.NoTitleWebViewActivity
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.NumberFormater

/**
 * 房间PK比分进度条
 */
class RoomFightProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val roomFightProgressBar by lazy { findViewById<RoomFightProgressBar>(R.id.roomFightProgressBar) }
    private val actvRedScore by lazy { findViewById<AppCompatTextView>(R.id.actvRedScore) } //默认都为左侧的
    private val actvBlueScore by lazy { findViewById<AppCompatTextView>(R.id.actvBlueScore) } //默认都为右侧的
    /**
     * 动效控件
     */
    private val svgaIvFight  by lazy { findViewById<SVGAImageView>(R.id.svgaIvFight) }
    private val sdvFightFlash by lazy { findViewById<SimpleDraweeView>(R.id.sdvFightFlash) }
    private val viewToRule by lazy { findViewById<View>(R.id.viewToRule) }
    private val svgaParser by lazy { SVGAParser(context) }

    /**
     * 是否需要在onSizeChanged中记录宽度【当进入房间且有主播PK时，仅在onSizeChanged中有宽度】
     */
    private var initNeedWidthOnSizeChanged = false
    /**
     * Set only once, by the first onSizeChanged after init; it serves as a fallback when the bar
     * has not been laid out yet.
     */
    private var widthOnSizeChanged = 0

    /**
     * 时间戳，大于更新，小于不更新
     */
    private var timestamp = 0L

    init {
        // The layout must be inflated before initView, because every lazy view lookup depends on
        // it.
        inflate(context, R.layout.view_room_fight_progress, this)
        initView()
    }

    /**
     * 销毁界面
     */
    private fun destroy() {
        // Stops the SVGA effect and clears the flash view's animation; resetting timestamp to 0
        // makes the next positive timestamp accepted.
        svgaIvFight.stopAnimation(true)
        sdvFightFlash.clearAnimation()

        initNeedWidthOnSizeChanged = false
        timestamp = 0L
    }

    /**
     * 初始化控件及比分
     */
    private fun initView() {
        timestamp = 0L
        // Clicking the rule view opens the rule page in NoTitleWebViewActivity.
        viewToRule.setOnClickListener { context.startActivity(NoTitleWebViewActivity.newIntent(context, UrlConfig.getRoomFightRule())) }
        val typeface = Typeface.createFromAsset(context.assets, "fonts/DIN-BoldItalic.otf")
        actvRedScore.typeface = typeface
        actvBlueScore.typeface = typeface
        // A timestamp of 0 always applies, so the labels start at 0:0. The flash is not placed yet
        // because no width is known.
        updateUI(0, 0, 0, false)
        // Set after the initial update, so the first onSizeChanged records the width.
        initNeedWidthOnSizeChanged = true
        //PK闪光灯
        startAnimFight()
        //火焰
        startAnimFightFlash()
    }

    /**
     * SVGA PK
     */
    private fun startAnimFight() {
        try {
            // Decoding runs asynchronously. The animation starts only if the context's activity
            // passes activityValid when decoding finishes, and decode errors are ignored.
            svgaParser.decodeFromAssets("svga/room_fight_fight.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    context.activityValid {
                        svgaIvFight.setImageDrawable(SVGADrawable(videoItem))
                        svgaIvFight.startAnimation()
                    }
                }
                override fun onError() {}
            })
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * PK闪烁火焰
     */
    private fun startAnimFightFlash() {
        // The controller auto-plays the animated WebP from assets.
        val request = Fresco.newDraweeControllerBuilder().setUri("asset:///room_fight_fight_flash.webp").setAutoPlayAnimations(true).build()
        sdvFightFlash.controller = request
    }

    //按左侧比分占比定位闪烁火焰
    private fun updateFightFlashLayout() {
        // Fallback order is bar width, then the recorded width, then screen width minus 20dp.
        var widthLast = roomFightProgressBar.width
        if (widthLast <= 0) {
            widthLast = widthOnSizeChanged
            if (widthLast <= 0) {
                widthLast = DensityUtil.getScreenWidth() - 20f.dp2px.toInt()
            }
        }
        val widthRatio = roomFightProgressBar.getLeftWidthRatio()
        val params = sdvFightFlash.layoutParams as LayoutParams
        // The flash is offset left by half of 12dp. For example, with a width of 1000px, a ratio
        // of 0.3 and 12dp equal to 36px, the margin is 300 − 18 = 282px.
        params.marginStart = (widthLast * widthRatio - 12f.dp2px/2).toInt()
        // -1 clears the end constraint, so only the start margin sets the position.
        params.endToEnd = -1
        sdvFightFlash.layoutParams = params
    }

    /**
     * 可直接调用此更新
     * @param leftScore Long
     * @param redScore Long
     */
    private fun updateUIData(leftScore: Long, redScore: Long, needShowFlash: Boolean = true) {
        // The first score feeds the left side of the bar and the red label, and the second feeds
        // the right side and the blue label.
        roomFightProgressBar.setLeftNum(leftScore)
        roomFightProgressBar.setRightNum(redScore)
        //比分统计
        NumberFormater.thousandFormatNumber(leftScore.toDouble(), actvRedScore)
        NumberFormater.thousandFormatNumber(redScore.toDouble(), actvBlueScore)
        //闪烁火焰动画
        if (needShowFlash) {
            updateFightFlashLayout()
        }
    }

    fun updateUI(leftScore: Long, redScore: Long, timestamp: Long, needShowFlash: Boolean = true) {
        // A non-positive timestamp always applies and resets the guard. Otherwise only a strictly
        // newer timestamp applies: after 100, another 100 is ignored and 101 is applied.
        if (timestamp <= 0) {
            this.timestamp = 0
            updateUIData(leftScore, redScore, needShowFlash)
        } else if (timestamp > this.timestamp) {
            this.timestamp = timestamp
            updateUIData(leftScore, redScore, needShowFlash)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        // Only the first size change after init is recorded; later resizes do not update
        // widthOnSizeChanged.
        if (initNeedWidthOnSizeChanged) {
            this.widthOnSizeChanged = w
            initNeedWidthOnSizeChanged = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }
}
