/*
 * Shows a live-room red packet popup whose content depends on an integer dialog type: 0 shows
 * gift-driven progress, 1 and 4 invite joining, 2 and 5 count down, and 3 and 6 let the user
 * claim, with 4 to 6 using the star layout, a larger window and the owner's avatar. newInstance
 * packs the type and two optional payloads into arguments, onCreate reads them and registers with
 * EventBus, and onCreateDialog inflates the view, sizes the window and runs initViewData, which
 * wires the clicks and then calls updateUi to pick one update method. Countdown coroutines and
 * EventBus events move the type forward (2 to 3, 5 to 6, and 1 or 4 onward after a task), each
 * time calling resetUiVisibility before redrawing. redpackInfoVo.waitSeconds is kept in step with
 * the running countdown, so a later redraw resumes from the remaining time.
 */
package os.imlive.miyin.ui.live.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HView
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.RedPacketResultInfo
import os.imlive.miyin.data.http.param.RedpackInfoVo
import os.imlive.miyin.data.http.param.RedpackProcessDetailResp
import os.imlive.miyin.data.model.ModuleInfoKt.createModuleInfo
import os.imlive.miyin.data.model.event.DialogDismissEvent
import os.imlive.miyin.data.model.event.DialogRedPacketResumeEvent
import os.imlive.miyin.data.model.event.DialogRedPacketUpdateEvent
import os.imlive.miyin.data.repository.AppConfigSharedPreferences
import os.imlive.miyin.data.repository.KV
import os.imlive.miyin.kt.DslSpannableStringBuilder
import os.imlive.miyin.kt.buildSpannableString
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.getDp2px
import os.imlive.miyin.kt.getResColor
import os.imlive.miyin.kt.loadLocal
import os.imlive.miyin.kt.showProfileDialog
import os.imlive.miyin.kt.showSendGiftDialog
import os.imlive.miyin.kt.toMMSS
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.live.adapter.RedPacketAwardAdapter
import os.imlive.miyin.ui.live.widget.PointRingProgressBar
import os.imlive.miyin.ui.widget.AutoScrollRecyclerView
import os.imlive.miyin.ui.widget.MyItemDecoration
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.vm.RedPacketViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.image.GlideLoader
import java.util.Locale

/**
 * Every view below is looked up lazily in rootView and is nullable, because findViewById returns
 * null when the chosen layout has no view with that id; all access therefore goes through ?. and a
 * missing view is silently skipped.
 */
class RedPacketDialog : BaseDialog() {
    private val redPacketViewModel: RedPacketViewModel by viewModels()

    /**
     * Inflated on first access with the layout chosen from dialogType and fragmentActivity, so it
     * must not be touched before onCreate has set both; onCreateDialog is its first user.
     */
    private val rootView: View by lazy {
        val layout = when (dialogType) {
            4, 5, 6 -> R.layout.dialog_red_packet_star
            else -> R.layout.dialog_red_packet
        }
        View.inflate(fragmentActivity, layout, null)
    }

    private val acivQuestion: AppCompatImageView? by lazy {
        rootView.findViewById(R.id.acivQuestion)
    }

    private val sdvJoinInOrGet: SimpleDraweeView? by lazy {
        rootView.findViewById(R.id.sdvJoinInOrGet)
    }
    private val actvTimer: AppCompatTextView? by lazy {
        rootView.findViewById(R.id.actvTimer)
    }

    private val actvTimerText: AppCompatTextView? by lazy {
        rootView.findViewById(R.id.actvTimerText)
    }
    private val hViewPBBg: HView? by lazy {
        rootView.findViewById(R.id.hViewPBBg)
    }
    private val pointRingProgressBar: PointRingProgressBar? by lazy {
        rootView.findViewById(R.id.pointRingProgressBar)
    }

    private val actvProgressSeconds: AppCompatTextView? by lazy {
        rootView.findViewById(R.id.actvProgressSeconds)
    }

    private val actvProgressMinuteSeconds: AppCompatTextView? by lazy {
        rootView.findViewById(R.id.actvProgressMinuteSeconds)
    }

    private val viewAwardClick: View? by lazy {
        rootView.findViewById(R.id.viewAwardClick)
    }

    private val autoScrollRvAward: AutoScrollRecyclerView? by lazy {
        rootView.findViewById(R.id.autoScrollRvAward)
    }

