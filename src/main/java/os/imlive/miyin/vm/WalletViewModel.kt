/*
 * Runs a wallet recharge screen. submit reads payType and picks one of three flows: a coin charge
 * for 100, an in-app order for values in getBasePlatform(), or an external link from
 * rechargeConfig for any other value. In-app orders are created through WalletService, and
 * handleCharge either opens WebViewActivity or passes the returned URL to a shared PayWebUtils.
 * Each network result is LiveData observed with the calling activity as owner. The loading flag
 * and the PayWebUtils instance are shared between calls and are reset by lifecycle observers,
 * handleCharge and onCleared, while isPlaying reports whether a payment page or link was opened.
 */
package os.imlive.miyin.vm

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.ServiceFactory
import os.imlive.miyin.data.http.adapter.canToast
import os.imlive.miyin.data.http.param.BaseParam
import os.imlive.miyin.data.http.param.CreateChargeByCoinReq
import os.imlive.miyin.data.http.param.CreateChargeOrderCustomParam
import os.imlive.miyin.data.http.param.CreateChargeOrderParam
import os.imlive.miyin.data.http.param.RechargeConfigReq
import os.imlive.miyin.data.http.param.RechargeConfigResp
import os.imlive.miyin.data.http.param.UserListChargeParam
import os.imlive.miyin.data.http.param.getBasePlatform
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.http.service.WalletService
import os.imlive.miyin.data.model.ChargeItemInfo
import os.imlive.miyin.data.model.ChargeList
import os.imlive.miyin.data.model.ChargeOrderInfo
import os.imlive.miyin.data.model.ChargeWayInfo
import os.imlive.miyin.kt.copyUid
import os.imlive.miyin.kt.getString
import os.imlive.miyin.kt.isClipEmpty
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.ext.showOneButtonDialog
import os.imlive.miyin.ui.WebViewActivity
import os.imlive.miyin.util.PayWebUtils

class WalletViewModel : BaseViewModel() {

    /**
     * Read only on the preset-catalog path of getOrderInfo, so custom-price and coin charges can
     * be submitted while it is true.
     */
    var loading = false

    /**
     * Selects the branch in submit; within the in-app flow, 98 is paired with the WEIXINH5_MY way
     * and 99 with ALIPAYH5_MY.
     */
    var payType = IntObservableField()
    var uid = StringObservableField()

    var payWebUtils: PayWebUtils? = null

    /**
     * Only goWeb reads this; when it is null or has no entry for the chosen platform, goWeb does
     * nothing at all.
     */
    var rechargeConfig: RechargeConfigResp? = null

    // 充值链接跳转
    var isPlaying: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The selected item: doChargeByCoin does nothing while it is null, and getOrderInfo uses its
     * price for custom amounts or its list of ways for preset ones.
     */
    var chargeItem: ChargeItemInfo? = null

    var rechargeConfirmText = StringObservableField()
    var shouldPayText = StringObservableField()
    var shouldPayTextTitle = StringObservableField()
    var rechargeTitleText = StringObservableField()

    // uid is hidden for the built-in payment platforms
    var uidVisible = object : ObservableInt(payType) {
        override fun get(): Int {
            return if (getBasePlatform().contains(payType.get())) View.GONE else View.VISIBLE
        }
    }

    /**
     * Custom-amount order with no locked anchor; the two-argument form is used when anchorUid is
     * 0.
     */
    fun createChargeCustom(price: Int, chargeway: String): LiveData<BaseResponse<ChargeOrderInfo>> =
        ServiceFactory.create(WalletService::class.java)
            .createChargeCustom(BaseParam(CreateChargeOrderCustomParam(price, chargeway)))
    /**
     * Same request with the locked anchor's uid added to the parameters.
     */
    fun createChargeCustom(
        price: Int,
        chargeway: String,
        anchorUid: Long
    ): LiveData<BaseResponse<ChargeOrderInfo>> =
        ServiceFactory.create(WalletService::class.java)
            .createChargeCustom(
                BaseParam(
                    CreateChargeOrderCustomParam(price, chargeway, anchorUid)
                )
            )

    /**
     * type defaults to 1 when the caller omits it.
     */
    fun listCharge(
        way: Array<String?>,
        type: Int = 1
    ): LiveData<BaseResponse<ChargeList>> =
        ServiceFactory.create(WalletService::class.java)
            .listCharge(BaseParam(UserListChargeParam(way, type)))

