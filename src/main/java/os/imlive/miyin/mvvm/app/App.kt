/*
 * Holds process-wide view models that are built on first read, not at startup.
 */
package os.imlive.miyin.mvvm.app

import os.imlive.miyin.mvvm.app.event.AppViewModel
import os.imlive.miyin.mvvm.app.event.EventViewModel

/**
 * 全局共享的 ViewModel：整个进程只有一个 AppViewModel 和一个 EventViewModel（AppKt 经它取用）。
 */
class App {
    companion object {
        /**
         * The default lazy delegate is synchronized, so concurrent first reads share one instance.
         */
        val appViewModelInstance: AppViewModel by lazy { AppViewModel() }
        val eventViewModelInstance: EventViewModel by lazy { EventViewModel() }
    }
}
