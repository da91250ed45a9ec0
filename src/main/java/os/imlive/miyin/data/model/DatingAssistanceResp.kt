package os.imlive.miyin.data.model

import java.io.Serializable

/*约单设置接单模式回应*/
data class DatingAssistanceResp(
    var switchState: Boolean
) : Serializable
