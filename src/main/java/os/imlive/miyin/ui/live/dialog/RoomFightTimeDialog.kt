/*
 * Presents a bottom-sheet dialog in which the room host picks a PK fight duration on a seek bar,
 * then hands that value on to RoomFightCampDialog. newInstance refuses to build the dialog unless
 * the current user holds the master seat. onCreate stores the hosting activity, which the lazy
 * views, onCreateDialog and the listeners all depend on. The last chosen duration is read from and
 * written back to AppConfigSharedPreferences, so the slider reopens at the previous choice.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.tools.ScreenUtils
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.data.http.UrlConfig
import os.imlive.miyin.data.repository.AppConfigSharedPreferences
import os.imlive.miyin.kt.getString
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.NoTitleWebViewActivity
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.widget.dialog.BaseDialog

class RoomFightTimeDialog : BaseDialog() {

    private var fragmentActivity: FragmentActivity? = null

    companion object {
        fun newInstance(): RoomFightTimeDialog? {
            // Only the master seat may open this dialog; others get a toast and a null, so callers
            // must null-check before calling show.
            if (!LiveVoiceLinkerManager.getInstance().isMasterSeatIndex()) {
                "仅主持人有权发起PK团战".toast()
                return null
            }
            val bundle = Bundle()
            val dialog = RoomFightTimeDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Inflation runs on first access and uses fragmentActivity, so no view here may be touched
     * before onCreate has set it.
     */
    private val rootView by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_room_fight_time, null)
    }

    private val actvTitle by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvTitle)
    }

    private val acivQuestion by lazy {
        rootView.findViewById<AppCompatImageView>(R.id.acivQuestion)
    }

    private val actvDescription by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvDescription)
    }

    private val acivPK by lazy {
        rootView.findViewById<AppCompatImageView>(R.id.acivPK)
    }

    private val actvTimeTitle by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvTimeTitle)
    }

    private val actvTime by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvTime)
    }

    private val sbTime by lazy {
        rootView.findViewById<SeekBar>(R.id.sbTime)
    }

    private val actvTimeStart by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvTimeStart)
    }

    private val actvTimeEnd by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvTimeEnd)
    }

    private val htvSure by lazy {
        rootView.findViewById<HTextView>(R.id.htvSure)
    }

    private val min = 1

    /**
     * Current duration, kept at least min and passed to RoomFightCampDialog as a Long; it changes
     * only when a drag ends.
     */
    private var time = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The non-null assertion relies on DialogFragment calling onCreate, which sets
        // fragmentActivity, before onCreateDialog.
        val dialog = Dialog(fragmentActivity!!, R.style.BottomDialog)
        dialog.setContentView(rootView)
        dialog.window?.setGravity(Gravity.BOTTOM)
        val width = ScreenUtils.getScreenWidth(fragmentActivity)
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        // Clearing the decor background and padding lets the layout fill the full screen width set
        // above, edge to edge.
        dialog.window?.decorView?.background = null
        dialog.window?.setBackgroundDrawableResource(R.color.Transparent)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        initViewData()
        return dialog
    }


    private fun initViewData() {
        acivQuestion.setOnClickListener {
            fragmentActivity?.run {
                startActivity(NoTitleWebViewActivity.newIntent(this, UrlConfig.getRoomFightRule()))
            }
        }

        htvSure.setOnClickListener {
            // With fewer than two seated users the click returns early and the dialog stays open.
            if (LiveVoiceLinkerManager.getInstance().seatUserCount < 2) {
                "麦上至少有2人才可进行PK".toast()
                return@setOnClickListener
            }
            fragmentActivity?.run {
                supportFragmentManager?.let { it1 ->
                    RoomFightCampDialog.newInstance(time.toLong())?.show(it1, "RoomFightCampDialog")
                }
            }
            // Dismisses even when no activity is available to show the next dialog.
            dismiss()
        }
        val seekBarFightTime = AppConfigSharedPreferences.getAppInfoInt(fragmentActivity,
                AppConfigSharedPreferences.ROOM_FIGHT_SEEK_BAR_TIME, min)
        // Clamps a stored value below min, for example 0 becomes 1.
        this.time = if (seekBarFightTime >= min)
            seekBarFightTime
        else
            min
        actvTimeStart.text = String.format(R.string.room_fight_pk_time_value.getString(), min)
        actvTimeEnd.text = String.format(R.string.room_fight_pk_time_value.getString(), 60)
        actvTime.text = String.format(R.string.room_fight_pk_time_value.getString(), seekBarFightTime)
        // Seek bar progress is zero-based while the time starts at 1
        sbTime.progress = seekBarFightTime - 1
        sbTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Updates the label live while dragging, for example progress 29 shows 30, but
                // leaves time unchanged until the drag stops.
                actvTime.text = String.format(R.string.room_fight_pk_time_value.getString(), progress + 1)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Converts zero-based progress back to the duration and persists it, so a null
                // seekBar yields 1.
                this@RoomFightTimeDialog.time = (seekBar?.progress ?: 0) + 1
                AppConfigSharedPreferences.setAppInfoInt(fragmentActivity,
                        AppConfigSharedPreferences.ROOM_FIGHT_SEEK_BAR_TIME, this@RoomFightTimeDialog.time)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
