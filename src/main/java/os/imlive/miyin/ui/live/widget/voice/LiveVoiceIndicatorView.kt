/*
 * Shows a voice room's dating flow as a three-stage indicator with a countdown, plus master-seat
 * controls to skip a stage, add time and toggle assistance. State reaches it through listeners
 * registered in init with LiveVoiceIndicatorManager, LiveVoiceLinkerManager and the
 * LiveVoiceManager room-mode list, and through IM payloads passed to onReceiveLiveMessage. A state
 * callback drives updateViewState, which marks stages, sets button visibility and restarts the
 * countdown. User actions become RoomViewModel requests observed with the host activity as
 * lifecycle owner, and confirmations go through CommDialog. Listeners, the EventBus subscription
 * and the countdown are released in destroy, which runs on detach.
 */
package os.imlive.miyin.ui.live.widget.voice

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.view.shape.widget.HLinearLayout
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.data.im.payload.PayloadType
import os.imlive.miyin.data.im.payload.PayloadWrapper
import os.imlive.miyin.data.im.payload.live.RoomDatingRelationSelect
import os.imlive.miyin.data.model.DatingAddTimeResp
import os.imlive.miyin.data.model.DatingAssistanceResp
import os.imlive.miyin.data.model.DatingInfo
import os.imlive.miyin.data.model.event.SkipStepPreInvokedEvent
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.toMMSS
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.live.manager.LiveVoiceIndicatorManager
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.vm.RoomViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.popup.PopupLayer
import per.goweii.anylayer.popup.PopupLayer.Align.Vertical

/**
 * 声音聊天室-环节-布局view
 */
class LiveVoiceIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Both lazies cast the view's context to BaseActivity, so the view must be inflated with that
     * activity as its context; the cast runs on first use, not at construction.
     */
    private val mContext by lazy { context as BaseActivity }
    /**
     * The ViewModel comes from the activity's store, so this view shares one RoomViewModel
     * instance with any other caller using the same activity.
     */
    private val vm by lazy { ViewModelProvider(context as BaseActivity).get(RoomViewModel::class.java) }
    /**
     * The child views exist only after the layout is inflated in init, so these lookups run lazily
     * on first access.
     */
    private val tvIndicatorInit by lazy { findViewById<HTextView>(R.id.tvIndicatorInit) }
    private val tvIndicatorStart by lazy { findViewById<HTextView>(R.id.tvIndicatorStart) }
    private val tvIndicatorFinish by lazy { findViewById<HTextView>(R.id.tvIndicatorFinish) }
    private val llTime by lazy { findViewById<HLinearLayout>(R.id.llTime) }
    private val tvCountDown by lazy { findViewById<TextView>(R.id.tvCountDown) }
    private val tvAddTime by lazy { findViewById<TextView>(R.id.tvAddTime) }
    private val tvCloseHelp by lazy { findViewById<HTextView>(R.id.tvCloseHelp) }
    private val tvSkip by lazy { findViewById<HTextView>(R.id.tvSkip) }
    private val line1 by lazy { findViewById<View>(R.id.line1) }
    private val line2 by lazy { findViewById<View>(R.id.line2) }

    /**
     * Built once on the first add-time tap and reused afterwards; the countdown's finish dismisses
     * it.
     */
    var popup: PopupLayer? = null

    /**
     * Holds the running countdown so that starting a new one can cancel the old one first.
     */
    var countDownJob: Job? = null

    private fun setSetViewVisibleWhenAdmin(view: View, visible: Boolean) {
        // Example: visible=true on a non-master seat still hides the view; visible=false hides it
        // for everyone.
        view.isVisible = visible && LiveVoiceLinkerManager.instance.isMasterSeatIndex()
    }

    private fun getSetViewVisibleWhenAdmin(view: View): Boolean {
        return view.visibility == VISIBLE
    }

    private fun initClick() {
        tvCloseHelp?.setOnClickListener {
            // The current switch state decides the action: when off, assistance is turned on at
            // once; when on, the user must confirm before it is turned off.
            val stepStatus = LiveVoiceIndicatorManager.instance.switchState
            if (!stepStatus) {
                updateAssistance(open = 1)
            } else {
                //关闭提醒
                CommDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.warm_prompt))
                    .setContent("关闭助力将不再增加心动值")
                    .setGravity(Gravity.CENTER)
                    .setConfirmBtnText("确认关闭")
                    .setConfirmClickListener {
                        updateAssistance(open = 0)
                    }
                    .setNotShowId("close_help")
                    .build()
            }
        }
        tvSkip?.setOnClickListener {
            skipStepPre()
        }
        tvAddTime?.setOnClickListener {
            // Time options are cached in LiveVoiceManager; the first tap fetches them and opens
            // the popup only if the response succeeds with a non-empty list, otherwise nothing is
            // shown.
            val dataList = LiveVoiceManager.instance.datingTimeList
            if (dataList.isEmpty()) {
                vm.datingAddTimeList().observe(mContext) { res ->
                    if (res.succeed()) {
                        if (res.data.isNotEmpty()) {
                            LiveVoiceManager.instance.datingTimeList = res.data.toMutableList()
                            // Here `it` is still the tapped view from the click listener, used as
                            // the popup anchor, because the observer names its own parameter res.
                            showAddTimePopup(it)
                        }
                    }
                }
            } else {
                showAddTimePopup(it)
            }
        }
    }

    private fun setTime(lastSecond: Int, default: String): String {
        // Example: 3599 seconds goes through toMMSS, while 3600 or more returns the text passed
        // in, which the countdown supplies from its own tick.
        return if (lastSecond < 3600) {
            toMMSS(lastSecond)
        } else {
            default
        }
    }

    private fun showAddTimePopup(anchor: View) {
        val dataList = LiveVoiceManager.instance.datingTimeList
        if (dataList.isEmpty()) {
            toast("时长数据获取失败")
            return
        }
        // The layer is created only once; its rows are bound from the cached list inside the bind
        // callback, and later taps just show it again.
        if (popup == null) {
            popup = AnyLayer.popup(anchor)
                .align(per.goweii.anylayer.popup.PopupLayer.Align.Direction.HORIZONTAL, per.goweii.anylayer.popup.PopupLayer.Align.Horizontal.TO_RIGHT, Vertical.ALIGN_TOP, true)
                .outsideTouchedToDismiss(true)
                .contentView(R.layout.popup_blind_date_add_time)
                .animator(object : per.goweii.anylayer.Layer.AnimatorCreator {
                    override fun createInAnimator(content: View): Animator {
                        return per.goweii.anylayer.utils.AnimatorHelper.createTopInAnim(content)
                    }

                    override fun createOutAnimator(content: View): Animator {
                        return per.goweii.anylayer.utils.AnimatorHelper.createTopOutAnim(content)
                    }
                })
                .addDataBindCallback { layer ->
                    layer.requireViewById<RecyclerView>(R.id.rv).linear().setup {
                        addType<Int> {
                            R.layout.simple_list_item
                        }
                        onBind {
                            val timeInt = getModel<Int>()
                            // Each model is a minute count shown with a minutes suffix, so 5
                            // becomes "5分钟".
                            findView<TextView>(R.id.text1).text = "${timeInt}分钟"
                        }
                        onClick(R.id.text1) {
                            // The popup closes before the confirmation dialog opens; the add-time
                            // request is sent only when the user confirms, and its message is
                            // shown whatever the outcome.
                            layer.dismiss()
                            val timeInt = getModel<Int>()
                            CommDialog.Builder(mContext)
                                .setTitle(mContext.getString(R.string.warm_prompt))
                                .setContent("该环节时长将增加${timeInt}分钟")
                                .setGravity(Gravity.CENTER)
                                .setConfirmBtnText("确认增加")
                                .setConfirmClickListener {
                                    vm.datingAddTime(timeInt).observe(mContext) { response ->
                                        toast(response.msg)
                                    }
                                }
                                .setNotShowId("add_time")
                                .build()
                        }
                    }.models = LiveVoiceManager.instance.datingTimeList
                }.apply {
                    popup = this as PopupLayer
                } as PopupLayer
        }
        popup?.show(true)
    }

    private val linkerChangeListener = object : LiveVoiceLinkerManager.OnLinkerChangerListener {
        override fun onLinkerChanger() {

        }

        override fun onlyFocusLinkChange() {
            // A seat change can alter whether this user holds the master seat, so visibility is
            // recomputed for the stored step.
            updateVisible()
        }

        override fun onlyHeadwearthChange() {

        }

    }

    private val listener = object : LiveVoiceIndicatorManager.OnRoomStateChangeListener {
        override fun onStateChange(info: DatingInfo) {
            updateViewState(info)
        }

        override fun onSwitchStateChange(stepStatus: Boolean) {
            // The label names the action a tap will take for the current switch state.
            val value = if (stepStatus) {
                "关闭连线"
            } else {
                "开启连线"
            }
            tvCloseHelp?.text = value
        }

        override fun onRelationSelected(success: Boolean, select : RoomDatingRelationSelect? ) {
        }
    }
    /**
     * The whole indicator is shown only in room mode 1 and hidden in any other mode.
     */
    private val roomModeListener: (Int) -> Unit = { mode ->
        val isVoiceMode = mode == 1
        this.isVisible = isVoiceMode
    }

    init {
        View.inflate(context, R.layout.view_voice_indicator, this)
        // Registration here pairs with the unregister in destroy; since init runs once, a view
        // reattached after detach does not register again.
        EventBus.getDefault().register(this)
        // Starts hidden until the room-mode callback reports mode 1.
        isVisible = false
        initClick()

        LiveVoiceIndicatorManager.instance.addOnRoomStateChangeListener(listener)
        LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(linkerChangeListener)
        // The contains check keeps the same lambda from being added twice.
        LiveVoiceManager.HolderInstance.let { manager ->
            if (!manager.roomModeListener.contains(roomModeListener)) {
                manager.roomModeListener.add(roomModeListener)
            }
        }
    }

    private fun skipStep(step: Int) {
        // Only failures are reported; a successful skip shows nothing here.
        vm.datingSkipStep(step).observe(mContext) {
            if (!it.succeed()) {
                toast(it.msg)
            }
        }
    }

    /**
     * 跳过操作
     */
    private fun skipStepPre() {
        val stepInfo = LiveVoiceIndicatorManager.instance.stepInfo?: return
        val currentStep = stepInfo.datingStep
        var contentMsg = ""
        var needConfirmDialog = false
        // Step 0 and any value outside 0..2 skip with no dialog; steps 1 and 2 ask first, and step
        // 2 warns that the relation choice cannot be redone.
        when (currentStep) {
            0 -> {
            }
            1 -> {
                contentMsg = "跳过环节将直接进入下一环节"
                needConfirmDialog = true
            }
            2 -> {
                contentMsg = "您还未确定双方关系，\n跳过环节后将无法重新选择确认双方关系"
                needConfirmDialog = true
            }
        }
        if (needConfirmDialog) {
            CommDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.warm_prompt))
                .setContent(contentMsg)
                .setGravity(Gravity.CENTER)
                .setConfirmBtnText("确认跳过")
                .setConfirmClickListener {
                    skipStep(step = currentStep)
                }
                .setNotShowId("dating_skip_${if (currentStep == 1) "start" else "success"}")
                .build()
        }else {
            skipStep(step = currentStep)
        }
    }

    private fun startCountDown(lastSecond: Int) {
        // A zero or negative value returns before the cancel, so any running countdown keeps
        // going.
        if (lastSecond <= 0) return
        countDownJob?.cancel("取消旧任务，执行新任务-时长:${lastSecond}")
        // The job runs in the activity's lifecycleScope, so it also stops when that lifecycle
        // ends; on finish it closes the add-time popup and hides the time row.
        countDownJob = lastSecond.countDownCoroutines(mContext.lifecycleScope,
            onTick = { last, text ->
                tvCountDown?.text = "倒计时:${setTime(last, text)}"
            },
            onFinish = {
                popup?.dismiss()
                llTime?.isVisible = false
            }
        )
    }

    private fun updateAssistance(open: Int) {
        vm.datingUpdateAssistance(open).observe(mContext) {
            toast(it.msg)
        }
    }

    private fun updateViewState(info: DatingInfo) {
        val currentStep = info.datingStep
        // Stages light up cumulatively: step 1 selects init, line1, start and line2 but not
        // finish; step 2 selects all five; a negative step selects none.
        tvIndicatorInit?.isSelected = currentStep >= 0
        line1?.isSelected = currentStep >= 0
        tvIndicatorStart?.isSelected = currentStep >= 1
        line2?.isSelected = currentStep >= 1
        tvIndicatorFinish?.isSelected = currentStep >= 2
        updateVisible(currentStep)
        // Each state update restarts the countdown from the server's remaining seconds.
        startCountDown(info.remainSeconds)
    }

    /**
     * With no argument the step is read from the manager at call time; a null step leaves
     * visibility unchanged.
     */
    private fun updateVisible(step: Int? = LiveVoiceIndicatorManager.instance.stepInfo?.datingStep) {
        if (step == null)
            return
        // The skip button depends only on the seat, so the master sees it in every step.
        tvSkip?.isVisible = LiveVoiceLinkerManager.instance.isMasterSeatIndex()
        when (step) {
            0 -> {
                llTime?.isVisible = false
                tvCloseHelp?.isVisible = false
                tvAddTime?.isVisible = false
            }
            // Only step 1 offers add time and assistance, and only to the master; the time row
            // shows for all users.
            1 -> {
                llTime?.isVisible = true
                tvCloseHelp?.let { setSetViewVisibleWhenAdmin(it, true) }
                tvAddTime?.let { setSetViewVisibleWhenAdmin(it, true) }
            }
            else -> {
                // Covers step 2 and any other value, showing the time row without the two buttons.
                llTime?.isVisible = true
                tvCloseHelp?.isVisible = false
                tvAddTime?.isVisible = false
            }
        }
    }

    fun destroy() {
        // Public so the owner can release the view directly; it is also called on detach.
        LiveVoiceIndicatorManager.instance.removeRoomStateChangeListener(listener)
        LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(linkerChangeListener)
        countDownJob?.cancel("页面销毁了.")
        EventBus.getDefault().unregister(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The room-mode listener is removed here, separately from destroy.
        LiveVoiceManager.HolderInstance.roomModeListener.remove(roomModeListener)
        destroy()
    }

    fun onReceiveLiveMessage(message: PayloadWrapper<Any>) {
        // A payload of the right type but another class is ignored by the safe casts, and other
        // payload types fall to the empty branch.
        when (message.payloadType) {
            PayloadType.ROOM_DATING_ADD_TIME -> {
                (message.payload as? DatingAddTimeResp)?.run {
                    // Restarts the countdown from the new remaining time after time is added.
                    startCountDown(remainTime)
                }
            }
            PayloadType.ROOM_DATING_STEP -> {
                // A payload of another type makes this null, which the setter ignores.
                val payload = message.payload as? DatingInfo
                // The step is stored in the manager rather than applied to this view directly.
                LiveVoiceIndicatorManager.instance.stepInfo = payload
            }
            PayloadType.ROOM_DATING_ASSISTANCE_SWITCH ->{
                (message.payload as? DatingAssistanceResp)?.run{
                    // Only the manager's switch state is written here; the button label changes in
                    // onSwitchStateChange.
                    LiveVoiceIndicatorManager.instance.switchState = switchState
                }
            }
            else -> {}
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
    }

    /**
     * Lets other components start the same skip flow through EventBus; ThreadMode.MAIN delivers on
     * the main thread, which the flow needs because it opens dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun skipStepPre(skipStepPreInvokedEvent:SkipStepPreInvokedEvent){
        skipStepPre()
    }
}
