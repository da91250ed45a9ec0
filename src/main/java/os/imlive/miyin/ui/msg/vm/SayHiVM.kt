/*
 * Holds the editable list of automatic greeting entries for a screen: the server config is loaded
 * into LiveData, the UI edits that list in place, and saving pushes it back. Saving first
 * validates loosely, then uploads any image or audio entries that still have a local file. It
 * writes the returned strings into those entries' content, validates strictly, renumbers and posts
 * the list. Edit methods read and rewrite the same `_sayHiConfig` list, so they act on whatever
 * `getSayHiConfig` or earlier edits left there. Validation failures and save results are reported
 * as strings posted to `_msgListData`.
 */
package os.imlive.miyin.ui.msg.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.RequestConfig
import os.imlive.miyin.data.http.param.BaseParam
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.http.service.SayHiService
import os.imlive.miyin.kt.deleteSafety
import os.imlive.miyin.kt.getString
import os.imlive.miyin.mvvm.app.network.NetworkApi
import os.imlive.miyin.ui.dynamic.entity.SayHi
import os.imlive.miyin.ui.dynamic.entity.SayHiConfig
import os.imlive.miyin.ui.dynamic.entity.SayHiConfigReq
import os.imlive.miyin.ui.dynamic.entity.SayHiType
import os.imlive.miyin.ui.dynamic.vm.MultiFileUploadVM
import os.imlive.miyin.ui.dynamic.vm.MultiFileUploadVMKt
import os.imlive.miyin.vm.BaseVM
import java.io.File

class SayHiVM : BaseVM() {
    private val apiService: SayHiService by lazy {
        NetworkApi.INSTANCE.getApi(SayHiService::class.java, RequestConfig.BASE_URL)
    }
    private val _sayHiConfig = MutableLiveData<MutableList<SayHi>>()
    val sayHiConfig: LiveData<MutableList<SayHi>> = _sayHiConfig

    private val _sayHiSwitch = MutableLiveData<Boolean>()
    val sayHiSwitch: LiveData<Boolean> = _sayHiSwitch

    private val _sayHiStatus = MutableLiveData<Int>()
    val sayHiStatus: LiveData<Int> = _sayHiStatus

    /**
     * One response fills three LiveData values: the entry list, the enabled flag and the status.
     */
    fun getSayHiConfig() {
        request({
                    apiService.getSayHiConfig(BaseParam(Any()))
                }, showErrToast = true,
                error = {},
                block = {
                    _sayHiConfig.value = it.list.toMutableList()
                    _sayHiSwitch.value = it.enabled
                    _sayHiStatus.value = it.status
                })
    }


    private val _saveConfigResult = MutableLiveData<BaseResponse<Any>>()
    val saveConfigResult: LiveData<BaseResponse<Any>> = _saveConfigResult

    // 自动打招呼配置
    fun saveSayHiConfig(list: List<SayHi>, resp: (BaseResponse<Any>) -> Unit = {}) {
        // Each entry is converted with `toRemote` and wrapped in a `SayHiConfigReq`; the response
        // reaches only the `resp` callback.
        requestOnly({
                    apiService.saveSayHiConfig(BaseParam(SayHiConfigReq(list.map { it.toRemote() })))
                }, false, showErrToast = true, error = {}, block = {
                    resp(it)
                })
    }

    fun toggleAutoSayHi(resp: (Boolean) -> Unit = {}) {
        // On error the callback gets false; otherwise it gets the response's `succeed()` result.
        requestOnly({
                    apiService.toggleAutoSayHi(BaseParam(Any()))
                }, false, showErrToast = true, error = { resp(false) }, block = {
                    resp(it.succeed())
                })
    }

    fun toggleEditMode(b: Boolean , models: List<SayHi>) {
        // The sorted `models` list replaces the current one only when leaving edit mode and every
        // index is positive and unique, so indices 2,1,3 become order 1,2,3. Otherwise the current
        // list, or an empty one, is kept and only its flags change.
        var list = if (!b && models.all {  it.index > 0 } && models.map { it.index }.toSet().size == models.size) {
            models.sortedBy { it.index }.toMutableList()
        } else {
            null
        } ?: _sayHiConfig.value ?: mutableListOf()
        list.forEach {
            it.editMode = b
        }
        _sayHiConfig.value = list
    }

    fun addSayHi(sayHi: SayHi) {
        val oldList = _sayHiConfig.value ?: mutableListOf()
        // At most three entries are allowed; a fourth add is silently ignored.
        if (oldList.size < 3) {
            val mutableList = _sayHiConfig.value ?: mutableListOf()
            mutableList.add(sayHi)
            _sayHiConfig.value = mutableList
        }
    }


