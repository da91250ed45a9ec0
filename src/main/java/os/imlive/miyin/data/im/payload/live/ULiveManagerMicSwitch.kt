/*
 * Gson target pairing an int type with a uid.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveManagerMicSwitch(
    @SerializedName("type") var type:Int,
    @SerializedName("uid") var uid:Long
)
