/*
 * Builds the recharge request body, defines payment platform codes, and supplies the built-in
 * platform entries that RechargeConfigResp combines with server-sent configs.
 */
@file:JvmName("RechargeConfigReqFile")

package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName
import os.imlive.miyin.R

data class RechargeConfigReq(
    @SerializedName("price")
    val price: Int,
    @SerializedName("currencyType")
    val currencyType: Int = 1
)

const val PLATFORM_WECHAT = 98
const val PLATFORM_ALIPAY = 99
const val PLATFORM_PCOIN = 100

/**
 * Spans 98 through 100 inclusive, so it holds all three built-in codes.
 */
@get:JvmName("basePlatformRange")
val basePlatform = IntRange(PLATFORM_WECHAT, PLATFORM_PCOIN)

fun getBasePlatform(): IntRange = basePlatform

/**
 * Returns a new list on each call, Alipay before WeChat, both unchecked.
 */
fun base(): MutableList<RechargeConfigResp.Config> = mutableListOf(
    RechargeConfigResp.Config(PLATFORM_ALIPAY, "支付宝支付", "", "", R.mipmap.icon_platform_ali, false),
    RechargeConfigResp.Config(PLATFORM_WECHAT, "微信支付", "", "", R.mipmap.icon_platform_wechat, false)
)

fun pCoin(): RechargeConfigResp.Config =
    RechargeConfigResp.Config(PLATFORM_PCOIN, "漂币", "", "", R.mipmap.ic_pcoin_21, false)
