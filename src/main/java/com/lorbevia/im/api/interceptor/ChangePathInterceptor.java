/*
 * Rewrites each outgoing OkHttp request so its path sits under the /miyin prefix, then passes the
 * rewritten request on down the chain.
 */
package com.lorbevia.im.api.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;

public class ChangePathInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request= chain.request();
        HttpUrl httpUrl = request.url();
        String scheme = httpUrl.scheme();
        String host = httpUrl.host();
        String existPath = httpUrl.encodedPath();
        String query = httpUrl.encodedQuery();
        // A path that already starts with /miyin is kept as it is, and any other path is prefixed,
        // so /api/setting becomes /miyin/api/setting.
        String newPath = existPath.startsWith("/miyin")?existPath : "/miyin"+existPath;
        // 重建新的HttpUrl，修改需要修改的url部分
        StringBuffer newUrl = new StringBuffer();
        newUrl.append(scheme).append("://").append(host).append(":").append(httpUrl.port()).append(newPath);
        if(!TextUtils.isEmpty(query)){
            newUrl.append("?").append(query);
        }

        // newBuilder keeps the method, headers and body, so only the URL changes.
        Request.Builder newRequestBuilder = request.newBuilder();
        newRequestBuilder.url(newUrl.toString());
        Request build = newRequestBuilder.build();
        return chain.proceed(build);
    }
}
