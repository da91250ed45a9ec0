/*
 * Response callback for saving an amount: it ignores the response body, toasts success, then
 * passes the stored amount string to selectResult.
 */
package os.imlive.miyin.ui.live.dialog

import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.kt.toast

internal class SetAmountCallback(
    private val selectResult: (String) -> Unit,
    private val amount: String
) : (BaseResponse<Any>) -> Unit {
    override fun invoke(resp: BaseResponse<Any>) {
        "设置成功".toast()
        selectResult(amount)
    }
}
