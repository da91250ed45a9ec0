/*
 * getHttpRequestCoroutine returns the single HttpRequestManger held by a synchronized lazy holder,
 * which is built on first use by HttpRequestMangerFactory.
 */
package os.imlive.miyin.mvvm.data.repository.request;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * des:HttpRequestManger 的线程安全延迟单例
 */

public final class HttpRequestMangerKt {

    public static final Lazy HttpRequestCoroutine$delegate =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, HttpRequestMangerFactory.INSTANCE);

    public static final HttpRequestManger getHttpRequestCoroutine() {
        // The cast is needed because the holder field is declared as a raw Lazy.
        return (HttpRequestManger) HttpRequestCoroutine$delegate.getValue();
    }
}
