/*
 * Gives view models two helpers that run a suspending network call on the IO dispatcher, show and
 * hide the shared loading dialog through loadingChange, and send each result either to a success
 * callback or to dealResponse and the error callback. The two helpers differ only in whether the
 * success callback receives the data or the whole response.
 */
package os.imlive.miyin.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.adapter.dealResponse
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.http.response.ResponseCode
import os.imlive.miyin.util.LogUtil

open class BaseVM:BaseViewModel() {
    /**
     * Backing mutable holder; msgListData exposes it read-only, and subclasses may override that
     * view.
     */
    val _msgListData = MutableLiveData<String>()
    open val msgListData: LiveData<String> = _msgListData;

    /**
     * Returns the launched Job, which is tied to viewModelScope and so is cancelled with the view
     * model.
     */
    fun <T> request(
        req: suspend () -> BaseResponse<T>,
        showLoading: Boolean = true,
        loadingMessage: String = "请求网络中...",
        showErrToast: Boolean = false,
        error: (String) -> Unit = {},
        block: (T) -> Unit
    ): Job {

        // Posted before launch so the dialog shows at once; postValue may be called from any
        // thread.
        if (showLoading) loadingChange.showDialog.postValue(loadingMessage)

       return viewModelScope.launch {
           runCatching {
        // Any exception thrown by req, including a network failure, ends up in onFailure below
        // instead of escaping the coroutine.
        withContext(Dispatchers.IO) { req() }
            }.onSuccess {
                if (showLoading) loadingChange.dismissDialog.postValue(false)

                // Only a successful code reaches block, which then gets it.data; any other code
                // goes to dealResponse along with showErrToast.
                if (it.succeed()) {
                            block(it.data)

            } else {
                        it.dealResponse(showErrToast,{e->
                            error(e.msg)
                            LogUtil.e(e.msg)
                        })
                    }
                }.onFailure {
                    // Dismissed here whether or not showLoading was set.
                    loadingChange.dismissDialog.postValue(false)
                    LogUtil.e(it.toString())

                    // A built response with F_UNKNOWN and the localized network-error text sends
                    // exceptions down the same dealResponse path as server errors.
                    val response = BaseResponse<T>().apply {
                        code = ResponseCode.F_UNKNOWN
                        msg = FloatingApplication.getInstance().getString(R.string.network_error)
                    }
                    response.dealResponse(showErrToast,  {e->
                        LogUtil.e(e.msg)
                        error(e.msg)
                    })

        }
        }
    }

    /**
     * Same flow as request, including the built failure response.
     */
    fun <T> requestOnly(
        req: suspend () -> BaseResponse<T>,
        showLoading: Boolean = true,
        loadingMessage: String = "请求网络中...",
        showErrToast: Boolean = false,
        error: (String) -> Unit = {},
        block: (BaseResponse<T>) -> Unit
    ): Job {

        if (showLoading) loadingChange.showDialog.postValue(loadingMessage)

      return  viewModelScope.launch {
         runCatching {
                withContext(Dispatchers.IO) { req() }
            }.onSuccess { respose ->
                if (showLoading) loadingChange.dismissDialog.postValue(false)

                if (respose.succeed()) {
                block(respose)
            } else {
                    respose.dealResponse(showErrToast,{e->
                        error(e.msg)
                        LogUtil.e(e.msg)
                    })
                }
            }.onFailure {
                loadingChange.dismissDialog.postValue(false)
                LogUtil.e(it.toString())

                val response = BaseResponse<T>().apply {
                    code = ResponseCode.F_UNKNOWN
                    msg = FloatingApplication.getInstance().getString(R.string.network_error)
                }
                response.dealResponse(showErrToast,  {e->
                    LogUtil.e(e.msg)
                    error(e.msg)
                })

            }
        }
    }
}
