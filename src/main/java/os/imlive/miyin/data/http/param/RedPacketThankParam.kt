package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * @property module String?    所属模块
 * @property unModuleId Long   模块唯一ID（如房间id）
 * @property redPackId Long    红包id
 * @constructor
 */
data class RedPacketThankParam(
        @field:SerializedName("module")
        var module: String? = "",
        @field:SerializedName("unModuleId")
        var unModuleId: Long = 0,
        @field:SerializedName("redPackId")
        var redPackId: Long = 0

)
