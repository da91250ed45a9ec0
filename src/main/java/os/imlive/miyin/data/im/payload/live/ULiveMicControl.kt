/*
 * Gson target holding a liveTime value and an int state.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveMicControl(
    @SerializedName("liveTime") var liveTime:Long,
    @SerializedName("state") var state:Int
)
