/*
 * Shows the outcome of one cooperation round and lets the user end the cooperation, start the next
 * or a repeat round, or open the award details. newInstance puts the result data and a dialogType
 * code into the arguments, and lazy properties read them back. onCreate saves the hosting activity
 * and registers for EventBus. onCreateDialog builds the window, and initViewData then fills the
 * lazily found views and picks one of three layout updaters by dialogType. Button clicks call
 * CooperationViewModel and watch the LiveData it returns; a successful next-round call posts two
 * AgoraChannelTokenEvent objects and opens the follow-up dialog.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HRelativeLayout
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.adapter.canToast
import os.imlive.miyin.data.model.CooperateResultIM
import os.imlive.miyin.data.model.CooperationWarriorInfo
import os.imlive.miyin.data.model.event.AgoraChannelTokenEvent
import os.imlive.miyin.data.model.event.DialogDismissEvent
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.kt.getDp2px
import os.imlive.miyin.kt.color
import os.imlive.miyin.kt.toast
import os.imlive.miyin.kt.topToBottomLG
import os.imlive.miyin.mvvm.app.ext.setCompoundDrawable
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.vm.CooperationViewModel
import app.image.GlideLoader

/**
 * 次战结果界面（分为下一次战、成功、失败）
 */
class CooperationResultNextDialog : BaseDialog() {

