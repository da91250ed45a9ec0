/*
 * Shows the payment-method picker for a recharge order. initView reads the charge item, recharge
 * config and pcoin flag from the intent, then fills a single-choice list of payment platforms.
 * Checking a row writes the chosen platform and the formatted price texts into WalletViewModel
 * fields that the layout binds, so the first row is checked in code once the models are set.
 * ProxyClick gives the layout close, copy and submit actions, and onResume uses the view model's
 * isPlaying flag to ask once whether an outside payment finished.
 */
package os.imlive.miyin.ui.me.wallet.activity

import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.RechargeConfigResp
import os.imlive.miyin.data.http.param.basePlatform
import os.imlive.miyin.data.model.ChargeItemInfo
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.databinding.ActivityRechargePayOrderBinding
import os.imlive.miyin.kt.copyUid
import os.imlive.miyin.kt.getString as getResString
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.base.BaseActivity1
import os.imlive.miyin.mvvm.app.ext.showCommDialog
import os.imlive.miyin.vm.WalletViewModel

/**
 * 功能描述：订单选择支付方式界面
 */
class PayOrderActivity : BaseActivity1<WalletViewModel, ActivityRechargePayOrderBinding>() {

    override fun initView(bundle: Bundle?) {
        mViewModel.chargeItem = intent?.getSerializableExtra("chargeItem") as? ChargeItemInfo
        mViewModel.rechargeConfig = intent?.getSerializableExtra("rechargeConfig") as? RechargeConfigResp
        val chargeWithPcoin = intent?.getBooleanExtra("isChargePcoin", false) ?: false

        // Both extras are required; a missing or wrongly typed extra ends the activity before any
        // list or binding is set up.
        if (mViewModel.chargeItem == null || mViewModel.rechargeConfig == null) {
            toast("参数为空, 请检查")
            finish()
            return
        }

        val adapter = mViewBind.rvPayType.linear().setup {
            addType<RechargeConfigResp.Config>(R.layout.item_check_mode)
            // payType is written on every callback, whether the row was checked or unchecked,
            // while the confirm and price texts change only when a row becomes checked.
            onChecked { index, checked, _ ->
                val item = getModel<RechargeConfigResp.Config>(index)
                item.checked = checked
                item.notifyChange()
                mViewModel.payType.set(item.platform)
                if (checked) {
                    // platform 100 is paid with pcoin
                    mViewModel.rechargeConfirmText.set(
                        when (item.platform) {
                            // Platform 100 takes the pcoin strings, so a price of 6 goes into
                            // order_confirm_pcoin; every other platform uses recharge_confirm with
                            // the same price.
                            100 -> String.format(
                                getResString(R.string.order_confirm_pcoin),
                                mViewModel.chargeItem?.price
                            )
                            else -> String.format(
                                getResString(R.string.recharge_confirm),
                                mViewModel.chargeItem?.price
                            )
                        }
                    )

                    mViewModel.shouldPayText.set(
                        when (item.platform) {
                            100 -> String.format(
                                getResString(R.string.order_price_should_pay_pcoin),
                                mViewModel.chargeItem?.price
                            )
                            else -> String.format(
                                getResString(R.string.price_format),
                                mViewModel.chargeItem?.price
                            )
                        }
                    )
                    // The title always uses price_format, whichever platform is chosen.
                    mViewModel.shouldPayTextTitle.set(
                        String.format(
                            getResString(R.string.price_format),
                            mViewModel.chargeItem?.price
                        )
                    )
                }
            }
            onBind {
                val ivCheckMode = findView<ImageView>(R.id.ivCheckMode)
                val item = getModel<RechargeConfigResp.Config>()
                // Platforms in basePlatform load their resourceId, and all others load
                // platformIcon from the config; both fade in over 500 ms.
                if (item.platform in basePlatform) {
                    Glide.with(this@PayOrderActivity).load(item.resourceId)
                        .transition(DrawableTransitionOptions.withCrossFade(500)).into(ivCheckMode)
                } else {
                    Glide.with(this@PayOrderActivity).load(item.platformIcon)
                        .transition(DrawableTransitionOptions.withCrossFade(500)).into(ivCheckMode)
                }
            }
            onClick(R.id.item) {
                // Going through setChecked rather than setting item.checked lets singleMode clear
                // the earlier row and run onChecked.
                setChecked(adapterPosition, true)
            }
            singleMode = true
        }
        // When isChargePcoin is true the list field is shown; otherwise listWithPcoin is shown.
        adapter.models = if (chargeWithPcoin) {
            mViewModel.rechargeConfig?.list
        } else {
            mViewModel.rechargeConfig?.listWithPcoin
        }

        // Checking index 0 runs onChecked, which fills payType and the price texts before the user
        // touches anything.
        adapter.setChecked(0, true)

        mViewBind.m = mViewModel.chargeItem
        mViewBind.vm = mViewModel
        mViewBind.click = ProxyClick()
        mViewModel.uid.set(UserManager.getInstance().getMyShortUid().toString())
        // The title formats the item's amount, not its price, with a pcoin or diamond string
        // chosen by the same flag.
        mViewModel.rechargeTitleText.set(
            if (chargeWithPcoin) {
                String.format(
                    getResString(R.string.order_charge_num_pcoin),
                    mViewModel.chargeItem?.amount
                )
            } else {
                String.format(
                    getResString(R.string.recharge_diamonds),
                    mViewModel.chargeItem?.amount
                )
            }
        )
    }

    /**
     * Bound to the layout through mViewBind.click, and each method acts on the surrounding
     * activity.
     */
    inner class ProxyClick {
        fun close() {
            finish()
        }

        fun copy() {
            this@PayOrderActivity.copyUid()
        }

        fun submit() {
            mViewModel.submit(this@PayOrderActivity)
        }
    }


    override fun onResume() {
        super.onResume()
        // When isPlaying is true on return, a dialog asks whether payment was completed, and
        // confirming closes the page. The flag is cleared at once, so later resumes do not show
        // the dialog again.
        if (mViewModel.isPlaying.value == true) {
            this@PayOrderActivity.showCommDialog("", "已跳转支付页面，请确实是否已完成支付", "已完成支付", {
                finish()
            })
            mViewModel.isPlaying.value = false
        }
    }
}
