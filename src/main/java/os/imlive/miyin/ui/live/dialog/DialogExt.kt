/*
 * Top-level extension functions that open the live-room dialogs: cooperation invites and results,
 * knock password, name check, environment switch, daily spending reminder, VIP and microphone
 * prompts, patch progress, room fight, recharge and red packets. Several show paths go through
 * createBaseDialog, which launches a layer through LayerActivity and records it in a shared map
 * keyed by layout id, so that only one dialog per layout is open at a time. Other dialogs are held
 * in top-level variables, so a matching dismiss function can close the last one shown. The
 * functions that hit the server observe view-model results with the activity as lifecycle owner
 * and pick the dialog from the response, showing a toast on failure where canToast allows.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.ServiceFactory
import os.imlive.miyin.data.http.UrlConfig
import os.imlive.miyin.data.http.UrlType
import os.imlive.miyin.data.http.adapter.canToast
import os.imlive.miyin.data.http.goCustomer
import os.imlive.miyin.data.http.param.RedPacketResultInfo
import os.imlive.miyin.data.model.ChargeItemInfo
import os.imlive.miyin.data.model.ConsumeAmount
import os.imlive.miyin.data.model.CooperateAwardInfo
import os.imlive.miyin.data.model.CooperateAwardsInfo
import os.imlive.miyin.data.model.CooperateResultIM
import os.imlive.miyin.data.model.CooperationWarriorInfo
import os.imlive.miyin.data.model.InviteIM
import os.imlive.miyin.data.model.OpenVipTipInfo
import os.imlive.miyin.data.model.ModuleInfoKt.createModuleInfo
import os.imlive.miyin.data.model.event.CooperationAwardEvent
import os.imlive.miyin.data.model.event.DialogDismissEvent
import os.imlive.miyin.data.model.event.DialogRedPacketDetailEvent
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.data.repository.AppConfigSharedPreferences
import os.imlive.miyin.data.repository.KV
import os.imlive.miyin.data.repository.UserInfoSharedPreferences
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.ext.dismissLoadingExt
import os.imlive.miyin.mvvm.app.ext.showCommDialog
import os.imlive.miyin.mvvm.app.ext.showOneButtonDialog
import os.imlive.miyin.mvvm.app.ext.updateDialogText
import os.imlive.miyin.ui.MainActivity
import os.imlive.miyin.ui.WebViewActivity
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.base.LayerActivity
import os.imlive.miyin.ui.live.widget.voice.showNormalListDialog
import os.imlive.miyin.ui.me.info.activity.VipActivity
import os.imlive.miyin.ui.me.setting.activity.SettingActivity
import os.imlive.miyin.ui.me.wallet.activity.PayOrderActivity
import os.imlive.miyin.ui.me.wallet.adapter.ChargeListAdapter
import os.imlive.miyin.ui.widget.GridItemDecoration
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.ui.widget.dialog.KnockPasswordDialog
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.vm.AuthViewModel
import os.imlive.miyin.vm.ConsumeViewModel
import os.imlive.miyin.vm.CooperationViewModel
import os.imlive.miyin.vm.RedPacketViewModel
import os.imlive.miyin.vm.RoomViewModel
import os.imlive.miyin.vm.WalletViewModel
import org.greenrobot.eventbus.EventBus
import lib.dialog.core.scope.BaseDialogScope
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer

/**
 * Holds the most recent cooperation words dialog; showing another replaces the reference without
 * dismissing the earlier one, so the dismiss function below only reaches the latest instance.
 */
var anchorCooperationDialog: AnchorCooperationDialog? = null
fun Context.showAnchorCooperationWordsDialog() {
    anchorCooperationDialog = AnchorCooperationDialog(this).also {
        it.showDialog()
    }
}
/**
 * Dismisses only when a dialog exists and is showing; a null holder or a dialog that is already
 * hidden leaves everything unchanged.
 */
fun dismissAnchorCooperationDialog() {
    if (anchorCooperationDialog?.isShowing == true) anchorCooperationDialog?.dismiss()
}

/**
 * Holds the last partner dialog created by showAnchorCooperationPartnerDialog, and follows the
 * same replace-on-show rule as the words dialog.
 */
var anchorCooperationPartnerDialog: AnchorCooperationPartnerDialog? = null
fun Context.showAnchorCooperationPartnerDialog(type: Int) {
    anchorCooperationPartnerDialog = AnchorCooperationPartnerDialog(this, type).also {
        it.showDialog()
    }
}

/**
 * Is a no-op when no partner dialog was shown or it is already closed.
 */
fun dismissAnchorCooperationPartnerDialog() {
    if (anchorCooperationPartnerDialog?.isShowing == true) anchorCooperationPartnerDialog?.dismiss()
}

