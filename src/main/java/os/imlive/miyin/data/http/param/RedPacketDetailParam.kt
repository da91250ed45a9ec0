/*
 * Request fields module and unModuleId, serialized under matching Gson names; unModuleId defaults
 * to 0.
 */
package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName

data class RedPacketDetailParam(
    @SerializedName("module")
    var module: String? = "",
    @SerializedName("unModuleId")
    var unModuleId: Long = 0L
)
