package os.imlive.miyin.mvvm.app.event

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 全局共享的事件 ViewModel（App.eventViewModelInstance）。
 */
class EventViewModel : BaseViewModel()