    /**
     * Set in onCreate and used for inflation, drawables and follow-up dialogs; onCreateDialog
     * dereferences it with !!, so it must be set before the dialog is built.
     */
    private var fragmentActivity: FragmentActivity? = null
    /**
     * Inflated on first access, which is setContentView in onCreateDialog; every findViewById
     * property below depends on it, so none of them can be touched before fragmentActivity is set.
     */
    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_cooperation_invite_result, null) }
    private val acivBg by lazy { rootView.findViewById<AppCompatImageView>(R.id.acivBg) }
    private val actvTaskName by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvTaskName) }
    private val actvInviter by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvInviter) }
    private val actvInvitee by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvInvitee) }
    private val viewHeadInviter by lazy { rootView.findViewById<View>(R.id.viewHeadInviter) }
    private val rivHeadInviter by lazy { rootView.findViewById<RoundImageView>(R.id.rivHeadInviter) }
    private val actvRelationResult by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvRelationResult) }
    private val viewHeadInvitee by lazy { rootView.findViewById<View>(R.id.viewHeadInvitee) }
    private val rivHeadInvitee by lazy { rootView.findViewById<RoundImageView>(R.id.rivHeadInvitee) }
    private val actvInviterName by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvInviterName) }
    private val actvInviteeName by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvInviteeName) }
    private val acivEnd by lazy { rootView.findViewById<AppCompatImageView>(R.id.acivEnd) }
    private val acivNext by lazy { rootView.findViewById<AppCompatImageView>(R.id.acivNext) }
    private val acivOnceMore by lazy { rootView.findViewById<AppCompatImageView>(R.id.acivOnceMore) }
    private val tvAwardPerson by lazy { rootView.findViewById<TextView>(R.id.tv_award_person) }
    private val llAwardPerson by lazy { rootView.findViewById<HRelativeLayout>(R.id.ll_award_person) }
    private val imvDismiss by lazy { rootView.findViewById<ImageView>(R.id.imv_dismiss) }
    /**
     * The key must match the one newInstance writes; a missing argument yields null, which makes
     * initViewData dismiss at once.
     */
    private val cooperateResultIM by lazy { arguments?.getParcelable<CooperateResultIM>("cooperateResultIM") }

    /**
     * 0.下一次战
     * 1.成功，可继续挑战
     * 2.成功，仅结束
     * 3.失败，可重新挑战
     * 4.失败，仅结束
     */
    private val dialogType by lazy { arguments?.getInt("dialogType") ?: 0 }
    /**
     * Scoped to this dialog fragment, so the view model is cleared along with it.
     */
    private val cooperationViewModel by viewModels<CooperationViewModel>()

    companion object {
        // The bundle keys here are the ones the lazy cooperateResultIM and dialogType readers
        // expect; a mismatch would make them fall back to null and 0.
        fun newInstance(cooperateResultIM: CooperateResultIM, dialogType: Int) = CooperationResultNextDialog().apply {
            val bundle = Bundle().apply {
                putParcelable("cooperateResultIM", cooperateResultIM)
                putInt("dialogType", dialogType)
            }
            arguments = bundle
        }
    }

    /**
     * Called only in branches that reveal neither acivNext nor acivOnceMore, so the end button is
     * moved right on its own.
     */
    private fun acivEndLayout() {
        val layoutParams = acivEnd.layoutParams as ConstraintLayout.LayoutParams
        // getDp2px returns a Float; toInt truncates toward zero, so the margin loses any fraction
        // of a pixel.
        layoutParams.setMarginStart(getDp2px(115f).toInt())
        acivEnd.layoutParams = layoutParams
    }

    /**
     * 队伍的奖励信息
     */
    private fun awardPerson() {
        // The observer is tied to the activity's lifecycle, not the dialog's, so it still fires
        // after this dialog closes; a failed response shows nothing.
        cooperationViewModel.cooperationWarrior(cooperateResultIM?.cooperateId)
            .observe(fragmentActivity as LifecycleOwner) {
                if (it.succeed()) {
                    showCooperationAwardDetailDialog(fragmentActivity, it.data as CooperationWarriorInfo)
                }
            }
    }

    /**
     * 继续挑战下一次战
     */
    private fun cooperationNext() {
        // Without result data no request is sent and the click does nothing.
        val cooperateResultIM = this.cooperateResultIM ?: return
        // A missing inviter or invitee falls back to uid 0.
        val inviterUid = cooperateResultIM.inviterInfo?.uid ?: 0L
        val inviteeUid = cooperateResultIM.inviteeInfo?.uid ?: 0L
        // 对方的 uid
        val otherUid = when (UserManager.getInstance().myUid) {
            inviterUid -> inviteeUid
            inviteeUid -> inviterUid
            else -> 0L
        }
        // Observed with this dialog as the owner, and dismiss runs first on every response, so the
        // dialog closes whether the call succeeds or fails.
        cooperationViewModel.inviter(cooperateResultIM.taskLevel, otherUid)
            .observe(this) { response ->
                dismiss()
                if (response.succeed()) {
                    // The dest token is posted with 0 and the src token with 1, in that order.
                    EventBus.getDefault().post(
                        AgoraChannelTokenEvent(
                            response.data.destAgoraChannelToken,
                            0
                        )
                    )
                    EventBus.getDefault().post(
                        AgoraChannelTokenEvent(
                            response.data.srcAgoraChannelToken,
                            1
                        )
                    )
                    // Uses the saved activity because this dialog has just been dismissed; the new
                    // task name is written into the same result object before it is passed on.
                    fragmentActivity?.apply {
                        val taskName = response.data?.taskInfo?.taskName ?: ""
                        cooperateResultIM.taskName = taskName
                        showCooperationNextDialog(this, cooperateResultIM)
                    }
                } else if (response.code.canToast()) {
                    toast(response.msg)
                }
            }
    }

    private fun initClick() {
        acivEnd.setOnClickListener {
            // The dialog closes only after the server confirms; a failed call leaves it open so
            // the user can try again.
            cooperationViewModel.endCooperate().observe(this) {
                if (it.succeed()) {
                    dismiss()
                } else if (it.code.canToast()) {
                    toast(it.msg)
                }
            }
        }
        // The next and once-more buttons share one handler; the reason code only decides which
        // button is visible.
        acivNext.setOnClickListener { cooperationNext() }
        acivOnceMore.setOnClickListener { cooperationNext() }
        llAwardPerson.setOnClickListener { awardPerson() }
    }

    private fun initViewData() {
        // Without result data there is nothing to render, so the dialog closes before any listener
        // is attached.
        if (cooperateResultIM == null) {
            dismiss()
            return
        }
        imvDismiss.setOnClickListener { dismiss() }
        initClick()
        cooperateResultIM?.let { im -> //结果数据渲染
            im.inviterInfo?.apply {
                GlideLoader.loadWithResPlaceholder(
                    FloatingApplication.getInstance(),
                    avatar,
                    rivHeadInviter,
                    R.mipmap.default_head_photo
                )
                actvInviterName.text = name
            }
            im.inviteeInfo?.apply {
                GlideLoader.loadWithResPlaceholder(
                    FloatingApplication.getInstance(),
                    avatar,
                    rivHeadInvitee,
                    R.mipmap.default_head_photo
                )
                actvInviteeName.text = name
            }
            // Any code outside 0–4 leaves the layout defaults, with only the avatars and names
            // filled.
            when (dialogType) {
                1, 2 -> updateUISuccess(im)
                3, 4 -> updateUIFailure(im)
                0 -> updateUINext(im)
                else -> {

                }
            }
        }
    }

    /**
     * 失败时重置UI
     */
    private fun updateUIFailure(im: CooperateResultIM) {
        acivBg.setImageResource(R.mipmap.bg_cooperation_failure)
        actvTaskName.text = im.currTaskName
        actvTaskName.color(R.color.white)
        actvTaskName.setBackgroundResource(R.mipmap.bg_cooperation_text_failure)
        actvInviter.color(R.color.white)
        actvInvitee.color(R.color.white)
        // The !! throws if the activity was never saved.
        viewHeadInviter.background = ContextCompat.getDrawable(fragmentActivity!!, R.drawable.shape_circle_a9abb1)
        viewHeadInvitee.background = ContextCompat.getDrawable(fragmentActivity!!, R.drawable.shape_circle_a9abb1)
        actvInviterName.setBackgroundResource(R.mipmap.bg_cooperation_text_name_failure)
        actvInviteeName.setBackgroundResource(R.mipmap.bg_cooperation_text_name_failure)
        actvRelationResult.text = os.imlive.miyin.kt.getString(R.string.cooperation_best_parter)
        actvRelationResult.color(R.color.white)
        setCompoundDrawable(actvRelationResult, top = R.mipmap.ic_cooperation_hand_defaet)
        // Code 3 shows the retry button; code 4 shows only the shifted end button.
        if (dialogType == 3) {
            acivOnceMore.visibility = View.VISIBLE
        } else {
            acivEndLayout()
        }
    }

    /**
     * 下一次战时，重置UI
     */
    private fun updateUINext(im: CooperateResultIM) {
        acivBg.setImageResource(R.mipmap.bg_cooperation_next)
        // The award panel is hidden in the next-round view, so awardPerson can't be reached there.
        llAwardPerson.visibility = View.GONE
        actvTaskName.text = im.taskName
        actvTaskName.topToBottomLG("#FDF69E", "#FFFFF3")
        actvRelationResult.topToBottomLG("#FDF69E", "#FFFFF3")
        acivEndLayout()
    }

    /**
     * 成功时刷新UI
     */
    private fun updateUISuccess(im: CooperateResultIM) {
        acivBg.setImageResource(R.mipmap.bg_cooperation_success)
        actvTaskName.text = im.currTaskName
        // The panel is shown only for a positive count, but its text is always set, for example 3
        // gives "3人获得奖励".
        if (im.awardPersonNum > 0) {
            llAwardPerson.visibility = View.VISIBLE
        }
        tvAwardPerson.text = "${im.awardPersonNum}人获得奖励"
        actvTaskName.topToBottomLG("#FDF69E", "#FFFFF3")
        actvRelationResult.text = os.imlive.miyin.kt.getString(R.string.cooperation_best_parter)
        actvRelationResult.topToBottomLG("#FDF69E", "#FFFFF3")
        setCompoundDrawable(actvRelationResult, top = R.mipmap.ic_cooperation_hand)
        when (dialogType) {
            1 -> {
                // A currTaskLevel of -1 shows acivOnceMore; any other level shows acivNext.
                if (im.currTaskLevel == -1) { //隐藏继续挑战
                    acivOnceMore.visibility = View.VISIBLE
                } else {
                    acivNext.visibility = View.VISIBLE
                }
            }
            2 -> acivEndLayout()
            else -> {

            }
        }
    }

    /**
     * Delivered on the main thread, so dismiss runs safely on the UI; other code can close this
     * dialog by posting this event type while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        if (dialogDismissEvent.dialogType == DialogDismissEvent.DialogType.COOPERATION_RESULT_NEXT) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, which needs a non-null activity.
        fragmentActivity = activity
        // Paired with unregister in onDestroy; without it the subscriber method is never called.
        EventBus.getDefault().register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setContentView here triggers the lazy inflation of rootView.
        val dialog = Dialog(fragmentActivity!!, R.style.Dialog).apply {
            setContentView(rootView)
        }
        // The fixed size of 330×418 dp is converted to pixels and truncated when applied to the
        // window.
        val dialogWidth = getDp2px(330f)
        val dialogHeight = getDp2px(418f)
        dialog.apply {
            // Together with the back-key handler, this means the dialog closes only through its
            // buttons, the close icon, a server response or the dismiss event.
            setCanceledOnTouchOutside(false)
            // 拦截返回键
            setOnKeyListener { _, keyCode, _ ->
                when (keyCode) {
                    // Returning true consumes back-key events, so the dialog does not close.
                    KeyEvent.KEYCODE_BACK -> true
                    else -> {
                        false
                    }
                }
            }
            window?.setLayout(dialogWidth.toInt(), dialogHeight.toInt())
            window?.setGravity(Gravity.CENTER)
            window?.setDimAmount(0.6f)
        }
        // Runs after the views exist; it may call dismiss when the result data is missing, before
        // the dialog is returned.
        initViewData()
        return dialog
    }

    /**
     * Only delegates to the superclass; EventBus registration outlives the view and ends in
     * onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must match the register call in onCreate, or EventBus would keep a reference to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

}
