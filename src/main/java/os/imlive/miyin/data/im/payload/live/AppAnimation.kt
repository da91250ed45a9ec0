/*
 * Describes an app animation by its URL and type, plus a webp width, height and millisecond value.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class AppAnimation(
    @SerializedName("animationUrl")
    var animationUrl: String,
    @SerializedName("webpHeight")
    var webpHeight: Int,
    @SerializedName("webpMillis")
    var webpMillis: Int,
    @SerializedName("webpWidth")
    var webpWidth: Int,
    @SerializedName("animationType")
    var animationType: String
)
