/*
 * Gson target holding a single value from the liveTime JSON key.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveAnchorAddtime(
    @SerializedName("liveTime") var liveTime:Long
)