    private val accbRedPacketRainTips: AppCompatCheckBox? by lazy {
        rootView.findViewById(R.id.accbRedPacketRainTips)
    }

    private val acivClose: AppCompatImageView? by lazy {
        rootView.findViewById(R.id.acivClose)
    }

    private val actvTips: AppCompatTextView? by lazy {
        rootView.findViewById(R.id.actvTips)
    }

    private val actvPercent: AppCompatTextView? by lazy {
        rootView.findViewById(R.id.actvPercent)
    }

    private val actvPercentUnit: AppCompatTextView? by lazy {
        rootView.findViewById(R.id.actvPercentUnit)
    }

    private val acivSendGift: AppCompatImageView? by lazy {
        rootView.findViewById(R.id.acivSendGift)
    }

    private val actvSendGiftTips: AppCompatTextView? by lazy {
        rootView.findViewById(R.id.actvSendGiftTips)
    }

    private val rivHead: RoundImageView? by lazy {
        rootView.findViewById(R.id.rivHead)
    }

    private val actvUserName: AppCompatTextView? by lazy {
        rootView.findViewById(R.id.actvUserName)
    }

    private val svgaBgTop: SVGAImageView? by lazy {
        rootView.findViewById(R.id.svgaBgTop)
    }

    /**
     * The item layout follows the same split as rootView: types 4, 5 and 6 get the star item, and
     * every other type gets the plain one.
     */
    private val redPacketAwardAdapter: RedPacketAwardAdapter by lazy {
        val layout = when (dialogType) {
            4, 5, 6 -> R.layout.item_award_red_packet_star
            else -> R.layout.item_award_red_packet
        }
        RedPacketAwardAdapter(layout)
    }

    /**
     * -1 means no arguments were supplied; initViewData dismisses the dialog in that case. The
     * countdown callbacks and dialogResume also rewrite this field as the packet moves from one
     * state to the next.
     */
    private var dialogType = -1
    /**
     * Payload for types 1 to 6; the countdown ticks write the remaining seconds back into its
     * waitSeconds.
     */
    var redpackInfoVo: RedpackInfoVo? = null
    /**
     * Payload for type 0, the progress view. It is also the fallback prize list source when
     * redpackInfoVo is null.
     */
    private var processInfo: RedpackProcessDetailResp? = null
    private var fragmentActivity: FragmentActivity? = null
    /**
     * Set by whichever countdown starts last and cleared when either one finishes or the dialog is
     * destroyed. dialogResume reads it to choose between the countdown state and the claim state.
     */
    var countDownWorking = false
    var countDownTextJob: Job? = null
    var countDownProgressJob: Job? = null

    /**
     * Needs fragmentActivity, so it is only valid after onCreate; the star update methods use it
     * to decode the top background animation.
     */
    private val svgaParser by lazy {
        SVGAParser(fragmentActivity!!)
    }

    /**
     * Appends the send-gift hint for the progress view. Trigger type 4 highlights a generic
     * phrase, trigger type 3 makes the highlighted phrase clickable, and every other value,
     * including 0, appends an empty string.
     */
    private fun buildGiftTips(triggerType: Int, builder: DslSpannableStringBuilder) {
        when (triggerType) {
            4 -> {
                val text = "赠送"
                builder.addText(text)
                val highLightText = "任一礼物"
                builder.addText(highLightText) {
                    setColor(colorRes = R.color.color_FFE63F)
                }
                val text2 = "增加红包进度"
                builder.addText(text2)
            }
            3 -> {
                val text = "赠送"
                builder.addText(text)
                val highLightText = "指定礼物"
                builder.addText(highLightText) {
                    setColor(colorRes = R.color.color_FFE63F)
                    // Opens a gift picker over processInfo.triggerGift and hides this dialog. The
                    // callback receives the picked index, looks it up and opens the send-gift
                    // dialog for that gift.
                    onClick {
                        fragmentActivity?.run {
                            RedPacketGiftDialog(
                                    0,
                                    true,
                                    this,
                                    processInfo?.triggerGift
                            ) {
                                val triggerGift = processInfo?.triggerGift
                                val ri = triggerGift?.get(it)
                                val gid = ri?.gid ?: 0L
                                // A columnType of 0 is passed on as -1, and a missing item or
                                // value becomes 0. For example, columnType 2 stays 2, columnType 0
                                // becomes -1, and an index with no matching gift gives gid 0 and
                                // columnType 0.
                                val columnType = if (ri?.columnType == 0) {
                                    -1
                                } else {
                                    ri?.columnType ?: 0
                                }
                                showSendGiftDialog(
                                        gid,
                                        columnType
                                )
                            }.show()
                            hide()
                        }
                    }
                }
                val text2 = "增加红包进度"
                builder.addText(text2)
            }
            0 -> {
                builder.addText("")
            }
            else -> {
                builder.addText("")
            }
        }
    }

