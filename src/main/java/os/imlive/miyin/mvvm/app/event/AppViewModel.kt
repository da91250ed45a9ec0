package os.imlive.miyin.mvvm.app.event

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 全局共享的应用状态 ViewModel（App.appViewModelInstance）。
 */
class AppViewModel : BaseViewModel()
