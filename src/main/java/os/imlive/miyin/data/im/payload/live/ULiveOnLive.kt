/*
 * Gson payload that pairs an anchor id with that anchor's accumulated live time.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveOnLive(
    @SerializedName("anchorUuid")
    var anchorUuid: Long,//主播id
    @SerializedName("liveTime")
    var liveTime: Long//直播总累计时间
)