    /**
     * Called once from initViewData, before updateUi. Listeners read dialogType, redpackInfoVo and
     * processInfo when they fire, not when they are set, so they follow later state changes. The
     * exception is viewAwardClick's type, which is fixed when this method runs.
     */
    private fun initClick() {
        acivQuestion?.setOnClickListener {
            fragmentActivity?.run {
                // Star types (4 to 6) open the rule dialog in mode 1 and all other types in mode
                // 0. The fragment tag includes the current dialog type.
                val type = when (dialogType) {
                    4, 5, 6 -> 1
                    else -> 0
                }
                RedPacketRuleDialog.newInstance(type).show(supportFragmentManager, "redPacketRuleDialog$dialogType")
                hide()
            }
        }
        // What the main button does depends on the state at click time. Types 1 and 4 open the
        // join task, types 3 and 6 claim the packet, and types 0, 2 and 5 do nothing.
        sdvJoinInOrGet?.setOnClickListener {
            // Opens the task dialog in mode 0 for type 1 and mode 1 for type 4 (the only callers),
            // and logs the matching join event. Completing the task is reported back through
            // DialogRedPacketResumeEvent.
            fun joinInOrGetStar() {
                redpackInfoVo?.run {
                    fragmentActivity?.run {
                        if (dialogType == 1) {
                            MobAgent.pushRedPacketJoin(this)
                        } else {
                            MobAgent.pushStarPacketJoin(this)
                        }
                        RedPacketTaskDialog.newInstance(
                                if (dialogType == 1) 0 else 1,
                                task,
                                taskSkip,
                                redPackId
                        ).show(supportFragmentManager, "redPacketTaskDialog${if (dialogType == 1) 0 else 1}")
                        hide()
                    }
                }
            }
            when (dialogType) {
                1, 4 -> joinInOrGetStar()
                3 -> { // 正常红包
                    val (title, uid) = createModuleInfo()
                    // The result is observed for as long as this dialog lives. A missing
                    // id is sent as 0.
                    redPacketViewModel.obtainedRedPacket(redpackInfoVo?.redPackId ?: 0)
                            .observe(this@RedPacketDialog, {
                                // On success the result dialog is shown and this dialog is
                                // dismissed before setDate fills the result in. If context is
                                // already null, no result dialog appears but this one is still
                                // dismissed. A failure only shows the server message and leaves
                                // this dialog open.
                                if (it.succeed()) {
                                    val resultInfo = it.data as RedPacketResultInfo
                                    val redPacketResultDialog = context?.let { ctx ->
                                        RedPacketResultDialog(0, title ?: "", redpackInfoVo?.redPackId
                                                ?: 0, uid, ctx)
                                    }
                                    redPacketResultDialog?.show()
                                    dismiss()
                                    redPacketResultDialog?.setDate(
                                            redpackInfoVo?.user?.name ?: "",
                                            redpackInfoVo?.user?.uid ?: 0,
                                            resultInfo
                                    )
                                    MobAgent.pushRedPacketOpen(context)
                                } else {
                                    toast(it.msg)
                                }
                            })
                }
                6 -> { // 星主红包
                    val (title, uid) = createModuleInfo()
                    // Same claim flow as type 3, but the result dialog is built in mode 1 and also
                    // receives resultInfo.hasThank.
                    redPacketViewModel.obtainedRedPacket(redpackInfoVo?.redPackId ?: 0)
                            .observe(this@RedPacketDialog, {
                                if (it.succeed()) {
                                    val resultInfo = it.data  as RedPacketResultInfo
                                    val redPacketResultDialog =
                                            context?.let { ctx ->
                                                RedPacketResultDialog(
                                                        1,
                                                        title ?: "",
                                                        redpackInfoVo?.redPackId ?: 0,
                                                        uid,
                                                        ctx,
                                                        resultInfo.hasThank
                                                )
                                            }
                                    redPacketResultDialog?.show()
                                    dismiss()
                                    redPacketResultDialog?.setDate(
                                            redpackInfoVo?.user?.name ?: "",
                                            redpackInfoVo?.user?.uid ?: 0,
                                            resultInfo
                                    )
                                    MobAgent.pushStarPacketOpen(context)
                                } else {
                                    toast(it.msg)
                                }
                            })
                }
                else -> {
                }
            }
        }
        // Taken from dialogType when the listeners are wired, so the award dialog mode stays fixed
        // even if the type later moves from 4 to 5 or 6.
        val type = when (dialogType) {
            4, 5, 6 -> 1
            else -> 0
        }
        viewAwardClick?.setOnClickListener {
            context?.run {
                // redpackInfoVo wins whenever it is non-null, even if its prizeList is null;
                // processInfo's list is used only when there is no redpackInfoVo.
                val list = if (redpackInfoVo != null) {
                    redpackInfoVo?.prizeList
                } else {
                    processInfo?.prizeList
                }
                RedPacketGiftDialog(type, false, this, list) {
                }.show()
                hide()
            }
        }
        // Saves the checkbox state on every change. initViewData later sets the stored value on
        // this same box, so the first write only stores that value again.
        accbRedPacketRainTips?.setOnCheckedChangeListener { buttonView, isChecked ->
            KV.setBoolean(AppConfigSharedPreferences.RED_PACKET_RAIN_TIPS_SHOW, isChecked)
        }
        acivClose?.setOnClickListener {
            dismiss()
        }
        // Only acts in states that carry processInfo. Trigger type 3 preselects the first trigger
        // gift, and an empty list opens nothing. The dialog is dismissed in every branch,
        // including that empty case.
        acivSendGift?.setOnClickListener {
            processInfo?.run {
                when (triggerType) {
                    3 -> {
                        val first = triggerGift
                        if (!first.isNullOrEmpty()) {
                            fragmentActivity.showSendGiftDialog(first[0].gid, first[0].columnType)
                        }
                    }
                    4 -> {
                        fragmentActivity.showSendGiftDialog()
                    }
                    else -> {
                        fragmentActivity.showSendGiftDialog()
                    }
                }
                dismiss()
            }
        }
        // Opens the profile of the packet owner; this avatar is only made visible by the star
        // update methods.
        rivHead?.setOnClickListener {
            redpackInfoVo?.user?.run {
                fragmentActivity?.run {
                    showProfileDialog(this, uid)
                }
            }
        }
    }