    // 移除招呼
    fun removeSayHi(index: Int) {
        val mutableList = _sayHiConfig.value ?: mutableListOf()
        // An out-of-range index is ignored; on success the same list instance is reassigned so
        // observers are notified.
        if (index >= 0 && index < mutableList.size) {
            mutableList.removeAt(index)
            _sayHiConfig.value = mutableList
        }
    }

    fun saveAutoSayHiConfig(uploadVM: MultiFileUploadVM, editMode: Boolean) {
        val list = _sayHiConfig.value ?: mutableListOf()
        // This loose check lets image and audio entries with a local file through even while their
        // content is still empty.
        if (!checkSayHiConfigList(list, false)) {
            return
        }
        if (editMode) {
            // In edit mode, duplicate indices stop the save.
            if (list.map { it.index }.toSet().size != list.size) {
                _msgListData.postValue(FloatingApplication.getInstance().getString(R.string.say_hi_content_empty))
                return
            }
        }
        // The pairs keep list order, and each holds an upload folder plus the resolved file, which
        // may be null.
        val upload: List<Pair<String, File?>> = list.filter {
            (it.type == SayHiType.IMG || it.type == SayHiType.AUDIO) && it.local != null
        }.map { Pair(getPath(it.type), it.local?.let { MultiFileUploadVMKt.getFile(it) }) }
        if (upload.isEmpty()) {
            invokeApi(list)
        } else {
            loadingChange.showDialog.postValue(FloatingApplication.getInstance().getString(R.string.uploading))
            uploadVM.uploadFileStrict(upload) {
                loadingChange.dismissDialog.postValue(false)
                // An empty upload result aborts the save.
                if (it.isEmpty()) {
                    _msgListData.postValue(FloatingApplication.getInstance().getString(R.string.file_no_found))
                } else {
                    // Results are matched to entries by position. For [TEXT, IMG with file, AUDIO
                    // with file], result 0 goes to the image and result 1 to the audio.
                    var index = 0
                    list.forEach { say ->
                        if ((say.type == SayHiType.IMG || say.type == SayHiType.AUDIO) && say.local != null) {
                            say.content = it[index++]
                        }
                    }
                    invokeApi(list)
                }
            }
        }
    }

    private fun getPath(type: SayHiType): String {
        // Only image and audio entries reach this, because of the upload filter.
        return when (type) {
            SayHiType.IMG -> {
                "chat"
            }
            SayHiType.AUDIO -> {
                "chat/audio"
            }
            else -> ""
        }
    }

    private fun invokeApi(list: List<SayHi>) {
        // The strict check requires content on every text, image and audio entry, so uploads must
        // already have filled it.
        if (checkSayHiConfigList(list)) {
            // Indices are rewritten as 1..n in the current list order before sending.
            list.forEachIndexed { index, info -> info.index = index + 1 }
            saveSayHiConfig(list) {
                _saveConfigResult.value = it
                _msgListData.postValue(it.msg)
            }
        }
    }

    /**
     * Returns false at the first failing entry and posts one message. Types other than text, image
     * and audio always pass.
     */
    private fun checkSayHiConfigList(list: List<SayHi>, contentCheck: Boolean = true): Boolean {
        if (list.isEmpty()) {
            _msgListData.postValue(FloatingApplication.getInstance().getString(R.string.say_hi_list_empty))
            return false
        }
        list.forEach {
            when (it.type) {
                SayHiType.TEXT -> {
                    if (it.content.isEmpty()) {
                        _msgListData.postValue(getString(R.string.say_hi_content_empty))
                        return false
                    }
                }
                SayHiType.IMG, SayHiType.AUDIO -> {
                    if (contentCheck) {
                        if (it.content.isEmpty()) {
                            _msgListData.postValue(getString(R.string.say_hi_content_empty))
                            return false
                        }
                    } else {
                        if (it.local == null && it.content.isEmpty()) {
                            _msgListData.postValue(getString(R.string.say_hi_content_empty))
                            return false
                        }
                    }
                }
                else -> {

                }
            }
        }
        return true
    }

    fun deleteAudioTempFile() {
        val list = _sayHiConfig.value ?: mutableListOf()
        list.forEach {
            if (it.type == SayHiType.AUDIO) {
                // Only audio entries' local files are deleted; image files are left in place.
                it.local?.let { MultiFileUploadVMKt.getFile(it) }.deleteSafety()
            }
        }
    }
}
