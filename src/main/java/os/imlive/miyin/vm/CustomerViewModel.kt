/*
 * Asks the customer-service endpoint for a redirect of the given type, 1 by default, and passes
 * the returned string to resp.
 */
package os.imlive.miyin.vm

import os.imlive.miyin.data.http.RequestConfig
import os.imlive.miyin.data.http.param.BaseParam
import os.imlive.miyin.data.http.param.CustomerParam
import os.imlive.miyin.data.http.service.CustomerService
import os.imlive.miyin.mvvm.app.network.NetworkApi

class CustomerViewModel : BaseVM() {
    private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(CustomerService::class.java, RequestConfig.BASE_URL)
    }

    fun redirectCustomer(type: Int = 1, resp: (t:String) -> Unit = {}
    ) {
        // showLoading = true asks BaseVM to show its loading indicator while the request runs.
        request({
            apiService.redirectCustomer(BaseParam(CustomerParam(type)))
        }, showLoading = true, block = {
            resp(it)
        })
    }
}
