package os.imlive.miyin.data.model

import java.io.Serializable

/*加时回应*/
data class DatingAddTimeResp(
    var addMinute: Int, //成功添加的分钟
    var remainTime: Int, //添加时间后剩余时间
    var text: String //拓展用
) : Serializable
