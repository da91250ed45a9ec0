/*
 * Holds the announcement text, diamond count, offline flag and start and stop times of an anchor's
 * broadcast, read from the listed JSON keys by Gson.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveOff(
    @SerializedName("anchorUuid")
    var anchorUuid: Long,//主播id
    @SerializedName("content")
    var content: String,//公告
    @SerializedName("diamondCount")
    var diamondCount: Long,//积分
    @SerializedName("offline")
    var offline: Boolean,//离线直播
    @SerializedName("startTime")
    var startTime: Long,//开始时间
    @SerializedName("stopTime")
    var stopTime: Long//结束时间
)