/**
 * Holds the last invite dialog, so code that handles a later event can close it through
 * dismissAnchorCooperationInviteDialog.
 */
var anchorCooperationInviteDialog: AnchorCooperationInviteDialog? = null
fun Context.showAnchorCooperationInviteDialog(
    inviteIM: InviteIM,
    agreeCallback: () -> Unit,
    rejectCallback: () -> Unit
) {
    // The agree and reject callbacks are passed straight into the dialog; this function adds no
    // handling of its own around them.
    anchorCooperationInviteDialog = AnchorCooperationInviteDialog(
        this,
        inviteIM,
        agreeCallback,
        rejectCallback
    )
        .also {
            it.showDialog()
        }
}

/**
 * Is a no-op unless the stored invite dialog is currently showing.
 */
fun dismissAnchorCooperationInviteDialog() {
    if (anchorCooperationInviteDialog?.isShowing == true) anchorCooperationInviteDialog?.dismiss()
}


/**
 * Passes the layer-created callback to LayerActivity.start, using the application that
 * ActivityHolder returns rather than any calling activity, so it needs no activity reference.
 */
fun dialog1(callback: LayerActivity.OnLayerCreatedCallback) {
    LayerActivity.start(per.goweii.anylayer.ActivityHolder.getApplication(), callback)
}


/**
 * Maps a layout resource id to the layer currently open for it; an entry is added once the layer
 * is shown and removed in onPreDismiss, and createBaseDialog refuses to open a layout that still
 * has an entry.
 */
private val map = LinkedHashMap<Int, Layer>()

/**
 * Shows one layer dialog per layout, once the activity is resumed; nothing is shown in youth mode.
 */
fun AppCompatActivity.createBaseDialog(
    layoutResId: Int,
    gravity: Int = Gravity.BOTTOM,
    swipeDismiss: Boolean = true,
    cancelOnOutsize: Boolean = true,
    functionDismiss: Layer.() -> Unit = {},
    swipeDirection: Int = 8,
    onBindView: DialogLayer.() -> Unit
) {
    // Both gates are checked when the call is made, not later when the coroutine resumes; if youth
    // mode is on or the layout already has a live layer, the call does nothing.
    if (!UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, false)
        && map[layoutResId] == null
    ) {
        // launchWhenResumed defers showing until the activity reaches RESUMED, and suspends again
        // if it drops below that state before running.
        lifecycleScope.launchWhenResumed {
            dialog1 { dialog ->
                dialog.apply {
                    // The layer is set up in full (content, dim, gravity, cancel rules, swipe)
                    // before show() is called, because show() comes last in this chain.
                    contentView(layoutResId)
                    backgroundDimDefault()
                    gravity(gravity)
                    cancelableOnTouchOutside(cancelOnOutsize)
                    // The back key follows the same flag as outside touches, so a dialog that
                    // cannot be cancelled by touch also cannot be closed with back.
                    cancelableOnClickKeyBack(cancelOnOutsize)
                    if (swipeDismiss) {
                        swipeDismiss(swipeDirection)
                    }
                    addDataBindCallback {
                        // The bind callback receives a Layer; the cast assumes the layer built by
                        // LayerActivity is a DialogLayer, and onBindView runs with that layer as
                        // receiver so it can call findViewById and dismiss.
                        onBindView.invoke(it as DialogLayer)
                    }.addOnDismissListener(object : Layer.OnDismissListener {
                        override fun onPreDismiss(layer: Layer) {
                            // functionDismiss runs before the map entry is removed, so a dismiss
                            // handler that calls createBaseDialog again for the same layout is
                            // still blocked by the map check.
                            functionDismiss.invoke(dialog)
                            map.remove(layoutResId)
                        }

                        override fun onPostDismiss(layer: Layer) {

                        }
                    }).show()
                }
                // Recorded after show() returns; from then on the map entry marks this layout as
                // open until onPreDismiss removes it.
                map[layoutResId] = dialog
            }
        }
    }
}

/**
 * Holds the knock password dialog so that cancelKnockDialog can close it later.
 */
private var knockDialog: KnockPasswordDialog? = null
fun AppCompatActivity.showKnockDialog(
    id: Long,
    passwordEnter: ((String, Dialog, EditText) -> Unit)
) {
    (this as BaseActivity).cancelDialog()
    // Any other dialog owned by the activity is cancelled first; the cast to BaseActivity means
    // callers must be BaseActivity instances, or the cast throws ClassCastException.
    knockDialog = KnockPasswordDialog(this).also {
        it.showDialog(id, passwordEnter)
    }
}

/**
 * Reads the shared knockDialog field, not anything bound to the receiver activity, so it closes
 * whichever knock dialog was shown last.
 */
