/*
 * Supplies the no-argument function that the lazy HttpRequestManger holder runs to build its
 * instance; each invoke returns a new object.
 */
package os.imlive.miyin.mvvm.data.repository.request;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HttpRequestMangerFactory extends Lambda<HttpRequestManger> implements Function0<HttpRequestManger> {
    public static final HttpRequestMangerFactory INSTANCE = new HttpRequestMangerFactory();

    public HttpRequestMangerFactory() {
        super(0);
    }

    @Override
    public final HttpRequestManger invoke() {
        return new HttpRequestManger();
    }
}
