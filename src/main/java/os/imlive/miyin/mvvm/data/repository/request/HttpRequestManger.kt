package os.imlive.miyin.mvvm.data.repository.request

/**
 * 协程网络请求管理（HttpRequestMangerKt.HttpRequestCoroutine 的延迟单例）。
 */
class HttpRequestManger
