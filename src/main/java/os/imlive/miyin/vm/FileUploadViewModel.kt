package os.imlive.miyin.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File
import os.imlive.miyin.data.http.ServiceFactory
import os.imlive.miyin.data.http.param.AuditResourceParam
import os.imlive.miyin.data.http.param.BaseParam
import os.imlive.miyin.data.http.param.FileUploadTokenParam
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.http.response.ResponseCode
import os.imlive.miyin.data.http.service.FileUploadService
import os.imlive.miyin.data.model.LiveCoverAuditParams
import os.imlive.miyin.data.model.UploadParams
import os.imlive.miyin.ui.dynamic.vm.MultiFileUploader

/**
 * Single-file upload: POST /file/get/token with the file name and a path ("head", "chat",
 * "feedback", "idcard", "room_cover", ...), then PUT the file to the returned uploadUrl. The
 * downloadUrl is what the caller gets back, in one of three LiveData depending on the form used.
 */
class FileUploadViewModel : ViewModel() {

    /** upload(owner, file, path): the downloadUrl as data. */
    val uploadState = MutableLiveData<BaseResponse<String>>()

    /** upload(owner, file, params, path): the given params with coverUrl set to the downloadUrl. */
    val uploadParamsState = MutableLiveData<BaseResponse<LiveCoverAuditParams>>()

    /** uploadChat(owner, file, path): UploadParams of type 0 with the downloadUrl. */
    val uploadChatData = MutableLiveData<BaseResponse<UploadParams>>()

    fun upload(owner: LifecycleOwner, file: File, path: String) {
        uploadFile(owner, file, path, uploadState) { it }
    }

    fun upload(owner: LifecycleOwner, file: File, params: LiveCoverAuditParams, path: String) {
        uploadFile(owner, file, path, uploadParamsState) {
            params.coverUrl = it
            params
        }
    }

    fun uploadChat(owner: LifecycleOwner, file: File, path: String) {
        uploadFile(owner, file, path, uploadChatData) { UploadParams(0, it) }
    }

    /** POST /review/resource for an uploaded resource sent to tid. */
    fun auditResource(content: String, tid: Long, type: String): LiveData<BaseResponse<*>> {
        return ServiceFactory.create(FileUploadService::class.java)
            .auditResource(BaseParam(AuditResourceParam(content, tid, type)))
    }

    private fun <T> uploadFile(
        owner: LifecycleOwner, file: File, path: String,
        result: MutableLiveData<BaseResponse<T>>, toData: (String) -> T
    ) {
        ServiceFactory.create(FileUploadService::class.java)
            .fetchUploadToken(BaseParam(FileUploadTokenParam(file.name, path)))
            .observe(owner) { tokenResponse ->
                val token = tokenResponse.data
                if (!tokenResponse.succeed() || token == null) {
                    result.postValue(failed(tokenResponse.code, tokenResponse.msg))
                    return@observe
                }
                if (!file.exists()) {
                    result.postValue(failed(ResponseCode.F_UNKNOWN, null))
                    return@observe
                }
                MultiFileUploader.uploadAsync(token, file, object : MultiFileUploader.OnFileUploadListener {
                    override fun onResult(isSuccess: Boolean, msg: String?) {
                        if (isSuccess && msg != null) {
                            result.postValue(BaseResponse<T>().apply {
                                code = ResponseCode.S_OK
                                data = toData(msg)
                            })
                        } else {
                            result.postValue(failed(ResponseCode.F_UNKNOWN, msg))
                        }
                    }
                })
            }
    }

    private fun <T> failed(code: ResponseCode?, msg: String?): BaseResponse<T> =
        BaseResponse<T>().apply {
            this.code = code ?: ResponseCode.F_UNKNOWN
            this.msg = msg
        }
}
