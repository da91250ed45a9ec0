/*
 * Shows a fixed-width modal invitation built from an InviteIM, with agree and reject callbacks
 * supplied by the caller. Callers construct it and then call showDialog, which binds the data,
 * starts a ten-second countdown on the host's lifecycleScope and shows the window. Either button,
 * or the countdown ending, runs its callback and then dismisses. The shared job is cancelled on
 * every dismiss, so the countdown stops once the dialog closes.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.image.GlideLoader
import kotlinx.coroutines.Job
import os.imlive.framework.view.RoundImageView
import os.imlive.miyin.R
import os.imlive.miyin.data.model.InviteIM
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.topToBottomLG
import os.imlive.miyin.util.DensityUtil

class AnchorCooperationInviteDialog(
    context: Context,
    inviteIM: InviteIM,
    agreeCallback: () -> Unit,
    rejectCallback: () -> Unit
) : Dialog(context, R.style.MyDialogStyle) {

    /**
     * Countdown handle. It stays null until showDialog runs and is cancelled by dismiss.
     */
    var job: Job? = null

    lateinit var mContext: Context
    lateinit var inviteIM: InviteIM
    lateinit var agreeCallback: () -> Unit
    lateinit var rejectCallback: () -> Unit

    /**
     * The content view is set here, before any lazy view lookup below is first read in initView.
     * Reading one of them earlier would find no view and fail.
     */
    init {
        mContext = context
        this.inviteIM = inviteIM
        this.agreeCallback = agreeCallback
        this.rejectCallback = rejectCallback
        setContentView(
            LayoutInflater.from(
                context
            ).inflate(R.layout.dialog_anchor_cooperation_invite, null)
        )
    }

    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val llWord: LinearLayout by lazy { findViewById(R.id.ll_word) }
    private val tvWord: TextView by lazy { findViewById(R.id.tv_word) }
    private val imvHead: RoundImageView by lazy { findViewById(R.id.imv_head) }
    private val tvName: TextView by lazy { findViewById(R.id.tv_name) }
    private val imvTodayRecode: ImageView by lazy { findViewById(R.id.imv_today_recode) }
    private val llRecode: LinearLayout by lazy { findViewById(R.id.ll_recode) }
    private val tvAdditional: TextView by lazy { findViewById(R.id.tv_additional) }
    private val tvHightRank: TextView by lazy { findViewById(R.id.tv_hight_rank) }
    private val tvMiddleRank: TextView by lazy { findViewById(R.id.tv_middle_rank) }
    private val tvPrimary: TextView by lazy { findViewById(R.id.tv_primary) }
    private val tvReject: TextView by lazy { findViewById(R.id.tv_reject) }
    private val tvAgree: TextView by lazy { findViewById(R.id.tv_agree) }

    /**
     * The four counts are shown as plain numbers through toString. The host context must be a
     * LifecycleOwner, or the cast below throws ClassCastException. The timer is tied to that
     * owner's lifecycle, and each tick writes the remaining seconds into the reject label.
     */
    private fun initView() {
        tvWord.topToBottomLG("#FDF69E", "#FFFFF3")

        tvWord.text = inviteIM.taskName
        GlideLoader.loadWithPlaceholder(mContext, inviteIM.head, imvHead)
        tvName.text = inviteIM.nickName

        tvAdditional.text = inviteIM.randomNum.toString()
        tvHightRank.text = inviteIM.seniorNum.toString()
        tvMiddleRank.text = inviteIM.middleNum.toString()
        tvPrimary.text = inviteIM.juniorNum.toString()

        // 10 秒倒计时，结束后按拒绝处理
        job = 10.countDownCoroutines((mContext as LifecycleOwner).lifecycleScope,
            onTick = { second, _ ->
                tvReject.text = "打不动(${second}s)"
            },
            onFinish = {
                if (job?.isActive != true) {
                    job?.cancel()
                }
                rejectCallback()
                dismiss()
            })


        // Each callback runs before dismiss, while the dialog is still showing.
        tvReject.setOnClickListener {
            rejectCallback()
            dismiss()
            job?.cancel()
        }
        tvAgree.setOnClickListener {
            agreeCallback()
            dismiss()
            job?.cancel()
        }


    }

    /**
     * Cancelling here covers every close path: both buttons, the timeout and any outside call to
     * dismiss.
     */
    override fun dismiss() {
        job?.cancel()
        super.dismiss()
    }

    /**
     * Call this instead of plain show(). initView both binds the data and starts the timer, so
     * calling this twice would start a second countdown and overwrite job.
     */
    fun showDialog() {
        initView()
        setCanceledOnTouchOutside(false)
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        //用dp为Dialog设置宽度，居中显示
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.width = DensityUtil.dp2px(281)
        lp?.gravity = Gravity.CENTER
        if (dialogWindow != null) {
            dialogWindow.attributes = lp
        }
        // The context must be an Activity, or this cast throws. Showing is skipped while that
        // Activity is finishing.
        if (!(mContext as Activity).isFinishing) {
            show()
        }
    }
}
