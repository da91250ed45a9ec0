/*
 * Loads and saves the user's consume-limit setting and fetches the consume amounts through
 * ConsumeService, using BaseVM's request helpers. The two fetches publish into private
 * MutableLiveData exposed read-only, while the save passes its BaseResponse to a caller-supplied
 * callback and stores nothing.
 */
package os.imlive.miyin.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import os.imlive.miyin.data.http.RequestConfig
import os.imlive.miyin.data.http.param.BaseParam
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.http.service.ConsumeService
import os.imlive.miyin.data.model.ConsumeAmount
import os.imlive.miyin.data.model.ConsumeLimitResp
import os.imlive.miyin.data.model.ConsumeLimitSaveReq
import os.imlive.miyin.mvvm.app.network.NetworkApi

class ConsumeViewModel  : BaseVM() {
    /**
     * Built on first use and shared by all three calls; SYNCHRONIZED keeps two threads from each
     * building a service.
     */
    private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(ConsumeService::class.java, RequestConfig.BASE_URL)
    }

    private val _consumeLimitLiveData = MutableLiveData<ConsumeLimitResp>()
    val consumeLimit: LiveData<ConsumeLimitResp> get() = _consumeLimitLiveData

    private val _consumeAmountList = MutableLiveData<List<ConsumeAmount>>()
    val consumeAmountList: LiveData<List<ConsumeAmount>> get() = _consumeAmountList

    fun getConsumeInfo() {
        // Sends an empty Any() body, and the callback receives the data already typed as
        // ConsumeLimitResp.
        request({
            apiService.getConsumeInfo(BaseParam(Any()))
        }, block = {
            _consumeLimitLiveData.value = it
        })
    }

    fun saveConsumeInfo(onoff: Boolean = false, consumeId: Long = 0L, block: (t: BaseResponse<Any>) -> Unit = {}
    ) {
        // requestOnly hands block the whole BaseResponse, so callers check the outcome themselves;
        // with the defaults it sends consumeId 0 and onoff false.
        requestOnly({
            apiService.saveConsumeInfo(BaseParam(ConsumeLimitSaveReq(consumeId,onoff)))
        }, block = {
            block(it)
        })
    }

    fun getConsumeAmountList(){
        request({
            apiService.getConsumeAmountList(BaseParam(Any()))
        }, block = {
            _consumeAmountList.value = it
        })
    }

}
