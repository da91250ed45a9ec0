/*
 * Custom view that records, stores and plays back a short voice greeting for the auto say-hi
 * setting, driven by a four-state machine in currState. Clicks advance the state through the
 * action map, and a permission request comes before recording. setCurrState applies each state's
 * effects on the shared AudioPlayer, the countdown job and the visible controls. The AudioPlayer
 * callback closes the loop: when recording or playback ends, it emits the clip through onCompleted
 * and moves to the next state. While recording, an overlay dialog blocks other touches until the
 * user releases on this view.
 */
package os.imlive.miyin.ui.msg.widget

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.luck.picture.lib.entity.LocalMedia

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.Job

import os.imlive.miyin.R
import os.imlive.miyin.kt.OnDownloadListener
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.download
import os.imlive.miyin.kt.checkPermission
import os.imlive.miyin.kt.requestPermission
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.dynamic.entity.SayHi
import os.imlive.miyin.ui.dynamic.entity.SayHiType
import os.imlive.miyin.util.AudioPlayer
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 描述 自动打招呼 语音
 */

class AutoSayHiConfigVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the recorded clip, with path and duration, after a successful recording.
     */
    var onCompleted: ((LocalMedia) -> Unit)? = null

    /**
     * Overlay created in showTransparentLayer; a new one replaces it each time recording starts.
     */
    var dialog: per.goweii.anylayer.dialog.DialogLayer? = null

    /**
     * The cast fails at first use if the view was inflated with a context that is not an
     * AppCompatActivity.
     */
    private val mContext by lazy { context as AppCompatActivity }
    private val voiceGroup by lazy { findViewById<Group>(R.id.voiceGroup) }
    private val ivPlay by lazy { findViewById<ImageView>(R.id.ivPlay) }
    private val tvTime by lazy { findViewById<TextView>(R.id.tvTime) }

    /**
     * Next state per click or completion: 0→1 start recording, 1→2 voice ready, 2→3 play, 3→2 back
     * to ready.
     */
    val action: Map<Int, Int> = mapOf(0 to 1, 1 to 2, 2 to 3, 3 to 2)


    init {
        inflate(context, R.layout.view_voice_auto_say_hi_config, this)
        initClick()
    }

    private fun initClick() {
        // click handler throttled to 300 ms
        clickNoRepeat(300L) {
            // States: 0 no voice (row hidden), 1 recording, 2 voice ready with play icon, 3
            // playing.
            when (currState) {
                0 -> {
                    mContext.requestPermission(
                        arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        { granted ->
                            if (granted)
                                // currState is read again after the asynchronous grant, so the
                                // transition uses the state at that moment.
                                action[currState]?.let { setCurrState(it) }
                        })
                }
                1 -> {
                    // Stopping is refused while the timer text still reads 00:00. The click itself
                    // never leaves state 1; that move happens in callback.onCompletion.
                    if ("00:00" == tvTime?.text) {
                        toast("录制时间太短了")
                    } else {
                        AudioPlayer.instance.stopRecord()
                    }
                }
                // The state moves to 2 before the callback is cleared and playback is stopped.
                3 -> {
                    action[currState]?.let { setCurrState(it) }
                    AudioPlayer.instance.setCallbackNULL()
                    AudioPlayer.instance.stopPlay()
                }
                else -> action[currState]?.let { setCurrState(it) }
            }
        }
    }

    /**
     * Changed only through setCurrState, so the controls, timer and player always follow it.
     */
    private var currState = 0
    /**
     * Countdown coroutine; start cancels any previous one, so at most one updates tvTime.
     */
    var job: Job? = null

    var sayHi: SayHi? = null
        set(value) {
            // Null or non-audio values are ignored and the previous greeting is kept.
            if (value != null && value.type == SayHiType.AUDIO) {
                field = value
                // A local file or a non-empty content makes the voice playable (state 2); with
                // neither, the row is hidden (state 0).
                setCurrState(if (value.local != null || value.content.isNotEmpty()) {
                    2
                } else {
                    0
                })
                // time is in seconds, so 15 becomes 15000 ms and is shown as 00:15.
                setTimeText(value.time * 1000L)
            }
        }

    private fun setTimeText(time: Long) {
        // UTC keeps the millisecond count from shifting by the device's zone offset; for example,
        // 75000 formats as 01:15.
        tvTime?.text = SimpleDateFormat("mm:ss").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(time))
    }

    private fun setCurrState(newState: Int) {
        currState = newState
        when (currState) {
            0 -> {
                stop()
                AudioPlayer.instance.run {
                    stopPlay()
                    stopRecord()
                }
                voiceGroup?.visibility = View.GONE
            }
            // The timer is reset to 00:00 and started, any playback is stopped before recording
            // begins, and the overlay opens last.
            1 -> {
                voiceGroup?.visibility = View.VISIBLE
                ivPlay?.setImageResource(R.drawable.icon_say_hi_voice_stop)
                tvTime?.text = "00:00"
                start()
                AudioPlayer.instance.stopPlay()
                AudioPlayer.instance.startRecord(callback)
                // The overlay compares its touches with this screen position and size, taken when
                // recording starts.
                val location = IntArray(2)
                getLocationOnScreen(location)
                showTransparentLayer(location, this.width, this.height)
            }
            2 -> {
                stop()
                voiceGroup?.visibility = View.VISIBLE
                ivPlay?.setImageResource(R.drawable.icon_say_hi_voice_play)
            }
            // With storage permission, a local path is played directly, or else content is
            // downloaded and played once the file exists. Without permission, content goes
            // straight to the player.
            3 -> {
                val hasPermission = mContext.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (hasPermission) {
                    val local = sayHi?.local?.getPath() ?: ""
                    if (local.isNotEmpty()) {
                        playNow(local)
                    } else {
                        mContext.download(sayHi?.content ?: "", object : OnDownloadListener() {
                            override fun completed(task: com.liulishuo.okdownload.DownloadTask) {
                                super.completed(task)
                                task.file?.let { file ->
                                    if (file.exists())
                                        playNow(file.absolutePath)
                                }
                            }
                        })
                    }
                } else {
                    val path = sayHi?.content ?: ""
                    playNow(path)
                }
            }
        }
    }

    /**
     * Shared by recording and playback, so currState tells which one ended.
     */
    val callback = object : AudioPlayer.Callback {

        override fun onCompletion(success: Boolean) {
            // ------------------------ 录音状态 ↓ ------------------------
            if (currState == 1) {
                if (success) {
                    dialog?.dismiss()
                    // Path and duration are read from the recorder only after it reports success.
                    val media = LocalMedia().apply {
                        path = AudioPlayer.instance.path
                        duration = AudioPlayer.instance.getDuration().toLong()
                        chooseModel = 3
                        mimeType = "audio/mp3"
                    }
                    onCompleted?.invoke(media)
                }
            }
            // ------------------------ 录音状态 结束 ------------------------
            if (currState == 1 && !success) {
                setCurrState(0)
                dialog?.dismiss()
            } else if (currState == 3 && !success) {
                setCurrState(2)
            } else {
                action[currState]?.let { setCurrState(it) }
            }
        }
    }

    /**
     * Uses the shared callback, so the end of playback moves the view from 3 back to 2.
     */
    private fun playNow(path: String) {
        ivPlay?.setImageResource(R.drawable.icon_say_hi_voice_stop)
        AudioPlayer.instance.startPlay(path, callback)
    }

    /**
     * The overlay swallows touches while recording. Releasing inside this view clicks the view;
     * once at least a second is recorded, the overlay closes and recording stops. A release
     * elsewhere only shows a toast.
     */
    private fun showTransparentLayer(location: IntArray, width: Int, height: Int) {
        // The bare view is the overlay's entire content and catches every touch.
        val v = View(mContext).apply {
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL,
                    -> {
                        //判断是否在view内
                        if (event.rawX >= location[0] && event.rawX <= location[0] + width &&
                            event.rawY >= location[1] && event.rawY <= location[1] + height
                        ) {
                            // The overlay is dismissed only once some time has been recorded.
                            // performClick then runs the state-1 click path, which stops recording
                            // or shows the too-short toast.
                            if ("00:00" != tvTime?.text) dialog?.dismiss()
                            this@AutoSayHiConfigVoiceView.performClick()
                            return@setOnTouchListener false
                        } else toast("录音中，请停止录音后再进行其他操作")
                    }
                }
                // Every other event, including ACTION_DOWN and releases outside the view, is
                // consumed here.
                true
            }
        }
        // Back key and outside touches cannot close it, so it closes only through dismiss in the
        // touch handler or the recording callback.
        dialog = (per.goweii.anylayer.AnyLayer.dialog() as per.goweii.anylayer.dialog.DialogLayer).apply {
            cancelableOnTouchOutside(false)
            cancelableOnClickKeyBack(false)
            contentView(v)
        }
        dialog?.show()
    }

    private fun start() {
        job?.cancel()
        // Each tick rewrites tvTime, which both the click handler and the overlay check against
        // 00:00.
        job = 60000.countDownCoroutines(onTick = { mil, _ ->
            setTimeText((60000L - mil) * 1000)
        }) {}
    }

    /**
     * Clearing job lets the next start begin without a stale reference.
     */
    private fun stop() {
        job?.cancel()
        job = null
    }
}
