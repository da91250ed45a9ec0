/*
 * Builds the overlay for a PK match from an inflated layout: a score progress bar, a match timer,
 * a large last-seconds countdown, a "rush" background and a start animation. The timer view
 * reports back through a listener, which drives the countdown text and shows or hides the rush
 * background. initLeft and initRight hand each side's avatar, name and extra text to the start
 * animation, and startPK then plays it. When the animation ends, the main group is shown and a
 * LivePkStartAnimateEnd event is posted on the default EventBus.
 */
package os.imlive.miyin.ui.live.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.miyin.R
import os.imlive.miyin.data.model.PKMatch
import os.imlive.miyin.kt.getResColor
import os.imlive.miyin.kt.loadLocal
import org.greenrobot.eventbus.EventBus

class LivePKView  @JvmOverloads  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {

    private val livePKProgressView: LivePKProgressView by lazy {
        findViewById(R.id.livePKProgressView)
    }

    private val livePKTimerView: LivePKTimerView by lazy {
        findViewById(R.id.livePKTimerView)
    }

    //倒计时30秒
    private val actv30Seconds: AppCompatTextView by lazy {
        findViewById(R.id.actv30Seconds)
    }

    //动画组件
    private val pkStartAnimation: LivePKStartView by lazy {
        findViewById(R.id.lv_pk_start)
    }

    private val groupPKMainView: Group by lazy {
        findViewById(R.id.groupPKMainView)
    }

    private val sdvPKTimerRushBg: SimpleDraweeView by lazy {
        findViewById(R.id.sdvPKTimerRushBg)
    }

    init {
        // The lazy lookups above only resolve once this inflate has added the children, so no view
        // property may be read before this line.
        inflate(context, R.layout.view_live_pk, this)

        actv30Seconds.typeface=Typeface.createFromAsset(context.assets,"fonts/Roboto-Black.ttf");

        // The rush background is loaded once here and stays hidden until the timer listener asks
        // for it.
        sdvPKTimerRushBg.loadLocal("asset:///pk_timer_rush_bg.webp")
        sdvPKTimerRushBg.visibility=View.GONE

        livePKTimerView.setPKSecondListener(object : LivePKTimerView.PKTimerListener {
            override fun pk30Seconds(time: Int) {
                updatePK30Second(time)
            }

            override fun pkTimerRushBgVisibility(isVisibility: Boolean) {
                sdvPKTimerRushBg.visibility=if (isVisibility) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Visibility and colour are set independently: time 5 shows "5" in the blue pair (above 3, at
     * most 10), while time 0 hides the text, sets it to "0" and still applies the red pair.
     */
    private fun updatePK30Second(time: Int){
        if (time>0) {
            actv30Seconds.visibility = View.VISIBLE
            actv30Seconds.text = time.toString()
        }
        else{
            actv30Seconds.visibility = View.GONE
            actv30Seconds.text = "0"
        }

        if(time<=3){
            actv30Seconds.setTextColor(getResColor(R.color.red_ff))
            actv30Seconds.setShadowLayer(3f, 1f, 3f, getResColor(R.color.red_ffe))
        }
        else if(time<=10){
            actv30Seconds.setTextColor(getResColor(R.color.blue_66))
            actv30Seconds.setShadowLayer(3f, 1f, 3f, getResColor(R.color.blue_2d))
        }
        else{
            actv30Seconds.setTextColor(getResColor(R.color.orange_ffd))
            actv30Seconds.setShadowLayer(3f, 1f, 3f, getResColor(R.color.orange_ff8))
        }
    }

    /**
     * Does nothing unless both name and avatar are non-empty; the match's streakAppText goes in as
     * the third value.
     */
    fun initLeft(match: PKMatch) {
        if(match.user.name!="" && match.user.avatar!="") {
            pkStartAnimation.initLeftPK(match.user.avatar, match.user.name, match.streakAppText)
        }
    }

    fun initLeft(avatar: String?, name: String?, temp: String?) {
        // A null name or avatar is treated like an empty one, so either one missing skips the
        // call.
        if((name?:"")!="" && (avatar?:"")!="") {
            pkStartAnimation.initLeftPK(avatar, name, temp)
        }
    }

    fun initRight(match: PKMatch) {
        if(match.user.name!="" && match.user.avatar!="") {
            pkStartAnimation.initRightPK(match.user.avatar, match.user.name, match.streakAppText)
        }
    }

    fun initRight(avatar: String?, name: String?, temp: String?) {
        if((name?:"")!="" && (avatar?:"")!="") {
            pkStartAnimation.initRightPK(avatar, name, temp)
        }
    }

    /**
     * The main group stays hidden for the whole start animation and only reappears through the
     * listener's onEndAnimation.
     */
    fun startPK() {
        //初始化显示
        groupPKMainView.visibility = View.GONE
        //开始动画
        pkStartAnimation.setListener(this.listener)
        pkStartAnimation.animation()
    }
    /**
     * The getter builds a new listener object on every read, so each startPK call registers a
     * fresh one.
     */
    val listener: LivePKStartView.OnCallbackListener
        get() = object : LivePKStartView.OnCallbackListener{
            override fun onEndAnimation() {
                groupPKMainView.visibility = View.VISIBLE
                //发送动画播放完毕事件
                EventBus.getDefault().post(LivePkStartAnimateEnd(true))
            }
        }



    fun updateScore(blueScore: Long = 0,redScore:Long=0) {
        livePKProgressView.updateUI(blueScore,redScore)
    }


    /**
     * Delegates with an empty state string.
     */
    fun updateTimer(minute: Int = 0, second: Int = 0) {
        updateTimer(minute, second, "")
    }

    fun updateTimer(minute: Int = 0, second: Int = 0, state: String="") {
        //倒计时
        livePKTimerView.updateUI(minute,second,state)
    }

    fun resetTimer() {
        //重置倒计时
        livePKTimerView.resetTimer()
    }






    /**
     * Event posted when the start animation finishes; show is always true when posted from this
     * class.
     */
    data class LivePkStartAnimateEnd(val show:Boolean)

}