fun AppCompatActivity.cancelKnockDialog() {
    if (knockDialog?.isShowing == true) {
        knockDialog?.dismiss()
    }
}

/**
 * Waits until the activity is resumed, then shows the name-check dialog.
 */
fun AppCompatActivity.showAuthCheckNameDialog() {
    lifecycleScope.launchWhenResumed {
        // viewModels returns a Lazy delegate here, so the listener receives the unresolved Lazy
        // and the AuthViewModel is created only when the listener first reads it.
        val authViewModel = this@showAuthCheckNameDialog.viewModels<AuthViewModel>()
        AuthCheckNameDialog(this@showAuthCheckNameDialog, AuthCheckNameListener(this@showAuthCheckNameDialog, authViewModel)).show()
    }
}

fun AppCompatActivity.showChooseUrlTypeDialog(onChange: (UrlType) -> Unit) {
    // The three labels map to the three UrlType values below; the last argument and the callback
    // come from showNormalListDialog, which calls dismiss on the list dialog before mapping.
    showNormalListDialog("切换开发环境", mutableListOf("测试环境", "预发布环境", "正式环境"), true) { _, s ->
        dismiss()
        // A label that matches none of the three cases gives null, and then no URL or preference
        // changes.
        val type = when (s) {
            "测试环境" -> UrlType.DEBUG
            "预发布环境" -> UrlType.PRE_RELEASE
            "正式环境" -> UrlType.RELEASE
            else -> null
        }
        // The service factory and URL config are switched first, then the choice is persisted as
        // the enum name, then the caller is told; onChange therefore sees the new base URL already
        // in effect.
        if (type != null) {
            ServiceFactory.getInstance().changeUrl(type)
            UrlConfig.changeUrl(type)
            AppConfigSharedPreferences.setAppInfoString(
                FloatingApplication.getInstance(),
                AppConfigSharedPreferences.DEBUG_TYPE,
                type.name
            )
            onChange.invoke(type)
        }
    }
}

/**
 * Shows the amount picker for a daily spending reminder. A null list produces only a toast and no
 * dialog.
 */
fun showConsumeAmountDialog(
    activity: AppCompatActivity,
    list: MutableList<ConsumeAmount>?,
    curConsumeValue: String?,
    selectResult: (String) -> Unit
) {
    // The view model is resolved lazily from the activity, so the same instance serves both save
    // paths below.
    val consumeVM by activity.viewModels<ConsumeViewModel>()
    list?.run {
        // Matches by toString against the current value; no match, or a null current value, gives
        // -1, which the picker treats as nothing selected yet.
        val selectIndex = indexOfFirst { it.toString() == curConsumeValue }
        // Closing without a confirmed value saves the reminder as off and reports an empty string;
        // confirming saves it as on with the id of the chosen ConsumeAmount and reports the label
        // only after the save callback runs.
        activity.showConsumeSelectAmountDialog(
            selectIndex,
            curConsumeValue,
            this.map { it.toString() }.toMutableList(),
            negativeSelect = { _, _ -> },
            dismissSelect = {
                consumeVM.saveConsumeInfo(false)
                selectResult.invoke("")
            },
            confirm = { i, s ->
                consumeVM.saveConsumeInfo(
                    true,
                    this@run[i].id
                ) { selectResult.invoke(s) }
            }
        )
    } ?: "未获取 日提醒金额列表数据".toast()
}

/**
 * Local vars result, select and index are captured by both the bind block and the dismiss handler,
 * so they share state for the whole life of one dialog.
 */
