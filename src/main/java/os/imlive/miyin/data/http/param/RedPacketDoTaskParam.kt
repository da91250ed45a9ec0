/*
 * Holds the same module and unModuleId fields as RedPacketDetailParam, plus redPackId; both ids
 * default to 0.
 */
package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName

data class RedPacketDoTaskParam(
    @SerializedName("module")
    var module: String? = "",
    @SerializedName("unModuleId")
    var unModuleId: Long = 0L,
    @SerializedName("redPackId")
    var redPackId: Long = 0L // red packet id
)
