/*
 * Runs the screen for buying the in-app coin: it shows the account balance and a three-column grid
 * of charge packages, both reloaded from WalletViewModel on every resume. The user either picks a
 * package or types a custom amount, which is capped at 50000, and the buy button asks for a
 * recharge configuration for that price before opening PayOrderActivity. Adapter clicks, the
 * amount field's touch listener and handleChargeList share currentChargeItemInfo,
 * selectedIndexLast and isInputCharge to decide which package is selected. The chosen grid index
 * and the agreement checkbox state are stored in UserInfoSharedPreferences, so they are restored
 * the next time the screen opens.
 */
package os.imlive.miyin.ui.me.wallet.activity

import android.annotation.SuppressLint
import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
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
import os.imlive.miyin.data.model.Account
import os.imlive.miyin.data.model.ChargeItemInfo
import os.imlive.miyin.data.model.ChargeList
import os.imlive.miyin.data.repository.UserInfoSharedPreferences
import os.imlive.miyin.kt.shakeAnim
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.WebViewActivity
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.me.wallet.adapter.PcoinChargeListAdapter
import os.imlive.miyin.ui.widget.GridItemDecoration
import os.imlive.miyin.util.CommonUtils
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.util.SoftInputUtil
import os.imlive.miyin.vm.WalletViewModel

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.popup.PopupLayer
import per.goweii.anylayer.popup.PopupLayer.Align.Horizontal

class MyPcoinActivity : BaseActivity() {

    /**
     * Views are looked up lazily and typed nullable, so each use goes through ?. and does nothing
     * if the layout has no view with that id.
     */
    private val goldTv: AppCompatTextView? by lazy { findViewById(R.id.gold_tv) }
    private val rechargeRv: RecyclerView? by lazy { findViewById(R.id.recharge_rv) }
    private val ckView: CheckBox? by lazy { findViewById(R.id.ck_view) }
    private val llRechargeService: LinearLayoutCompat? by lazy { findViewById(R.id.ll_recharge_service) }
    private val etChargeMoney: AppCompatEditText? by lazy { findViewById(R.id.et_charge_money) }
    private val tvReward: AppCompatTextView? by lazy { findViewById(R.id.tv_reward) }

    private val walletViewModel by viewModels<WalletViewModel>()

    private var chargeAgreementChecked: Boolean = false

    /**
     * The adapter is built with this first empty list; handleChargeList later swaps in a new list
     * object and passes it on through setChargeItemInfoList.
     */
    private var chargeItemInfoList = mutableListOf<ChargeItemInfo>()
    private var currentChargeItemInfo: ChargeItemInfo? = null
    private var mTypeface: Typeface? = null
    private var pcoinChargeListAdapter: PcoinChargeListAdapter? = null

    /**
     * String tags sent unchanged with every listCharge request in getChargeList.
     */
    private val param = arrayOf<String?>("WEIXINH5_MY", "ALIPAYH5_MY")

    private var pcoinIntro: String? = ""
    /**
     * Starts as the index saved in preferences; handleChargeList reads it only while no package is
     * selected in memory.
     */
    private var selectedIndexLast = RecyclerView.NO_POSITION
    private var customPopUrl: String? = ""

    private var popupLayerPcoinIntro: PopupLayer? = null

    /**
     * True after the user touches the amount field and false again after a grid pick with pos >=
     * 0; while it is true, handleChargeList skips the automatic default selection.
     */
    private var isInputCharge = false

    override fun getLayoutID(): Int = R.layout.activity_my_pcoin