private fun AppCompatActivity.showConsumeSelectAmountDialog(
    currentIndex: Int,
    currentItem: String?,
    data: MutableList<String>,
    negativeSelect: Layer.(Int, String) -> Unit = { _, _ -> },
    dismissSelect: Layer.() -> Unit = {},
    confirm: Layer.(Int, String) -> Unit = { _, _ -> }
) {
    // result holds the last confirmed value; it starts as the current value, so cancelling a
    // dialog that opened on an existing value leaves it non-empty and skips dismissSelect.
    var result = currentItem ?: ""
    var select = currentItem ?: ""
    // index tracks the last tapped row; -1 means no row has been picked and the current value was
    // not found in the list.
    var index = currentIndex

    // Swipe dismiss is off, so the dismiss handler runs only for confirm, cancel, outside touch or
    // back.
    createBaseDialog(R.layout.dialog_base_confirm_anylayer, swipeDismiss = false, functionDismiss = {
        if (index >= 0) {
            // With a valid row, dismissSelect fires only if nothing was ever confirmed; e.g.
            // current value null and the user taps a row and then cancels, so result is still ""
            // and the reminder is switched off.
            if (result == "") {
                dismissSelect.invoke(this)
            }
        } else {
            // A negative index means no row was chosen, so any close counts as dismissing the
            // selection.
            dismissSelect.invoke(this)
        }
    }, onBindView = {
        findViewById<TextView>(R.id.titleTv)?.text = "设置日提醒金额"
        val confirmTv = findViewById<TextView>(R.id.confirmTv)
        confirmTv?.isEnabled = currentIndex <= -1
        confirmTv?.setOnClickListener {
            // Confirmation copies the highlighted value into result before the index check, so the
            // dismiss handler that runs next sees a non-empty result and does not call
            // dismissSelect.
            result = select
            if (index >= 0) {
                // confirm runs before dismiss(), so the caller's save starts while the layer is
                // still attached.
                confirm.invoke(this, index, result)
                dismiss()
            } else {
                // With no row chosen the dialog stays open and only negativeSelect is called; the
                // default passed by showConsumeAmountDialog does nothing.
                negativeSelect.invoke(this, index, result)
            }
        }
        findViewById<TextView>(R.id.cancelTv)?.setOnClickListener {
            // Cancel goes through the normal dismiss path, so functionDismiss decides whether
            // dismissSelect runs.
            dismiss()
        }
        val rv = findViewById<RecyclerView>(R.id.rv)
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_consume_amount) {
            // Rows are compared by string with select, so the highlight follows the last tapped
            // value; duplicate labels would all be highlighted together.
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.valueTv, item)
                holder.getView<TextView>(R.id.valueTv).isSelected = item == select
            }
        }
        adapter.addChildClickViewIds(R.id.valueTv)
        adapter.setOnItemChildClickListener { _, _, position ->
            index = position
            // Tapping a row only moves the highlight; nothing is saved until confirm is pressed.
            select = data[position]
            // Re-tapping the value that was current when the dialog opened disables confirm again;
            // e.g. opened on "200", tap "100" enables it, tap "200" disables it.
            confirmTv?.isEnabled = select != currentItem
            // The whole list is redrawn so the old row loses its selected state and the new one
            // gains it.
            adapter.notifyDataSetChanged()
        }
        rv?.adapter = adapter
        adapter.setList(data)
    })
}

/**
 * Shows a centred reminder with the given message; the go-to-settings link is shown only when
 * goSetting is true.
 */
private fun AppCompatActivity.showConsumeRemindDialog(
    msg: String?,
    goSetting: Boolean = false,
    onDismiss: () -> Unit = {}
) {
    createBaseDialog(R.layout.dialog_consume_remind, gravity = Gravity.CENTER, swipeDismiss = false, onBindView = {
        findViewById<TextView>(R.id.tvRemind)?.text = msg
        findViewById<TextView>(R.id.tvGetIt)?.setOnClickListener {
            // The acknowledge button only closes the dialog.
            dismiss()
        }
        if (goSetting) {
            // The settings link starts hidden in the layout and is made visible here only for the
            // user-set limit case.
            findViewById<TextView>(R.id.tvRemindGoSetting)?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    dismiss()
                    // dismiss() runs first, which removes this layout from the map in
                    // onPreDismiss, and then the settings dialog opens under its own layout id.
                    showConsumeDialog()
                }
            }
        }
    })
}

/**
 * Does nothing when the activity is null; otherwise shows the award-users fragment dialog with a
 * fixed tag.
 */
fun showCooperationAwardUsersDialog(
    activity: FragmentActivity?,
    cooperateId: String,
    cooperateAwardsInfo: CooperateAwardsInfo
) {
    activity?.apply {
        CooperationAwardUsersDialog.newInstance(cooperateId, cooperateAwardsInfo)
            .show(this.supportFragmentManager, "cooperationAwardUsersDialog")
    }
}

/**
 * Uses a plain dialog built with the activity rather than a fragment dialog, so no fragment
 * manager or tag is involved.
 */
fun showCooperationAwardDetailDialog(
    activity: FragmentActivity?,
    info: CooperationWarriorInfo
) {
    activity?.apply {
        CooperationAwardDetailDialog(info, this).show()
    }
}

/**
 * Shows the detail fragment for one award entry when the activity is non-null.
 */
fun showCooperationAwardUserDialog(
    activity: FragmentActivity?,
    cooperateAwardInfo: CooperateAwardInfo
) {
    activity?.apply {
        CooperationAwardUserDialog.newInstance(cooperateAwardInfo)
            .show(this.supportFragmentManager, "cooperationAwardUserDialog")
    }
}

/**
 * Shows the result-next fragment with type 0 under the tag suffixed 0, matching the tag format
 * showCooperationResultDialog builds for other types.
 */
