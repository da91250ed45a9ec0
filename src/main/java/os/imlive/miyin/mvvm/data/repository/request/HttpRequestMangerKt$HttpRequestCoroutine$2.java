package os.imlive.miyin.mvvm.data.repository.request;

import m.z.c.a;
import m.z.d.m_2;

/**
 * Stateless factory passed to the delegate; each invoke() returns a new HttpRequestManger.
 */
public final class HttpRequestMangerKt$HttpRequestCoroutine$2 extends m_2<HttpRequestManger> implements a<HttpRequestManger> {
    public static final HttpRequestMangerKt$HttpRequestCoroutine$2 INSTANCE = new HttpRequestMangerKt$HttpRequestCoroutine$2();

    public HttpRequestMangerKt$HttpRequestCoroutine$2() {
        super(0);
    }

    @Override
    public final HttpRequestManger invoke() {
        // No caching here; a second call yields a second, separate manager.
        return new HttpRequestManger();
    }
}
