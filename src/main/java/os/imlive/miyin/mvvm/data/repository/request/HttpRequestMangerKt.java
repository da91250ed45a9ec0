package os.imlive.miyin.mvvm.data.repository.request;

import m.e_2;
import m.f_2;
import m.g_2;

/**
 * des:HttpRequestManger 的线程安全延迟单例
 */

public final class HttpRequestMangerKt {

    public static final e_2 HttpRequestCoroutine$delegate =
            f_2.a(g_2.SYNCHRONIZED, HttpRequestMangerKt$HttpRequestCoroutine$2.INSTANCE);

    public static final HttpRequestManger getHttpRequestCoroutine() {
        // The cast is needed because the delegate field is declared without a type argument.
        return (HttpRequestManger) HttpRequestCoroutine$delegate.getValue();
    }
}