fun showCooperationNextDialog(activity: FragmentActivity?, cooperateResultIM: CooperateResultIM) {
    activity?.apply {
        CooperationResultNextDialog.newInstance(cooperateResultIM, 0)
            .show(this.supportFragmentManager, "cooperationInviteResultDialog0")
    }
}

/**
 * Routes a cooperation result either to the spectator award flow or to the participant result
 * dialog.
 */
fun showCooperationResultDialog(activity: FragmentActivity?, cooperateResultIM: CooperateResultIM) {
    activity?.let {
        // Asks any open result-next dialog to close before a new result is shown, so a stale one
        // is not left behind.
        EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.COOPERATION_RESULT_NEXT))
        // A missing inviter or invitee counts as uid 0 for the comparisons below.
        val inviterUid = cooperateResultIM.inviterInfo?.uid ?: 0L
        val inviteeUid = cooperateResultIM.inviteeInfo?.uid ?: 0L
        // The current user is neither inviter nor invitee, so they are treated as a spectator who
        // may have earned an award.
        if (UserManager.getInstance().myUid != inviterUid && UserManager.getInstance().myUid != inviteeUid) {
            // result 1 leads to the award query; any other result shows the start-result dialog
            // with win 2 instead.
            if (cooperateResultIM.result == 1) {
                val cooperationViewModel by it.viewModels<CooperationViewModel>()
                // The LiveData is observed with the activity as owner, so the callback stops when
                // the activity is destroyed.
                cooperationViewModel.cooperateUserAward(cooperateResultIM.cooperateId).observe(it) { response ->
                    if (response.succeed()) {
                        response.data?.let { data ->
                            EventBus.getDefault().post(CooperationAwardEvent())
                            cooperateResultIM.cooperateId?.let { cooperateId ->
                                if (data.cooperateAwardVos.isEmpty()) {
                                    cooperationViewModel.cooperationWarrior(cooperateId).observe(it) { warriorResponse ->
                                        if (warriorResponse.succeed()) {
                                            val warriorInfo = warriorResponse.data
                                            if (warriorInfo.cooperateWarriorVos.isNotEmpty()) {
                                                showCooperationAwardDetailDialog(it, warriorInfo)
                                            }
                                        } else {
                                            warriorResponse.msg.toast()
                                        }
                                    }
                                } else if (data.cooperateAwardVos.isNotEmpty()) {
                                    showCooperationAwardUsersDialog(it, cooperateId, data)
                                }
                            }
                        } ?: it.showCooperationStartResultDialog(
                            1,
                            cooperateResultIM.currTaskName,
                            cooperateResultIM.currTaskLevel
                        )
                    } else {
                        // Errors toast only when canToast allows the code, but the win-1
                        // start-result dialog is shown in either case.
                        if (response.code.canToast()) {
                            response.msg.toast()
                        }
                        it.showCooperationStartResultDialog(
                            1,
                            cooperateResultIM.currTaskName,
                            cooperateResultIM.currTaskLevel
                        )
                    }
                }
            } else {
                it.showCooperationStartResultDialog(
                    2,
                    cooperateResultIM.currTaskName,
                    cooperateResultIM.currTaskLevel
                )
            }
        } else {
            // Participant dialog types: inviter and success 1, inviter and failure 3, invitee and
            // success 2, invitee and failure 4; e.g. invitee with result 0 gives 4.
            var type = 2
            if (UserManager.getInstance().myUid == inviterUid) {
                type = if (cooperateResultIM.result == 1) 1 else 3
            } else if (cooperateResultIM.result != 1) {
                type = 4
            }
            // Participants post CooperationAwardEvent only on success, and no award query is made
            // for them.
            if (cooperateResultIM.result == 1) {
                EventBus.getDefault().post(CooperationAwardEvent())
            }
            // The tag includes the type, so each result type shows under its own fragment tag.
            CooperationResultNextDialog.newInstance(cooperateResultIM, type)
                .show(it.supportFragmentManager, "cooperationInviteResultDialog$type")
        }
    }
}

/**
 * A null receiver makes this a no-op; win and mLevel are passed straight to the fragment, with
 * mLevel defaulting to -1.
 */
fun FragmentActivity?.showCooperationStartResultDialog(
    win: Int,
    result: String? = "",
    mLevel: Int = -1
) {
    this?.apply {
        CooperationStartResultDialog.newInstance(win, result, mLevel)
            .show(this.supportFragmentManager, "cooperationAwardUserDialog")
    }
}

/**
 * Builds and shows a new bottom end dialog on each call; callback is handed to the dialog.
 */
fun Context.showBottomEndDialog(callback: () -> Unit) {
    BottomEndDialog(this, callback).showDialog()
}

