/*
 * Holds a countdown payload parsed by Gson, each mutable property bound to its same-named JSON
 * key, with no defaults.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class AppCountdown(
    @SerializedName("remainTime")
    var remainTime: Int,
    @SerializedName("popUrl")
    var popUrl: String,
    @SerializedName("backgroundUrl")
    var backgroundUrl: String,
    @SerializedName("resourceUrl")
    var resourceUrl: String,
    @SerializedName("actId")
    var actId: Long
)
