package os.imlive.miyin.data.http

/**
 * The server environments the developer switcher (DialogExt.showChooseUrlTypeDialog) can choose;
 * each gives the base URL of its server.
 */
enum class UrlType(val baseUrl: String) {
    DEBUG("https://test.api.service.example"),
    PRE_RELEASE("https://pre.api.service.example"),
    RELEASE(RequestConfig.BASE_URL)
}
