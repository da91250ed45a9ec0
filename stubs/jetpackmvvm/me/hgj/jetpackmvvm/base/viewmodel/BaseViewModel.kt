// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): BaseViewModel, the ViewModel the app's view models extend.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A ViewModel that tells its screen when to show and hide the loading dialog. */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /** showDialog carries the message to show; dismissDialog asks the screen to hide it. */
    inner class UiLoadingChange {
        val showDialog by lazy { MutableLiveData<String>() }
        val dismissDialog by lazy { MutableLiveData<Boolean>() }
    }
}