    override fun initVariables(savedInstanceState: Bundle?) {
        val d = Typeface.createFromAsset(assets, "fonts/DIN-AlternateBold.ttf")
        mTypeface = d
        // The position is written to preferences even when it is negative, so a cleared selection
        // is remembered as well.
        pcoinChargeListAdapter = PcoinChargeListAdapter(chargeItemInfoList, this, d) { pos, chargeItem ->
            currentChargeItemInfo = chargeItem
            UserInfoSharedPreferences.setAppInfoInt(
                this@MyPcoinActivity,
                UserInfoSharedPreferences.CHARGE_PCOIN_SELECTED,
                pos
            )
            // Picking a package clears the typed amount; setText("") runs afterTextChanged, which
            // sees 0 and hides the reward label.
            if (pos >= 0) {
                etChargeMoney?.let { eText ->
                    eText.setText("")
                    SoftInputUtil.hide(this, eText)
                    eText.clearFocus()
                }
                isInputCharge = false
            }
        }
        // Restores the checkbox state that the listener in initViews saves.
        chargeAgreementChecked =
            UserInfoSharedPreferences.getAppInfoBoolean(
                this,
                UserInfoSharedPreferences.USER_CHARGE_AGREEMENT_CHECKED,
                false
            )
        selectedIndexLast = UserInfoSharedPreferences.getAppInfoInt(
            this,
            UserInfoSharedPreferences.CHARGE_PCOIN_SELECTED,
            RecyclerView.NO_POSITION // 默认是 NO_POSITION
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        // The grid has 3 columns, and the decoration is given the same column count so its spacing
        // matches.
        rechargeRv?.layoutManager = GridLayoutManager(this, 3)
        rechargeRv?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(13), 3))
        rechargeRv?.adapter = pcoinChargeListAdapter
        goldTv?.typeface = mTypeface
        ckView?.isChecked = chargeAgreementChecked
        ckView?.setOnCheckedChangeListener { _, isChecked ->
            chargeAgreementChecked = isChecked
            UserInfoSharedPreferences.setAppInfoBoolean(
                this,
                UserInfoSharedPreferences.USER_CHARGE_AGREEMENT_CHECKED,
                isChecked
            )
        }
        etChargeMoney?.filters = arrayOf<InputFilter>(object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // Drops a single "0" typed at the start of the field, so no leading zero can be
                // entered one key at a time; for example, typing 0 into the empty field leaves it
                // empty.
                return if (dstart == 0 && "0" == source) "" else source
            }
        })
        etChargeMoney?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A blank or whitespace-only field counts as "0".
                val sStr = if (s?.toString()?.trim()?.isNotEmpty() == true) {
                    s.toString().trim()
                } else {
                    "0"
                }
                val pcoinAmountStr = sStr
                // Text that does not parse as an Int also becomes 0, which hides the reward label.
                var pcoinAmount = pcoinAmountStr.toIntOrNull() ?: 0
                // Clamps the amount, for example 60000 becomes "50000"; that setText runs this
                // method once more, and the second pass sees 50000 and sets nothing, so there is
                // no loop.
                if (pcoinAmount > 50000) {
                    pcoinAmount = 50000
                    etChargeMoney?.setText(pcoinAmount.toString())
                }
                tvReward?.text = String.format(
                    getString(R.string.charge_pcoin_reward),
                    pcoinAmount.toString()
                )
                // The reward text is always updated, but it is shown only for amounts from 1 to
                // 50000.
                tvReward?.visibility = if (pcoinAmount in 1..50000) View.VISIBLE else View.GONE
            }
        })
        // A touch on the amount field clears the grid selection in memory, in the adapter and in
        // preferences, so a typed amount and a grid package are never both selected.
        etChargeMoney?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                selectedIndexLast = RecyclerView.NO_POSITION
                pcoinChargeListAdapter?.setSelectIndex(RecyclerView.NO_POSITION)
                pcoinChargeListAdapter?.notifyDataSetChanged()
                currentChargeItemInfo = null
                UserInfoSharedPreferences.setAppInfoInt(
                    this,
                    UserInfoSharedPreferences.CHARGE_PCOIN_SELECTED,
                    RecyclerView.NO_POSITION
                )
                isInputCharge = true
            }
            // Returning false leaves the touch unconsumed, so the field still gets focus and
            // places its cursor as normal.
            return@setOnTouchListener false
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the balance and the packages, for example after
        // coming back from PayOrderActivity.
        getChargeList()
    }

    override fun loadData() {}

    @OnClick(
        R.id.buy_tv,
        R.id.back_img,
        R.id.recharge_tv_service,
        R.id.bt_service,
        R.id.ll_contact,
        R.id.iv_question
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_question -> {
                // The help popup opens only after a list load has supplied non-empty intro text.
                if (pcoinIntro.isNullOrEmpty().not()) {
                    // The popup is built once and reused; later clicks toggle the same layer
                    // between shown and dismissed.
                    if (popupLayerPcoinIntro == null) {
                        val builder = AnyLayer.popup(findViewById<View>(R.id.iv_question))
                        builder.align(
                            per.goweii.anylayer.popup.PopupLayer.Align.Direction.VERTICAL, Horizontal.ALIGN_RIGHT,
                            per.goweii.anylayer.popup.PopupLayer.Align.Vertical.BELOW, true
                        )
                        builder.outsideTouchedToDismiss(true)
                        builder.contentView(R.layout.popup_my_pcoin_intro)
                        builder.animator(object : Layer.AnimatorCreator {
                            override fun createInAnimator(content: View): Animator {
                                return per.goweii.anylayer.utils.AnimatorHelper.createTopInAnim(content)
                            }

                            override fun createOutAnimator(content: View): Animator {
                                return per.goweii.anylayer.utils.AnimatorHelper.createTopOutAnim(content)
                            }
                        })
                        popupLayerPcoinIntro = builder.addDataBindCallback { layer ->
                            val tvDescription = layer.requireViewById<AppCompatTextView>(
                                R.id.tv_description
                            )
                            tvDescription.text = pcoinIntro
                        } as PopupLayer
                    }
                    popupLayerPcoinIntro?.let {
                        if (it.isShown) {
                            it.dismiss()
                        } else {
                            it.show()
                        }
                    }
                }
            }
            R.id.ll_contact, R.id.bt_service -> {
                goCustomer()
            }
            R.id.back_img -> finish()
            R.id.recharge_tv_service -> {
                val intent: Intent = WebViewActivity.newIntent(this, UrlConfig.getUserRechargeAgreement())
                startActivity(intent)
            }
            R.id.buy_tv -> {
                // 防止重复点击
                if (CommonUtils.isMultipleClicks()) {
                    return
                }
                // 如果checkbox没有勾选，则提示，并返回
                if (ckView?.isChecked == false) {
                    llRechargeService.shakeAnim(0f, 30f)
                    return
                }
                val chargeCheckItem: ChargeItemInfo?
                val inputCharge = etChargeMoney?.text?.trim()
                // A typed amount takes priority over the grid selection.
                if (etChargeMoney != null && inputCharge != null && inputCharge.isNotEmpty()) {
                    val type = inputCharge.toString()
                    val chargeInput = type.toIntOrNull() ?: 0
                    // 用户输入了充值的p币数，价格和数量相等
                    if (chargeInput > 0) {
                        // A typed amount becomes a package whose price and amount are both that
                        // number; for example, typing 300 orders 300 coins at a price of 300.
                        chargeCheckItem = ChargeItemInfo(
                            chargeInput, chargeInput, "", 0,
                            emptyList(), true
                        )
                    } else {
                        // 充值的p币为空或者0，则使用默认选中的
                        chargeCheckItem = currentChargeItemInfo
                        if (chargeCheckItem != null) {
                            fetchRechargeConfigListAndOrder(chargeCheckItem)
                        }
                        return
                    }
                } else {
                    // 直接选的pcoin 数给出的item
                    chargeCheckItem = currentChargeItemInfo
                }
                if (chargeCheckItem != null) {
                    fetchRechargeConfigListAndOrder(chargeCheckItem)
                }
            }
        }
    }

    /**
     * Each buy click observes a new LiveData tied to this activity's lifecycle; a null item sends
     * price 0.
     */
    private fun fetchRechargeConfigListAndOrder(chargeItem: ChargeItemInfo?) {
        walletViewModel.getRechargeConfigList(
            (chargeItem?.price ?: 0),
            2
        ).observe(this) {
            if (it.succeed()) {
                LogUtil.d("payOrder", "chargeItem= $chargeItem, config=${it.data}")
                // PayOrderActivity receives the package, the configuration and a flag set to true;
                // the cast requires the response data to be Serializable.
                startActivity(
                    Intent(
                        this,
                        PayOrderActivity::class.java
                    )
                        .putExtra("chargeItem", chargeItem)
                        .putExtra("rechargeConfig", it.data as Serializable)
                        .putExtra("isChargePcoin", true)
                )
            } else {
                // Failures are toasted only for codes that canToast allows.
                if (it.code.canToast()) {
                    toast(it.msg)
                }
            }
        }
    }

    private fun getChargeList() {
        walletViewModel.listCharge(param, 2).observe(this) {
            handleChargeList(it)
        }
    }

    private fun handleChargeList(response: BaseResponse<ChargeList>) {
        if (response.succeed()) {
            response.data?.let { chargeListData ->
                pcoinIntro = chargeListData.currencyTips
                customPopUrl = chargeListData.customPopUrl

                // Replaces the list reference; a package that is already selected keeps pointing
                // at its object from the previous list.
                chargeItemInfoList =
                    chargeListData.chargeItemInfoList ?: arrayListOf()
                var currentSelectedPos = RecyclerView.NO_POSITION
                // The selection is restored only when nothing is selected yet, so a refresh on
                // resume does not override what the user picked.
                if (currentChargeItemInfo == null) {
                    if (selectedIndexLast >= 0) {
                        // A saved index outside the new list selects nothing; for example, index 5
                        // with 4 packages leaves currentChargeItemInfo null.
                        if (selectedIndexLast <= chargeItemInfoList.size - 1) {
                            currentChargeItemInfo = chargeItemInfoList[selectedIndexLast]
                            currentSelectedPos = selectedIndexLast
                            pcoinChargeListAdapter?.setSelectIndex(currentSelectedPos)
                        }
                    } else if(isInputCharge.not()){// 用户如果是输入的，则不恢复上次选择，否则恢复默认选中
                        // 默认选中数额为100的项
                        chargeItemInfoList.forEach {
                            if (it.amount == 100) {
                                currentSelectedPos = chargeItemInfoList.indexOf(it)
                            }
                        }
                        // 如果还是没有找到需要的项，就用第一项
                        if (currentSelectedPos == -1 && chargeItemInfoList.isNotEmpty()) {
                            currentSelectedPos = 0
                        }
                        if (currentSelectedPos >= 0) {
                            currentChargeItemInfo = chargeItemInfoList[currentSelectedPos]
                            pcoinChargeListAdapter?.setSelectIndex(currentSelectedPos)
                        }
                        // The default choice, or -1 for an empty list, is saved to preferences,
                        // but selectedIndexLast is left unchanged.
                        UserInfoSharedPreferences.setAppInfoInt(
                            this,
                            UserInfoSharedPreferences.CHARGE_PCOIN_SELECTED,
                            currentSelectedPos
                        )
                    }
                }
                // The new list is passed to the adapter after the selected index is set.
                pcoinChargeListAdapter?.setChargeItemInfoList(
                    chargeItemInfoList
                )
                val account: Account? = chargeListData.account
                // The balance text keeps its old value when the response has no account.
                if (account != null) {
                    goldTv?.text = account.coin.toString()
                }
            }
        } else {
            // Failures are shown as a toast through the application instance, whatever the error
            // code.
            FloatingApplication.getInstance().showToast(response.msg)
        }
    }

    /**
     * Opens WeChat's launcher activity directly by component name in a new task; if the app is not
     * installed, startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    private fun toToWx() {
        try { // 不加判断跳转系统现在微信的聊天界面
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // 未安装微信时提示
            FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge)
        }
    }
}
