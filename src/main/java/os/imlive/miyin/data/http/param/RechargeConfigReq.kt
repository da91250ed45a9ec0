package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * currencyType is 1 unless the caller passes another value.
 */
data class RechargeConfigReq(
    @SerializedName("price")
    val price: Int,
    @SerializedName("currencyType")
    val currencyType: Int = 1
)