    // 获取充值列表
    fun getRechargeConfigList(
        price: Int,
        currencyType: Int = 1
    ): LiveData<BaseResponse<RechargeConfigResp>> =
        ServiceFactory.create(WalletService::class.java).getRechargeConfigList(
            BaseParam(
                RechargeConfigReq(price, currencyType)
            )
        )

    /**
     * Evaluates to null without any request when chargeItem is null; the observer dies with the
     * activity.
     */
    private fun doChargeByCoin(activity: AppCompatActivity) = chargeItem?.let { item ->

        createChargeByCoin(item.amount).observe(activity, Observer {
            // On success the dialog's only button finishes the activity; on failure a toast
            // appears only for codes that canToast allows.
            if (it.succeed()) {
                var msg = getString(R.string.order_diamond_num)
                // This reports the amount that was sent, not the chargeItem selected since.
                msg = String.format(msg, item.amount)
                showOneButtonDialog(
                    activity,
                    getString(R.string.order_charge_success),
                    msg,
                    getString(R.string.order_sure),
                    {
                        activity.finish()
                    })
            } else {
                if (!it.code.canToast()) {
                    return@Observer;
                }
                toast(it.msg)
            }
        })
    }

    /**
     * type here is always a getBasePlatform() value, because submit only calls this from that
     * branch.
     */
    private fun getOrderInfo(activity: AppCompatActivity, type: Int) {
        if (chargeItem?.isCustomizePrice() == true) {
            // For a type other than 98 or 99, way stays empty and is sent unchanged.
            var way = ""
            when (type) {
                98 -> {
                    way = "WEIXINH5_MY"
                }
                99 -> {
                    way = "ALIPAYH5_MY"
                }
            }
            // An anchorUid of 0 means no anchor is locked, so the request omits it.
            if (FloatingApplication.getInstance().anchorUid != 0L) {
                createChargeCustom(chargeItem?.price ?: 0, way, FloatingApplication.getInstance().anchorUid).observe(activity, Observer {
                    handleCharge(activity, it, type)
                })
            } else {
                createChargeCustom(chargeItem?.price ?: 0, way).observe(activity, Observer {
                    handleCharge(activity, it, type)
                })
            }
        } else {
            var weixin: ChargeWayInfo? = null
            var ali: ChargeWayInfo? = null
            // If two entries share a way string, the later one wins; for example, two WEIXINH5_MY
            // entries leave weixin pointing at the second.
            chargeItem?.list?.let { ways ->
                if (ways.size > 0) {
                    for (way in ways) {
                        when (way.way) {
                            "WEIXINH5_MY" -> {
                                weixin = way
                            }
                            "ALIPAYH5_MY" -> {
                                ali = way
                            }
                        }
                    }
                }
            }
            // The early return leaves getOrderInfo before loading is set, so a missing way never
            // leaves the flag stuck.
            if (type == 98 && weixin == null) {
                run {
                    FloatingApplication.getInstance().showToast(R.string.charge_no_way)
                    return
                }
            }
            if (type == 99 && ali == null) {
                run {
                    FloatingApplication.getInstance().showToast(R.string.charge_no_way)
                    return
                }
            }
            // Only the preset-catalog path checks this flag. It blocks a second order while one is
            // pending and is cleared in handleCharge whether the request succeeds or fails, or
            // when the activity is destroyed.
            if (loading) return
            loading = true
            // A new observer is added for every order, and each one clears loading when its
            // activity is destroyed.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) loading = false
            })
            // catalogCode stays an empty string for a base platform other than 98 or 99, because
            // neither way check above returns early for such a type.
            var catalogCode: String? = ""
            when (type) {
                98 -> {
                    catalogCode = weixin?.catalogCode
                }
                99 -> {
                    catalogCode = ali?.catalogCode
                }
            }
            if (FloatingApplication.getInstance().anchorUid != 0L) {
                //有锁定主播uid
                createCharge(catalogCode, FloatingApplication.getInstance().anchorUid).observe(
                    activity,
                    Observer { result ->
                        handleCharge(activity, result, type)
                    }
                )
            } else {
                createCharge(catalogCode).observe(activity, Observer { result ->
                    handleCharge(activity, result, type)
                })
            }
        }
    }

    /**
     * Clears loading first, so the next order is allowed whether this response succeeded or
     * failed.
     */
    private fun handleCharge(
        activity: AppCompatActivity,
        it: BaseResponse<ChargeOrderInfo>,
        type: Int
    ) {
        loading = false
        if (it.succeed()) {
            val url = it.data.url
            // A skipWay of 1 opens the URL in WebViewActivity with appendInfo set to false, and
            // every other value goes through PayWebUtils.
            if (it.data.skipWay == 1) {
                activity.startActivity(
                    WebViewActivity.newIntent(activity, url).putExtra("appendInfo", false)
                )
            } else {
                // A single PayWebUtils is created lazily and reused for later orders until
                // its activity is destroyed or onCleared destroys it.
                if (payWebUtils == null) {
                    val created = PayWebUtils(activity)
                    payWebUtils = created
                    // The identity check stops an observer from an earlier activity from
                    // destroying an instance created later for another one.
                    activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY && payWebUtils === created) {
                            created.destroy()
                            payWebUtils = null
                        }
                    })
                }
                // The listener sets isPlaying to true only for a positive result; for example, a
                // result of 0 sets it to false.
                payWebUtils?.let { web ->
                    web.setListener { result ->
                        isPlaying.value = result > 0
                    }
                    // 98 sets the referer before loading the WeChat view; any other type shows
                    // nothing even though the order was created.
                    when (type) {
                        98 -> {
                            web.setPayReferer(it.data.refererUrl)
                            web.showHtmlPayViewWX(url)
                        }
                        99 -> {
                            web.showHtmlPayView(url)
                        }
                    }
                }
            }
        } else {
            // Codes that canToast rejects end the call with no message.
            if (!it.code.canToast()) {
                return
            }
            toast(it.msg)
        }
    }

    /**
     * Preset-catalog order with no locked anchor.
     */
    fun createCharge(catalogCode: String?): LiveData<BaseResponse<ChargeOrderInfo>> =
        ServiceFactory.create(WalletService::class.java)
            .createCharge(BaseParam(CreateChargeOrderParam(catalogCode)))

    /**
     * Preset-catalog order for a locked anchor.
     */
    fun createCharge(
        catalogCode: String?,
        anchorUid: Long
    ): LiveData<BaseResponse<ChargeOrderInfo>> =
        ServiceFactory.create(WalletService::class.java)
            .createCharge(BaseParam(CreateChargeOrderParam(catalogCode, anchorUid)))

    /**
     * Only succeed(), code and msg of the untyped response are read, by doChargeByCoin.
     */
    fun createChargeByCoin(diamond: Int): LiveData<BaseResponse<Any>> =
        ServiceFactory.create(WalletService::class.java)
            .createChargeByCoin(BaseParam(CreateChargeByCoinReq(diamond)))

    /**
     * 100 is checked first, so it takes the coin flow even if getBasePlatform() also contains it.
     */
    fun submit(context: AppCompatActivity) {
        if (payType.get() == 100) {
            doChargeByCoin(context)
        } else if (getBasePlatform().contains(payType.get())) {
            getOrderInfo(context, payType.get())
        } else {
            // 跳转三方
            goWeb(context, payType.get())
        }
    }

    /**
     * Uses the first config entry whose platform equals type; later matches are ignored.
     */
    private fun goWeb(activity: AppCompatActivity, type: Int) {
        rechargeConfig?.list?.firstOrNull { it.platform == type }?.apply {
            if (skipUrl.isNotEmpty()) {
                try {
                    // The uid is copied to the clipboard only when the clipboard is empty, and
                    // before the external app is launched.
                    if (activity.isClipEmpty()) {
                        activity.copyUid()
                    }
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(skipUrl)))
                    // isPlaying becomes true once the intent starts. If no app can handle the URI,
                    // the catch sets it to false and shows the configuration-error toast.
                    isPlaying.value = true
                } catch (e: ActivityNotFoundException) {
                    isPlaying.value = false
                    toast("该支付方式配置异常，请联系客服")
                }
            } else {
                // An empty skipUrl gets the same toast but does not change isPlaying.
                toast("该支付方式配置异常，请联系客服")
            }
        }
    }

    override fun onCleared() {
        // Setting the field to null afterwards makes the lifecycle observer's identity check fail,
        // so the instance is not destroyed a second time.
        payWebUtils?.destroy()
        payWebUtils = null
        super.onCleared()
    }

}
