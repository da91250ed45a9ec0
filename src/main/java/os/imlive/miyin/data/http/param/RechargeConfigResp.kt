/*
 * Wraps server-sent payment configs and puts the built-in Alipay and WeChat entries ahead of them.
 */
package os.imlive.miyin.data.http.param

import androidx.databinding.BaseObservable
import java.io.Serializable

data class RechargeConfigResp(
    val configs: List<Config>
) : Serializable {

    val list: List<Config> get() = base() + configs

    /**
     * Same order as list, with the pcoin entry appended last; both properties rebuild their lists
     * on every read.
     */
    val listWithPcoin get() = base() + configs + pCoin()

    data class Config(
        val platform: Int,
        val platformDesc: String,
        val platformIcon: String,
        val skipUrl: String,
        var resourceId: Int = 0,
        var checked: Boolean = false
    ) : BaseObservable(), Serializable
}
