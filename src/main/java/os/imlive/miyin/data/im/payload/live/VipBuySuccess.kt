/*
 * Gson payload for a VIP purchase result, with a popup URL, display text and a level string.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class VipBuySuccess(
    @SerializedName("popUrl") var popUrl: String,
    @SerializedName("text") var text: String,
    @SerializedName("vipLevel") var vipLevel: String
)
