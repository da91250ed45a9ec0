package os.imlive.miyin.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * @property redPackId Long    红包id
 * @property unModuleId Long   模块唯一ID（如房间id）
 * @property module String?    所属模块
 * @constructor
 */
data class RedPacketResultParam(

        @field:SerializedName("module")
        var module: String? = "",
        @field:SerializedName("redPackId")
        var redPackId: Long = 0,
        @field:SerializedName("unModuleId")
        var unModuleId: Long = 0
)