/**
 * 设置日提醒
 * */
fun AppCompatActivity.showConsumeDialog() {
    // Binding is handed to ShowConsumeDialogAction through a BaseDialogScope built from the
    // layer's activity; the !! throws if the layer has no activity at bind time.
    createBaseDialog(R.layout.dialog_consume, onBindView = {
        ShowConsumeDialogAction(BaseDialogScope(activity!!))
    })
}

/**
 * The user-limit code offers a link to the settings dialog; the two other limit codes show the
 * message only; any other code shows nothing.
 */
fun AppCompatActivity.showConsume(code: String, remind: String?) {
    when (code) {
        "F_CONSUME_LIMIT_USER_REMIND" -> showConsumeRemindDialog(remind, goSetting = true)
        "F_CONSUME_LIMIT_REMIND", "F_CONSUME_LIMIT_USE" -> showConsumeRemindDialog(remind)
        else -> {

        }
    }
}

fun FragmentActivity.showVipGuidanceDialog() {
    // The tip text is fixed here instead of coming from a server OpenVipTipInfo.
    val openVipDialog = OpenVipDialog(this)
    openVipDialog.showCustomVipDialog(OpenVipTipInfo().apply {
        remark = "贵族专属弹幕是\n贵族才有的特权哦~"
    }) {
        // The confirm action starts the VIP screen first and then dismisses the guidance dialog.
        this.startActivity(Intent(this, VipActivity::class.java))
        openVipDialog.dismiss()
    }
}

/**
 * The confirm button calls function with the dialog as receiver and does not dismiss it; function
 * must dismiss it when it is finished, while cancel dismisses directly.
 */
fun ComponentActivity.showMICInDialog(function: CommDialog.() -> Unit) {
    val dialog = CommDialog(this)
    dialog.showDialogComm(
        { function.invoke(dialog) },
        "您已被抱上麦位，快点开启麦克风一起唠嗑吧",
        { dialog.dismiss() }, "取消", "开启麦克风", "温馨提示"
    )
}

/**
 * Only SettingActivity shows the failure dialog and updates the progress text; in other activities
 * only the loading dismissal and the relaunch prompt apply.
 */
fun AppCompatActivity.showPatchLoadingDialog(type: Int, info: String) {
    val isSetting = this is SettingActivity
    // 9 and 100 only update the progress text, 12 asks for a relaunch
    if (type != 9 && type != 100) {
        // 12 is checked before the other non-progress codes so that it triggers the relaunch
        // prompt instead of a failure dialog.
        if (type == 12) {
            dismissLoadingExt()
            showRelaunchAppDialog()
        } else {
            // Every other code counts as a failure: the loading indicator is closed in any
            // activity, and the retry dialog appears only in settings.
            dismissLoadingExt()
            if (isSetting) {
                showOneButtonDialog("更新失败，请重试", getErrorText(type), "立即更新") {}
            }
        }
    } else {
        if (isSetting) {
            // Progress codes change the text of the open loading dialog instead of closing it.
            updateDialogText(getErrorText(type))
        }
    }
}

/**
 * Maps a patch status code to its display text; 12 has no entry because showPatchLoadingDialog
 * sends it to the relaunch prompt before any lookup, and any unlisted code falls back to the final
 * generic text.
 */
private fun getErrorText(type: Int): String {
    return when (type) {
        0 -> "开始请求补丁包"
        1 -> "加载新补丁成功"
        2 -> "没有初始化热修复 sdk 或初始化失败"
        3 -> "只允许在主进程中查询补丁"
        4 -> "当前设备不支持热修复功能"
        5 -> "拉取补丁信息详情失败"
        6 -> "没有补丁更新包"
        7 -> "已经是最新版本"
        8 -> "下载地址错误"
        9 -> "补丁合成中..."
        10 -> "补丁文件已损坏"
        11 -> "解压补丁文件错误"
        13 -> "加载补丁失败"
        14 -> "没有找到要加载的补丁文件"
        15 -> "appid未配置"
        16 -> "token无效"
        17 -> "请求不可用"
        18 -> "网络错误类型错误"
        19 -> "两个连续的请求不应短于 3s"
        20 -> "补丁无效，因为补丁不存在或者是 dir 或者不是 jar 压缩文件"
        21 -> "可调试是错误的！出于安全原因禁止加载本地补丁！"
        100 -> "预加载补丁成功..."
        else -> {
            "未知错误"
        }
    }
}

/**
 * Only the settings and main screens prompt directly, with RelaunchKillAction on the confirm
 * button and an empty cancel action.
 */
