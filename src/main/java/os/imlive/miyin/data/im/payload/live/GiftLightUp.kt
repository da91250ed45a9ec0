/*
 * Holds three nullable strings from the JSON keys giftIcon, text and popoUrl, each empty by
 * default.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class GiftLightUp(
    @SerializedName("giftIcon")
    var giftIcon: String? = "",
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("popoUrl")
    var popoUrl: String? = ""
)