    /**
     * Runs from onCreateDialog. A negative type means there were no arguments (Bundle.getInt
     * returns 0 for a missing key, so -1 only comes from a null bundle), and the dialog closes
     * before any listener or view is set up.
     */
    private fun initViewData() {
        if (dialogType < 0) {
            dismissWithoutIsShowing()
            return
        }
        initClick()
        updateUi()
        accbRedPacketRainTips?.isChecked = KV.getBoolean(AppConfigSharedPreferences.RED_PACKET_RAIN_TIPS_SHOW, true)
    }

    /**
     * Hides every view that some state shows, so switching from one type to another does not leave
     * the old state's widgets visible. The question, close and award views are not touched because
     * every state keeps them.
     */
    private fun resetUiVisibility() {
        sdvJoinInOrGet?.isVisible = false
        actvTimer?.isVisible = false
        actvTimerText?.isVisible = false
        hViewPBBg?.isVisible = false
        pointRingProgressBar?.isVisible = false
        actvProgressSeconds?.isVisible = false
        actvProgressMinuteSeconds?.isVisible = false
        actvTips?.isVisible = false
        actvPercent?.isVisible = false
        actvPercentUnit?.isVisible = false
        acivSendGift?.isVisible = false
        actvSendGiftTips?.isVisible = false
        rivHead?.isVisible = false
        actvUserName?.isVisible = false
        svgaBgTop?.isVisible = false
    }

