/*
 * Uploads local files and reports the resulting strings through a callback or through uploadState.
 * For each file it first requests an upload token from apiService, then passes the token data and
 * the file to MultiFileUploader.upload. A failed token request or missing data gives "".
 * uploadFile runs the uploads in parallel and drops empty results, while uploadFileStrict checks
 * that every file exists, then keeps one entry per input, in order.
 */
package os.imlive.miyin.ui.dynamic.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import os.imlive.miyin.data.http.RequestConfig
import os.imlive.miyin.data.http.param.BaseParam
import os.imlive.miyin.data.http.param.FileUploadTokenParam
import os.imlive.miyin.data.http.service.KtUploadService
import os.imlive.miyin.mvvm.app.network.NetworkApi
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.vm.BaseVM

/**
 * desc   :  多文件上传
 */
class MultiFileUploadVM : BaseVM() {

    companion object {
        const val TAG = "MultiFileUploadVM"
    }

    /**
     * Set with postValue from the IO coroutine, and only when no callback is given.
     */
    val uploadState = MutableLiveData<List<String>>()

    /**
     * Built on first use and shared by all uploads; synchronized because parallel async jobs may
     * reach it at the same moment.
     */
    private val apiService: KtUploadService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(KtUploadService::class.java,
                RequestConfig.BASE_URL)
    }

    /**
     * Results from this call arrive only through uploadState, since no callback is passed.
     */
    fun upload(path: String, files: List<LocalMedia>) {
        val tempFiles: List<File> = files.map {
            MultiFileUploadVMKt.getFile(it)
        }
        uploadFile(path, tempFiles)
    }

    fun uploadFile(path: String, files: List<File>, onResult:((urls:List<String>)->Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            // uploads run in parallel, one async job per existing file
            val jobs = files.filter {
                // Missing files are dropped without notice, so three inputs with one missing give
                // at most two entries.
                it.exists()
            }.map {
                 async {
                     val uploadTokenResp = runCatching { apiService.fetchUploadToken(
                             BaseParam(
                                     FileUploadTokenParam(it.name, path)
                             )
                     ) }.getOrElse { e ->
                         LogUtil.d(TAG, "$path upload failed : ${e.message}.")
                         return@async ""
                     }
                     val info = uploadTokenResp.data
                     LogUtil.d(TAG, "$path download  url : ${info?.downloadUrl ?: ""}.")
                     info?.let { resp ->
                         MultiFileUploader.upload(resp, it)
                     } ?: ""
                 }
            }

            // Awaiting in job order keeps surviving URLs in input order, but after the filter,
            // positions no longer line up with the inputs.
            val result = jobs.map {
                it.await()
            }.filter { it.isNotEmpty() }

            if (onResult != null){
                // Runs on an IO dispatcher thread, not Main.
                onResult(result)
            }else
                uploadState.postValue(result)

            LogUtil.d(TAG, "file upload time=${System.currentTimeMillis() - startTime}")
        }
    }

    fun uploadFileStrict(files: List<Pair<String,File?>>, onResult: ((urls: List<String>) -> Unit)? = null){
        // A null or missing file in any pair aborts the whole batch, and the callback gets an
        // empty list. With no callback, nothing is posted at all.
        val hasNullFile = files.firstOrNull {
            it.second?.exists() != true
        }
        if (hasNullFile != null){
            onResult?.invoke(listOf())
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            // uploads run one after another, keeping the order and empty results
            val result = files.map {
                // Each withContext call suspends until that file's upload ends, so the files
                // upload one at a time.
                withContext(Dispatchers.Default){
                    val uploadTokenResp = runCatching { apiService.fetchUploadToken(
                        BaseParam(
                            FileUploadTokenParam(it.second?.name.orEmpty(), it.first)
                        )
                    ) }.getOrElse { e ->
                        LogUtil.d(TAG, "${it.first} upload failed : ${e.message}.")
                        return@withContext ""
                    }
                    val info = uploadTokenResp.data
                    LogUtil.d(TAG, "${it.first} download  url : ${info?.downloadUrl ?: ""}.")
                    info?.let { resp ->
                        MultiFileUploader.upload(resp, it.second)
                    } ?: ""
                }
            }
            // Unlike uploadFile, the callback is switched to Main. The result has one entry per
            // input, with "" where no token data came back or the token request failed.
            if (onResult != null)
                withContext(Dispatchers.Main) {
                    onResult.invoke(result)
                }
            else
                uploadState.postValue(result)
            LogUtil.d(TAG, "file upload time=${System.currentTimeMillis() - startTime}")
        }
    }
}