fun AppCompatActivity.showRelaunchAppDialog() {
    if (this is SettingActivity || this is MainActivity) {
        showCommDialog("补丁更新完成，现在重启${resources.getString(R.string.app_name)}？",
            "",
            "立即重启",
            RelaunchKillAction,
            "取消",
            {})
    } else {
        // Other screens do not prompt; they save the request as a persisted boolean under the key
        // showRelaunchAppDialog instead.
        KV.setBoolean("showRelaunchAppDialog", true)
    }
}

/**
 * Asks the server whether a room fight can be prepared and opens the time dialog only when the
 * call succeeds and data is true.
 */
fun FragmentActivity.roomFightEntry() {
    val roomViewModel by viewModels<RoomViewModel>()
    roomViewModel.roomFightPrepare().observe(this) {
        // A successful response with false data shows nothing, and no toast either, because the
        // else branch handles failed responses only.
        if (it.succeed() && it.data) {
            // newInstance may return null, in which case the safe call skips showing.
            RoomFightTimeDialog.newInstance()?.show(
                this.supportFragmentManager,
                "roomFightTimeDialog"
            )
        } else if (it.code.canToast()) {
            it.msg.toast()
        }
    }
}

/**
 * 充值弹窗
 * */
fun AppCompatActivity.showRechargeDialog() {
    // Swipe dismiss is off so that a swipe cannot close the dialog while the user is paying.
    createBaseDialog(R.layout.dialog_live_recharge, swipeDismiss = false, onBindView = {
        val chargeContext = arrayOf<String?>(
            "WEIXINH5_MY",
            "ALIPAYH5_MY"
        )
        val mTypeface = Typeface.createFromAsset(assets, "fonts/DIN-AlternateBold.ttf")

        val rechargeRv = findViewById<RecyclerView>(R.id.recharge_rv)
        val rechargeAlipayB = findViewById<LinearLayout>(R.id.btn_ali_pay)
        val rechargeWechatB = findViewById<LinearLayout>(R.id.btn_wx_pay)
        val userGoldTv = findViewById<AppCompatTextView>(R.id.gold_tv)
        val serviceB = findViewById<ImageView>(R.id.bt_service)
        val walletViewModel by this@showRechargeDialog.viewModels<WalletViewModel>()
        var mChargeItemInfo: ChargeItemInfo? = null
        var mChargeList = mutableListOf<ChargeItemInfo>()
        val mRechargeAdapter = ChargeListAdapter(mChargeList, this@showRechargeDialog, mTypeface) { mPosition, mItem ->
            mItem.let {
                // The tapped item replaces the selection, and the buy button uses it.
                mChargeItemInfo = it
            }
        }
        rechargeRv?.adapter = mRechargeAdapter
        rechargeRv?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(13), 3))
        var payType = 2
        rechargeAlipayB?.isSelected = true
        userGoldTv?.typeface = mTypeface
        walletViewModel.listCharge(
            chargeContext,
            1
        )
            .observe(this@showRechargeDialog) { mResp ->
                if (mResp.succeed()) {
                    mResp.data?.run {
                        // A null list from the server becomes an empty list, so the adapter is
                        // always given a non-null list.
                        mChargeList = chargeItemInfoList ?: mutableListOf()
                        // Default pick: the third item when there are more than two, the first
                        // when there are one or two, none when empty; e.g. six items preselect
                        // index 2.
                        val selectIndex =
                            when {
                                mChargeList.size > 2 ->
                                    2
                                mChargeList.isNotEmpty() ->
                                    0
                                else ->
                                    -1
                            }
                        // The default applies only if the user has not tapped an item yet, so a
                        // late response does not override their choice.
                        if (mChargeItemInfo == null && selectIndex >= 0) {
                            mChargeItemInfo = mChargeList[selectIndex]
                            mRechargeAdapter.selectIndex = selectIndex
                        }
                        mRechargeAdapter.setChargeItemInfoList(mChargeList)
                        // Shows the jewel balance from the same response; a null account or jewel
                        // sets the text to null.
                        userGoldTv?.text = account?.jewel?.toString()
                    }
                } else {
                    mResp.msg.toast()
                }
            }
        rechargeAlipayB?.setOnClickListener {
            rechargeWechatB?.isSelected = false
            rechargeAlipayB.isSelected = true
            payType = 2
        }
        rechargeWechatB?.setOnClickListener {
            rechargeWechatB.isSelected = true
            rechargeAlipayB?.isSelected = false
            payType = 1
        }
        val serviceCk = findViewById<CheckBox>(R.id.ck_view)
        findViewById<TextView>(R.id.buy_tv)?.setOnClickListener {
            // The agreement box must be checked; a missing checkbox view makes the comparison
            // false, so the purchase goes ahead.
            if (serviceCk?.isChecked == false) {
                "请先阅读并同意${getString(R.string.recharge_service_protocol)}".toast()
            } else if (mChargeItemInfo != null) {
                // With no item selected, the tap does nothing; a null price would be sent as 0.
                walletViewModel.getRechargeConfigList(mChargeItemInfo?.price ?: 0, 1)
                    .observe(this@showRechargeDialog) {
                        if (it.succeed()) {
                            LogUtil.d(
                                "payOrder",
                                "chargeItem= $mChargeItemInfo, config=${it.data}"
                            )
                            // The chosen item and the config returned by the server are both
                            // passed to PayOrderActivity, and only then is the dialog dismissed.
                            startActivity(
                                Intent(
                                    this@showRechargeDialog,
                                    PayOrderActivity::class.java
                                )
                                    .putExtra("chargeItem", mChargeItemInfo)
                                    .putExtra("rechargeConfig", it.data)
                            )
                            dismiss()

                        } else if (it.code.canToast()) {
                            it.msg.toast()
                        }
                    }
            }
        }
        findViewById<TextView>(R.id.recharge_tv_service)?.setOnClickListener {
            // Opens the recharge agreement page in the in-app web view.
            startActivity(
                WebViewActivity.newIntent(
                    this@showRechargeDialog,
                    UrlConfig.getUserRechargeAgreement()
                )
            )
        }
        serviceB?.setOnClickListener {
            // goCustomer is called without any argument from this dialog.
            goCustomer()
        }
    })
}

