/*
 * Wires the consume-reminder settings panel in the scope's activity, keeping the switch state and
 * chosen amount in local variables that only update changes. Two ConsumeViewModel streams feed it,
 * reminder info and the amount list, and both are fetched right after their observers attach.
 * Tapping the amount row opens the picker with the cached list, and turning the switch off saves
 * the disabled state.
 */
package os.imlive.miyin.ui.live.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.facebook.drawee.view.SimpleDraweeView
import lib.dialog.core.scope.BaseDialogScope
import os.imlive.miyin.R
import os.imlive.miyin.data.model.ConsumeAmount
import os.imlive.miyin.ui.widget.SlideSwitch
import os.imlive.miyin.vm.ConsumeViewModel

internal object ShowConsumeDialogAction : (BaseDialogScope) -> Unit {
    override fun invoke(scope: BaseDialogScope) {
        val activity = scope.activity as AppCompatActivity
        var isOpenConsumeRemind = false
        var remindAmount: String
        var amountList: MutableList<ConsumeAmount>? = null
        "".also { remindAmount = it }
        // findViewById returns null when a view is absent from the layout, so every view use below
        // is null-safe.
        val sdvBg = activity.findViewById<SimpleDraweeView>(R.id.sdvConsumeRemindSettingBg)
        sdvBg?.setActualImageResource(R.drawable.webp_consume_remind_setting)
        val switchBtn = activity.findViewById<SlideSwitch>(R.id.switchConsumeRemind)
        val tvRemindAmount = activity.findViewById<TextView>(R.id.tvRemindAmount)
        val tvRemind = activity.findViewById<TextView>(R.id.tvRemind)
        val llConsumeAmount = activity.findViewById<FrameLayout>(R.id.llConsumeAmount)
        val spaceView = activity.findViewById<View>(R.id.spaceView)
        val consumeViewModel = activity.viewModels<ConsumeViewModel>()

        // 根据开关状态和提醒金额刷新界面
        fun update(isOpen: Boolean, amount: String) {
            switchBtn?.setState(isOpen)
            llConsumeAmount?.visibility = if (isOpen) View.VISIBLE else View.GONE
            spaceView?.visibility = if (isOpen) View.VISIBLE else View.GONE
            // For amount "30元" the label becomes 达30元提醒, and an empty amount clears it.
            tvRemindAmount?.text = if (amount.isNotEmpty()) "达$amount" + "提醒" else ""
            isOpenConsumeRemind = isOpen
            remindAmount = amount
            if (isOpen) {
                // 开启但尚未设置金额时弹出金额选择
                if (amount.isEmpty()) {
                    llConsumeAmount?.performClick()
                }
            } else {
                // Switching off forgets the amount, so turning the switch on again reopens the
                // picker.
                remindAmount = ""
            }
        }

        // 订阅用户消费提醒信息
        consumeViewModel.value.consumeLimit.removeObservers(activity)
        consumeViewModel.value.consumeLimit.observe(activity) { response ->
            update(response.isTip, if (response.amount > 0) response.amount.toString() + "元" else "")
            if (tvRemind != null) {
                tvRemind.text = response.remark
            }
        }
        // 订阅用户消费提醒金额列表
        consumeViewModel.value.consumeAmountList.removeObservers(activity)
        consumeViewModel.value.consumeAmountList.observe(activity) { response ->
            amountList = response?.toMutableList()
        }
        consumeViewModel.value.getConsumeInfo()
        consumeViewModel.value.getConsumeAmountList()
        // 消费金额点击设置
        llConsumeAmount?.setOnClickListener {
            // amountList is still null until the list arrives. A non-empty pick keeps the switch
            // state, and an empty result turns the reminder off.
            showConsumeAmountDialog(activity, amountList, remindAmount) {
                if (it.isNotEmpty()) {
                    update(isOpenConsumeRemind, it)
                } else {
                    update(false, "")
                }
            }
        }
        // 开关切换时刷新提醒状态，关闭时保存
        switchBtn?.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() {
                update(true, remindAmount)
            }

            override fun close() {
                // Only closing saves here, and open() merely refreshes the UI.
                consumeViewModel.value.saveConsumeInfo(false)
                update(false, remindAmount)
            }
        })
    }
}
