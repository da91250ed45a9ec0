/*
 * Shows the recharge screen and leads the user from picking an amount to the payment order screen.
 * Each time the screen resumes, the charge list is fetched through WalletViewModel. The list fills
 * a three-column grid, a default or saved item is selected, and the balance is shown. The chosen
 * item lives in currentChargeItemInfo, which is set both by the adapter's click callback and by
 * handleChargeList. On buy, the recharge config for that item's price is fetched, and
 * PayOrderActivity is started with both the item and the config. initViews attaches the adapter
 * that initVariables builds.
 */
package os.imlive.miyin.ui.me.wallet.activity

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import java.io.Serializable
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.UrlConfig
import os.imlive.miyin.data.http.adapter.canToast
import os.imlive.miyin.data.http.goCustomer
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.model.ChargeItemInfo
import os.imlive.miyin.data.model.ChargeList
import os.imlive.miyin.data.repository.UserInfoSharedPreferences
import os.imlive.miyin.kt.shakeAnim
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.WebViewActivity
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.me.wallet.adapter.ChargeListAdapter
import os.imlive.miyin.ui.widget.GridItemDecoration
import os.imlive.miyin.util.CommonUtils
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.vm.WalletViewModel

/**
 * 充值bar
 */
class WalletActivity : BaseActivity() {

