/*
 * Gson target for a live card notice with a head, name, remaining live time and an int type.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveCardNotice(
    @SerializedName("head") var head:String,
    @SerializedName("name") var name:String,
    @SerializedName("remainLiveTime") var remainLiveTime:Long,
    @SerializedName("type") var type:Int
)