    /**
     * Type 0 reads prizes from processInfo and types 1 to 6 from redpackInfoVo. An empty or null
     * list leaves the award row unconfigured.
     */
    private fun updateAwardList() {
        val list = when (dialogType) {
            0 -> processInfo?.prizeList
            1, 2, 3, 4, 5, 6 -> redpackInfoVo?.prizeList
            else -> emptyList()
        }
        if (!list.isNullOrEmpty()) {
            // updateUi calls this only once per dialog, so the item decoration, with a transparent
            // 4dp divider, is added once.
            autoScrollRvAward?.layoutManager = LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false)
            autoScrollRvAward?.let { recyclerView ->
                val myItemDecoration = MyItemDecoration(fragmentActivity, 0)
                val divider = GradientDrawable()
                divider.setSize(getDp2px(4f).toInt(), 0)
                divider.setColor(getResColor(R.color.transparent))
                myItemDecoration.setDrawable(divider)
                recyclerView.addItemDecoration(myItemDecoration)
            }
            autoScrollRvAward?.adapter = redPacketAwardAdapter
            redPacketAwardAdapter.setList(list)
            // Auto-scroll starts only with more than four prizes; four or fewer stay static.
            if (list.size > 4) {
                autoScrollRvAward?.startAutoScroll(1000, 2000, true, getDp2px(63f).toInt())
            }
        }
    }

    /**
     * Shows the remaining time and fills the ring with remaining over total. For example, 125 of
     * 300 seconds shows as minutes and seconds (2 and 5 passed to red_packet_timer), and 125/300 =
     * 0.4166 rounds to "0.42", giving progress 42. Exactly 60 seconds still uses the plain seconds
     * view.
     */
    private fun updateTextProgressHotAndStar(
            waitSeconds: Int,
            countdownSeconds: Int
    ) {
        if (waitSeconds > 60) {
            actvProgressMinuteSeconds?.isVisible = true
            actvProgressSeconds?.isVisible = false
            actvProgressMinuteSeconds?.text =
                    String.format(os.imlive.miyin.kt.getString(R.string.red_packet_timer), waitSeconds / 60, waitSeconds % 60)
        } else {
            actvProgressSeconds?.isVisible = true
            actvProgressMinuteSeconds?.isVisible = false
            actvProgressSeconds?.text = waitSeconds.toString()
        }
        // A zero or negative total leaves the ring unchanged, which avoids dividing by zero; the
        // text above has already been updated.
        if (countdownSeconds <= 0) {
            return
        }
        // The ratio is rounded to two decimals with Locale.US so the "." separator always parses
        // back with toFloat.
        val p =
                "%.2f".format(Locale.US, (waitSeconds.toFloat() / countdownSeconds.toFloat())).toFloat() * 100
        pointRingProgressBar?.setProgress(p)
    }

    /**
     * Countdown state for types 2 and 5. The first frame is drawn at once, then a coroutine in
     * lifecycleScope ticks down from waitSeconds and redraws.
     */
    private fun updateTimerHotAndStar(
            redPacketInfo: RedpackInfoVo
    ) {
        hViewPBBg?.isVisible = true
        pointRingProgressBar?.isVisible = true
        actvProgressMinuteSeconds?.typeface =
                Typeface.createFromAsset(context?.assets, "fonts/DIN-AlternateBold.ttf")
        actvProgressSeconds?.typeface =
                Typeface.createFromAsset(context?.assets, "fonts/DIN-AlternateBold.ttf")
        updateTextProgressHotAndStar(
                redPacketInfo.waitSeconds.toInt(),
                redPacketInfo.countdownSeconds.toInt()
        )
        // Any earlier progress countdown is cancelled first, so only one job drives the ring. With
        // a zero total or no time left, no new job starts and countDownWorking keeps its previous
        // value.
        countDownProgressJob?.cancel()
        if (redPacketInfo.countdownSeconds <= 0) {
            return
        }
        if (redPacketInfo.waitSeconds <= 0) {
            return
        }
        // Each tick's first value is treated as the remaining seconds and saved into
        // redpackInfoVo.waitSeconds, so a later redraw restarts from where this one stopped. When
        // it finishes, type 2 becomes 3 and type 5 becomes 6, with the views reset first.
        countDownProgressJob = redPacketInfo.waitSeconds.toInt().countDownCoroutines(
                lifecycleScope,
                onTick = { millisUntilFinished, _ ->
                    updateTextProgressHotAndStar(
                            millisUntilFinished,
                            redPacketInfo.countdownSeconds.toInt()
                    )
                    redpackInfoVo?.waitSeconds = millisUntilFinished.toLong()
                },
                onFinish = {
                    updateTextProgressHotAndStar(
                            0,
                            redPacketInfo.countdownSeconds.toInt()
                    )
                    if (dialogType == 2) {
                        // 可领取
                        dialogType = 3
                        resetUiVisibility()
                        updateTypeGet()
                    } else if (dialogType == 5) {
                        // 可领取 星主红包
                        dialogType = 6
                        resetUiVisibility()
                        updateTypeGetStar()
                    }
                    countDownWorking = false
                    redpackInfoVo?.waitSeconds = 0
                }
        )
        countDownWorking = true
    }

    /**
     * Text-only countdown used by the join states (1 and 4). On finish it hides the timer but
     * keeps the type; the next resume event then sees countDownWorking false and moves to the
     * claim state.
     */
    private fun updateTimerTextHotAndStar(seconds: Long) {
        countDownTextJob?.cancel()
        if (seconds <= 0) {
            return
        }
        // Like the progress countdown, it writes the remaining seconds back to redpackInfoVo. For
        // example, if a type 1 dialog starts at 30 seconds and the task finishes after 10,
        // dialogResume switches to type 2 and the ring continues from about 20.
        countDownTextJob = seconds.toInt().countDownCoroutines(
                lifecycleScope,
                onTick = { millisUntilFinished, _ ->
                    val text = toMMSS(millisUntilFinished)
                    actvTimer?.text = text
                    redpackInfoVo?.waitSeconds = millisUntilFinished.toLong()
                },
                onFinish = {
                    val text = toMMSS(0)
                    actvTimer?.text = text
                    actvTimer?.isVisible = false
                    actvTimerText?.isVisible = false
                    countDownWorking = false
                    redpackInfoVo?.waitSeconds = 0
                }
        )
        countDownWorking = true
    }

    /**
     * Claim state for type 3; without redpackInfoVo there is nothing to claim, and the dialog
     * closes.
     */
    private fun updateTypeGet() {
        redpackInfoVo?.run {
            sdvJoinInOrGet?.isVisible = true
            sdvJoinInOrGet?.loadLocal("asset:///ic_get_red_packet_dialog.webp")
        } ?: dismissWithoutIsShowing()
    }

    /**
     * Star claim state (type 6): animated top background, claim button, and owner avatar and name.
     * A missing user or payload closes the dialog.
     */
    private fun updateTypeGetStar() {
        redpackInfoVo?.run {
            svgaBgTop?.isVisible = true
            svgaBgTop?.run {
                // Decoding is asynchronous and the animation starts only in onComplete; a decode
                // error leaves the view empty but visible.
                svgaParser.decodeFromAssets("svga/red_packet_star_bg_top.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        this@run.setImageDrawable(drawable)
                        this@run.startAnimation()
                    }

                    override fun onError() {
                    }
                })
            }
            sdvJoinInOrGet?.isVisible = true
            sdvJoinInOrGet?.loadLocal("asset:///ic_get_red_packet_dialog.webp")
            user?.run {
                updateUserInfoStar(user?.avatar, user?.name)
            } ?: dismissWithoutIsShowing()
        } ?: dismissWithoutIsShowing()
    }

    /**
     * Star join state (type 4). It combines the star header and owner info with the join button
     * and the text countdown, whose views show only while waitSeconds is positive.
     */
    private fun updateTypeJoinInUIStar() {
        redpackInfoVo?.run {
            svgaBgTop?.isVisible = true
            svgaBgTop?.run {
                svgaParser.decodeFromAssets("svga/red_packet_star_bg_top.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        this@run.setImageDrawable(drawable)
                        this@run.startAnimation()
                    }

                    override fun onError() {
                    }
                })
            }
            sdvJoinInOrGet?.isVisible = true
            sdvJoinInOrGet?.loadLocal("asset:///ic_joinin_red_packet_dialog.webp")
            actvTimer?.isVisible = waitSeconds > 0
            actvTimerText?.isVisible = waitSeconds > 0
            updateTimerTextHotAndStar(waitSeconds)
            user?.run {
                updateUserInfoStar(user?.avatar, user?.name)
            } ?: dismissWithoutIsShowing()
        } ?: dismissWithoutIsShowing()
    }

    /**
     * Plain join state (type 1). The timer views are shown only when time remains, and the text
     * countdown starts with the current waitSeconds.
     */
    private fun updateTypeJoinInUi() {
        redpackInfoVo?.run {
            actvTips?.isVisible = true
            sdvJoinInOrGet?.isVisible = true
            actvTimer?.isVisible = waitSeconds > 0
            actvTimerText?.isVisible = waitSeconds > 0
            actvTips?.text = os.imlive.miyin.kt.getString(R.string.red_packet_joinin_tips)
            sdvJoinInOrGet?.loadLocal("asset:///ic_joinin_red_packet_dialog.webp")
            updateTimerTextHotAndStar(waitSeconds)
        } ?: dismissWithoutIsShowing()
    }

    /**
     * Progress state (type 0), fed by processInfo. process is a fraction scaled to percent. For
     * example, 0.456 rounds to "0.46", and 0.46 × 100 gives a ring at 46 and a label of 46,
     * because toInt truncates.
     */
    private fun updateTypePercentUi() {
        processInfo?.run {
            actvTips?.isVisible = true
            hViewPBBg?.isVisible = true
            pointRingProgressBar?.isVisible = true
            actvPercent?.isVisible = true
            actvPercentUnit?.isVisible = true
            acivSendGift?.isVisible = true
            actvSendGiftTips?.isVisible = true
            actvTips?.text = os.imlive.miyin.kt.getString(R.string.red_packet_progress_tips)
            actvPercent?.typeface =
                    Typeface.createFromAsset(context?.assets, "fonts/DIN-AlternateBold.ttf")
            actvSendGiftTips?.buildSpannableString {
                buildGiftTips(triggerType, this)
            }
            val p = "%.2f".format(Locale.US, process.toFloat()).toFloat() * 100
            pointRingProgressBar?.setProgress(p)
            actvPercent?.text = p.toInt().toString()
        } ?: dismissWithoutIsShowing()
    }

    /**
     * Plain countdown state (type 2). It draws the ring and timer through updateTimerHotAndStar
     * and needs redpackInfoVo.
     */
    private fun updateTypeTimer() {
        redpackInfoVo?.run {
            updateTimerHotAndStar(this)
        } ?: dismissWithoutIsShowing()
    }

    /**
     * Star countdown state (type 5). The top animation, ring countdown and owner info all come
     * from redpackInfoVo, and a missing user closes the dialog.
     */
    private fun updateTypeTimerStar() {
        redpackInfoVo?.run {
            svgaBgTop?.isVisible = true
            svgaBgTop?.run {
                svgaParser.decodeFromAssets("svga/red_packet_star_bg_top.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        this@run.setImageDrawable(drawable)
                        this@run.startAnimation()
                    }

                    override fun onError() {
                    }
                })
            }
            updateTimerHotAndStar(this)
            user?.run {
                updateUserInfoStar(user?.avatar, user?.name)
            } ?: dismissWithoutIsShowing()
        } ?: dismissWithoutIsShowing()
    }

    /**
     * Picks the view state from dialogType and then fills the award row. Unknown types draw no
     * state, and the award list comes out empty for them.
     */
    private fun updateUi() {
        when (dialogType) {
            /* 红包进度 */
            0 -> {
                updateTypePercentUi()
            }
            /* 参与 */
            1 -> {
                updateTypeJoinInUi()
            }
            /* 倒计时 */
            2 -> {
                updateTypeTimer()
            }
            /* 领取 */
            3 -> {
                updateTypeGet()
            }
            /* 星主红包参与 */
            4 -> {
                updateTypeJoinInUIStar()
            }
            /* 星主红包倒计时 */
            5 -> {
                updateTypeTimerStar()
            }
            /* 星主红包领取 */
            6 -> {
                updateTypeGetStar()
            }
            else -> {
            }
        }
        updateAwardList()
    }

    /**
     * Shows the owner's avatar and name. Glide loads with the application context, and a null
     * avatar is passed as an empty URL so the placeholder is shown.
     */
    private fun updateUserInfoStar(avatar: String?, nickName: String?) {
        rivHead?.isVisible = true
        actvUserName?.isVisible = true
        GlideLoader.loadWithResPlaceholder(FloatingApplication.getInstance(), avatar
                ?: "", rivHead, R.drawable.comm_head_round)
        actvUserName?.text = nickName ?: ""
    }

    companion object {

        /**
         * The bundle keys must match the ones onCreate reads. Either payload may be null, but the
         * state chosen by dialogType needs the matching one, or it closes itself.
         */
        fun newInstance(dialogType: Int, processInfo: RedpackProcessDetailResp?, redpackInfoVo: RedpackInfoVo?): RedPacketDialog {
            val bundle = Bundle()
            bundle.putInt("dialogType", dialogType)
            bundle.putParcelable("processInfo", processInfo)
            bundle.putParcelable("redpackInfoVo", redpackInfoVo)
            return RedPacketDialog().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Delivered on the main thread. It closes this dialog whenever the red packet dialog type is
     * announced, whatever the current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        if (dialogDismissEvent.dialogType == DialogDismissEvent.DialogType.RED_PACKET) {
            dismissWithoutIsShowing()
        }
    }

    /**
     * resume() is called for every event. Only taskSkip 2 advances a join state: type 1 goes to 2
     * or 3 and type 4 goes to 5 or 6, depending on whether a countdown is still running. Other
     * types only resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogResume(dialogRedPacketResumeEvent: DialogRedPacketResumeEvent) {
        resume()
        if (dialogRedPacketResumeEvent.taskSkip == 2) {
            when (dialogType) {
                1 -> {
                    resetUiVisibility()
                    if (countDownWorking) {
                        // 倒计时
                        dialogType = 2
                        updateTypeTimer()
                    } else {
                        // 可领取
                        dialogType = 3
                        updateTypeGet()
                    }
                }
                4 -> {
                    resetUiVisibility()
                    if (countDownWorking) {
                        // 星主红包倒计时
                        dialogType = 5
                        updateTypeTimerStar()
                    } else {
                        // 可领取 星主红包
                        dialogType = 6
                        updateTypeGetStar()
                    }
                }
            }
        }
    }

    /**
     * Update type 0 refreshes the percentage with the same rounding as updateTypePercentUi. Update
     * type 1 calls showRedPacketDialog on the activity. Both act only while this dialog is in the
     * progress state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogUpdate(dialogRedPacketUpdateEvent: DialogRedPacketUpdateEvent) {
        when (dialogRedPacketUpdateEvent.updateType) {
            0 -> {
                if (dialogType == 0) {
                    val p =
                            "%.2f".format(Locale.US, dialogRedPacketUpdateEvent.process.toFloat()).toFloat() * 100
                    pointRingProgressBar?.setProgress(p)
                    actvPercent?.text = p.toInt().toString()
                }
            }
            1 -> {
                if (dialogType == 0) {
                    fragmentActivity.showRedPacketDialog()
                }
            }
        }
    }

    /**
     * Arguments are read here, before onCreateDialog, because rootView, the adapter and svgaParser
     * all depend on dialogType or fragmentActivity. Registering here is paired with unregistering
     * in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
        EventBus.getDefault().register(this)
        dialogType = arguments?.getInt("dialogType") ?: -1
        processInfo = arguments?.getParcelable("processInfo")
        redpackInfoVo = arguments?.getParcelable("redpackInfoVo")
    }

    /**
     * Star types get a 356 by 655 dp window pinned to the top, and all other types get 295 by 500
     * dp centred. initViewData runs last, after the content view is set, and may dismiss at once
     * if there is no type.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)
        var width = getDp2px(295f).toInt()
        var height = getDp2px(500f).toInt()
        var gravity = Gravity.CENTER
        when (dialogType) {
            4, 5, 6 -> {
                width = getDp2px(356f).toInt()
                height = getDp2px(655f).toInt()
                gravity = Gravity.TOP
            }
        }
        dialog.window?.setLayout(
                width,
                height
        )
        dialog.window?.setGravity(gravity)
        dialog.window?.setDimAmount(0.5f)
        initViewData()
        return dialog
    }

    /**
     * Stops everything that would otherwise keep running or touch views after destruction: the
     * header animation, both countdown jobs, award auto-scroll and the EventBus subscription.
     */
    override fun onDestroy() {
        svgaBgTop?.stopAnimation()
        countDownTextJob?.cancel()
        countDownProgressJob?.cancel()
        countDownWorking = false
        autoScrollRvAward?.stopAutoScroll()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
