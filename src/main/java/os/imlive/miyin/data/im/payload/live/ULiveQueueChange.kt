/*
 * Gson payload that carries only the queue count for the current segment.
 */
package os.imlive.miyin.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveQueueChange(
    @SerializedName("anchorQueueNum")
    var anchorQueueNum: Int //当前分段的队列数
)