    /**
     * The font is loaded once and shared by the adapter's items and the balance text.
     */
    private var mTypeface: Typeface? = null
    private val goldTv: AppCompatTextView? by lazy { findViewById(R.id.gold_tv) }
    private val rechargeRv: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.recharge_rv) }
    private var chargeListAdapter: ChargeListAdapter? = null
    private val ckView: CheckBox? by lazy { findViewById<CheckBox>(R.id.ck_view) }
    private val llRechargeService: LinearLayoutCompat? by lazy { findViewById<LinearLayoutCompat>(R.id.ll_recharge_service) }
    /**
     * This mirrors the agreement checkbox and is persisted under USER_CHARGE_AGREEMENT_CHECKED so
     * the choice survives restarts. The buy button reads the checkbox itself, not this field.
     */
    private var chargeAgreementChecked = false
    private val walletViewModel: WalletViewModel by viewModels()

    /**
     * This is the item that buy pays for. While it is null, tapping buy does nothing.
     */
    private var currentChargeItemInfo: ChargeItemInfo? = null
    private var chargeItemInfoList: List<ChargeItemInfo> = ArrayList()
    private val param = arrayOf<String?>("WEIXINH5_MY", "ALIPAYH5_MY")
    /**
     * This is the saved grid index, read once in initVariables. A value of -1 means no usable
     * saved choice.
     */
    private var selectedIndexLast = -1
    private var customPopUrl = ""

    override fun getLayoutID() = R.layout.activity_recharge_main

    override fun initVariables(savedInstanceState: Bundle?) {
        mTypeface = Typeface.createFromAsset(assets, "fonts/DIN-AlternateBold.ttf")//加载typeface文件
        // A tap both updates the current item and persists its index, so the next launch can
        // restore the same selection.
        chargeListAdapter = ChargeListAdapter(chargeItemInfoList, this@WalletActivity, mTypeface) { index, chargeItemInfo ->
            currentChargeItemInfo = chargeItemInfo
            UserInfoSharedPreferences.setAppInfoInt(this@WalletActivity, UserInfoSharedPreferences.CHARGE_DIAMOND_SELECTED, index)
        }
        chargeAgreementChecked = UserInfoSharedPreferences.getAppInfoBoolean(this@WalletActivity, UserInfoSharedPreferences.USER_CHARGE_AGREEMENT_CHECKED, false)
        selectedIndexLast = UserInfoSharedPreferences.getAppInfoInt(this, UserInfoSharedPreferences.CHARGE_DIAMOND_SELECTED, -1)
    }

    override fun initViews() {
        rechargeRv?.layoutManager = GridLayoutManager(this@WalletActivity, 3)
        // The 13dp spacing uses a span count of 3, matching the GridLayoutManager above.
        rechargeRv?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(13), 3))
        rechargeRv?.adapter = chargeListAdapter
        goldTv?.typeface = mTypeface
        ckView?.isChecked = chargeAgreementChecked
        ckView?.setOnCheckedChangeListener { buttonView, isChecked ->
            chargeAgreementChecked = isChecked
            UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.USER_CHARGE_AGREEMENT_CHECKED, isChecked)
        }
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // Because the fetch runs on every resume, the list and balance are reloaded whenever the
        // screen returns to the foreground.
        getChargeList()
    }

    /**
     * 充值列表
     */
    private fun getChargeList() {
        walletViewModel.listCharge(param, 1).observe(this) {
            handleChargeList(it)
        }
    }

    private fun handleChargeList(baseResponse: BaseResponse<ChargeList>) {
        if (baseResponse.succeed()) {
            baseResponse.data?.let { data ->
                customPopUrl = data.customPopUrl
                this.chargeItemInfoList = data.chargeItemInfoList ?: ArrayList()
                // A selection is chosen only when none exists yet, so a tap made earlier in this
                // session is kept across later reloads.
                if (currentChargeItemInfo == null) {
                    if (selectedIndexLast >= 0) {
                        // Out-of-range saved indexes are ignored without resetting them. For
                        // example, a saved 4 with a 3-item list leaves nothing selected.
                        if (selectedIndexLast <= this.chargeItemInfoList.size - 1) {
                            currentChargeItemInfo = this.chargeItemInfoList[selectedIndexLast]
                            chargeListAdapter?.setSelectIndex(selectedIndexLast)
                        }
                    } else {
                        // With no saved choice, the default is the third item when there are more
                        // than two, otherwise the first. For example, 5 items give index 2, 1 item
                        // gives 0, and an empty list gives -1. That value is persisted, so the
                        // next launch falls back to the default again.
                        var index = -1
                        when {
                            this.chargeItemInfoList.size > 2 -> {
                                currentChargeItemInfo = this.chargeItemInfoList[2]
                                index = 2
                            }
                            this.chargeItemInfoList.size > 0 -> {
                                currentChargeItemInfo = this.chargeItemInfoList[0]
                                index = 0
                            }
                        }
                        if (index >= 0) {
                            chargeListAdapter?.setSelectIndex(index)
                        }
                        UserInfoSharedPreferences.setAppInfoInt(this@WalletActivity, UserInfoSharedPreferences.CHARGE_DIAMOND_SELECTED, index)
                    }
                }
                // The list is handed to the adapter after the selected index is set.
                chargeListAdapter?.setChargeItemInfoList(this.chargeItemInfoList)
                data.account?.let {
                    // The balance comes from account.jewel and is left unchanged when account is
                    // null.
                    goldTv?.text = it.jewel.toString()
                }
            }
        } else {
            // On failure, the server's message is shown and the list stays as it was.
            FloatingApplication.getInstance().showToast(baseResponse.msg)
        }
    }


    @OnClick(R.id.back_img, R.id.bt_service, R.id.recharge_tv_service, R.id.buy_tv, R.id.ll_contact)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> finish()
            R.id.bt_service, R.id.ll_contact -> {
                this@WalletActivity.goCustomer()
            }
            R.id.recharge_tv_service -> {
                startActivity(WebViewActivity.newIntent(this, UrlConfig.getUserRechargeAgreement()))
            }
            R.id.buy_tv -> {
                // Taps that come too close together are dropped, so only one config request and
                // one order screen start.
                if (CommonUtils.isMultipleClicks()) {
                    return
                }
                // Using != false means a missing checkbox counts as agreed. Only an explicit
                // unchecked state blocks the purchase.
                if (ckView?.isChecked != false) {
                    if (currentChargeItemInfo != null) {
                        // The price falls back to 0 when null. The second argument is passed
                        // through unchanged, as in listCharge.
                        walletViewModel.getRechargeConfigList(currentChargeItemInfo?.price
                                ?: 0, 1).observe(this) { data ->
                            if (data.succeed()) {
                                val intent = Intent(this@WalletActivity, PayOrderActivity::class.java)
                                intent.putExtra("chargeItem", currentChargeItemInfo)
                                intent.putExtra("rechargeConfig", data.data as Serializable?)
                                LogUtil.d("payOrder", "chargeItem= $currentChargeItemInfo, config=" + data.data)
                                startActivity(intent)
                            } else {
                                // Error toasts appear only for codes that canToast accepts. Other
                                // failures are silent.
                                if (data.code.canToast()) {
                                    toast(data.msg)
                                }
                            }
                        }
                    }
                } else {
                    // Instead of proceeding, the agreement row shakes to show the checkbox still
                    // needs ticking.
                    llRechargeService.shakeAnim(0f, 30f)
                }
            }
        }
    }

    private fun toToWx() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no installed activity matches the explicit component, startActivity throws
            // ActivityNotFoundException, and a string-resource toast is shown instead of a crash.
            FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge)
        }
    }
}