/**
 * Fetches the red packet state and opens either the prize result dialog or the red packet dialog
 * of the matching type.
 */
fun FragmentActivity?.showRedPacketDialog() {
    this?.apply {
        val redPacketViewModel by viewModels<RedPacketViewModel>()
        redPacketViewModel.redPacketDetail().observe(this) {
            if (it.succeed()) {
                // A success with null data ends the callback without showing anything.
                val data = it.data ?: return@observe
                // The detail is posted on the event bus before any dialog decision, including the
                // cases where nothing is shown.
                EventBus.getDefault().post(DialogRedPacketDetailEvent(data))
                val processInfo = data.processInfo
                val redpackInfoVo = data.redpackInfoVo
                var type = 0
                if (redpackInfoVo != null) {
                    type = redpackInfoVo.type
                    val finished = redpackInfoVo.taskSkip
                    // Dialog type from packet type (1 or 2) and progress: task not skipped gives 4
                    // or 1, skipped while still waiting gives 5 or 2, otherwise 6 or 3; any other
                    // packet type gives -1; e.g. type 2 with taskSkip true and waitSeconds 30
                    // gives 2.
                    type = if (!finished) {
                        when (type) {
                            1 -> 4
                            2 -> 1
                            else -> -1
                        }
                    } else if (redpackInfoVo.waitSeconds > 0) {
                        when (type) {
                            1 -> 5
                            2 -> 2
                            else -> -1
                        }
                    } else {
                        when (type) {
                            1 -> 6
                            2 -> 3
                            else -> -1
                        }
                    }
                    val obtainPrize = redpackInfoVo.obtainPrize
                    // If a prize was already obtained, the result dialog is shown in place of the
                    // red packet dialog, and the callback returns early.
                    if (obtainPrize != null) {
                        val (moduleName, moduleId) = createModuleInfo()
                        // The first argument is 1 only for packet type 1 and 0 for every other
                        // type.
                        val resultDialog = RedPacketResultDialog(
                            if (redpackInfoVo.type == 1) 1 else 0,
                            moduleName ?: "",
                            redpackInfoVo.redPackId,
                            moduleId,
                            this,
                            redpackInfoVo.obtainPrize?.hasThank ?: false
                        )
                        resultDialog.show()
                        // setDate is called after show(); a missing sender falls back to an empty
                        // name and uid 0.
                        resultDialog.setDate(
                            redpackInfoVo.user?.name ?: "",
                            redpackInfoVo.user?.uid ?: 0L,
                            RedPacketResultInfo(redpackInfoVo.obtainPrize?.hasThank ?: false, obtainPrize)
                        )
                        return@observe
                    }
                } else if (processInfo == null) {
                    // No packet info and no process info means there is nothing to show; with
                    // process info alone, type stays 0.
                    type = -1
                }
                if (type != -1) {
                    // Any open red packet dialog is asked to close before the new one is shown,
                    // under a tag that includes the type.
                    EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.RED_PACKET))
                    RedPacketDialog.newInstance(type, processInfo, redpackInfoVo)
                        .show(this.supportFragmentManager, "redPacketDialog$type")
                }
            } else if (it.code.canToast()) {
                // Failures toast only when canToast allows the response code.
                it.msg.toast()
            }
        }
    }
}
