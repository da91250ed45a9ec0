/*
 * Shows another user's greeting as a non-modal card pinned to the top of the screen. The card
 * closes on an upward swipe, when its countdown ends, or after a tap opens the chat. newInstance
 * stores the greeting as a parcelable argument, which is read lazily and bound to views inflated
 * with the activity captured in onCreate. onCreateDialog builds the window and then calls
 * initViewData, so onCreate must run first or the non-null assertion on the activity fails.
 * onDismiss cancels the countdown job.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.image.GlideLoader
import kotlinx.coroutines.Job
import com.luck.picture.lib.tools.ScreenUtils
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.im.payload.chat.ChatUserGreet
import os.imlive.miyin.data.model.ChatUser
import os.imlive.miyin.data.model.Gender
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.dp2px
import os.imlive.miyin.kt.getString
import os.imlive.miyin.ui.live.widget.SayHiTopConstraintLayout
import os.imlive.miyin.ui.msg.activity.ChatNewActivity
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.util.CommonUtils
import os.imlive.miyin.util.MobAgent

class SayHiTopDialog : BaseDialog() {

    companion object {
        fun newInstance(chatUserGreet: ChatUserGreet): SayHiTopDialog {
            val bundle = Bundle()
            bundle.putParcelable("chatUserGreet", chatUserGreet)
            val fragment = SayHiTopDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Inflated with fragmentActivity, so it must first be read after onCreate has set that field;
     * onCreateDialog is the first reader.
     */
    private val rootView: View by lazy { View.inflate(fragmentActivity, R.layout.dialog_say_hi_top, null) }
    private val sayHiTopCl: SayHiTopConstraintLayout by lazy {
        rootView.findViewById<SayHiTopConstraintLayout>(
            R.id.sayHiTopCl
        )
    }
    private val rivHead: RoundImageView by lazy { rootView.findViewById<RoundImageView>(R.id.rivHead) }
    private val actvName: AppCompatTextView by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvName) }
    private val actvGenderAge: AppCompatTextView by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvGenderAge) }
    private val actvContent: AppCompatTextView by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvContent) }
    private val htvPoke: HTextView by lazy { rootView.findViewById<HTextView>(R.id.htvPoke) }
    private val acivGender: AppCompatImageView by lazy { rootView.findViewById<AppCompatImageView>(R.id.acivGender) }
    private val viewClick: View by lazy { rootView.findViewById<View>(R.id.viewClick) }

    /**
     * Null when arguments are absent or lack the key; initViewData then skips all binding.
     */
    private val chatUserGreet by lazy {
        arguments?.getParcelable<ChatUserGreet>("chatUserGreet")
    }

    private var fragmentActivity: FragmentActivity? = null

    /**
     * Kept so onDismiss can cancel the auto-close countdown.
     */
    private var dismissJob: Job? = null

    private fun initViewData() {
        chatUserGreet?.let { chatUserGreet ->

            sayHiTopCl.setSayHiTopMoveEvent(object : SayHiTopConstraintLayout.SayHiTopMoveEvent {
                override fun onMoveUp() {
                    dismiss()
                }
            })

            // The card body opens the chat without poke tracking, while the button below passes
            // knockOpen, so tracking and the flag sent to ChatNewActivity apply only when
            // knockOpen is true.
            viewClick.setOnClickListener {
                if (!CommonUtils.isMultipleClicks()) {
                    toChatUser(chatUserGreet)
                }
            }
            htvPoke.setOnClickListener {
                if (!CommonUtils.isMultipleClicks()) {
                    toChatUser(chatUserGreet, chatUserGreet.knockOpen)
                }
            }

            GlideLoader.loadWithResPlaceholder(
                FloatingApplication.getInstance(),
                chatUserGreet.fromUser?.avatar ?: "", rivHead, R.mipmap.default_head_photo
            )

            // 当前性别
            val gender = chatUserGreet.fromUser?.gender
                ?: ""
            val age = chatUserGreet.fromUser?.age ?: 0L
            // Gender is matched against the enum names. For example, "female" with age 0 shows
            // only the lady icon, and "female" with age 23 shows "23" on the woman background. An
            // empty or unknown gender hides both views.
            if (arrayOf(Gender.female.name, Gender.male.name).contains(gender)) {
                if (age <= 0L) {
                    acivGender.visibility = View.VISIBLE
                    actvGenderAge.visibility = View.GONE
                    acivGender.setImageResource(if (Gender.female.name == gender) R.mipmap.lady_icon else R.mipmap.man_icon)
                } else {
                    actvGenderAge.visibility = View.VISIBLE
                    acivGender.visibility = View.GONE
                    actvGenderAge.setBackgroundResource(if (Gender.female.name == gender) R.mipmap.icon_gender_woman else R.mipmap.icon_gender_man)
                    actvGenderAge.text = age.toString()
                }
            } else {
                actvGenderAge.visibility = View.GONE
                acivGender.visibility = View.GONE
            }

            actvName.text = chatUserGreet.fromUser?.name ?: ""
            actvContent.text = chatUserGreet.text
            // 倒计时 5 秒后自动关闭
            dismissJob = 5.countDownCoroutines(onFinish = {
                dismiss()
                if (dismissJob?.isActive == false) dismissJob?.cancel()
            })

            // The button label also follows knockOpen: the poke text when it is true, otherwise
            // the look text.
            htvPoke.text =
                (if (chatUserGreet.knockOpen) R.string.optimize_poke else R.string.optimize_to_look).getString()
        } ?: run {
            // With no greeting, nothing is bound and a dismiss is requested.
            dismiss()
        }
    }


    private fun toChatUser(
        chatUserGreet: ChatUserGreet,
        isMonitorPoke: Boolean = false
    ) {
        // Without an activity there is no navigation, but the dismiss at the end still runs.
        fragmentActivity?.let { fa ->
            if (isMonitorPoke) {
                MobAgent.pushSayHelloCheck(fa)
            }
            // Profile fields are copied from fromUser into a new ChatUser; if fromUser is null, no
            // chat screen opens.
            chatUserGreet.fromUser?.let { userGreet ->
                val chatUser = ChatUser().apply {
                    id = userGreet.id
                    name = userGreet.name
                    avatar = userGreet.avatar
                    gender = userGreet.gender
                    vipLevel = userGreet.vipLevel
                    age = userGreet.age
                    isFollow = userGreet.isFollow
                }
                fa.startActivity(ChatNewActivity.newIntent(fa, chatUser, false, isMonitorPoke))
            }
        }
        // Runs on every tap, whether or not a chat was started.
        dismiss()
    }

    override fun dismiss() {
        try {
            // Returns early if the host activity is missing, destroyed or finishing, or if the
            // dialog has not been created.
            if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true || dialog == null) {
                return
            }
            // Allowing state loss lets the timer or a tap close the card after the activity has
            // saved its state; any exception is only printed.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(fragmentActivity!!, R.style.TopDialog)
        dialog.setContentView(rootView)
        // Width is the screen width minus 16dp. For example, a 1080 px screen at density 3 gives
        // 1080 − 48 = 1032 px.
        val params = ScreenUtils.getScreenWidth(fragmentActivity) - 16f.dp2px.toInt()
        dialog.window?.setLayout(params, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.TOP)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setDimAmount(0f)
        // FLAG_NOT_TOUCH_MODAL lets touches outside the card reach the activity below; together
        // with a zero dim amount and a cleared dim flag, the screen behind stays usable.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        initViewData()
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancelling here stops the countdown from calling dismiss again after the card is gone.
        dismissJob?.cancel()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
