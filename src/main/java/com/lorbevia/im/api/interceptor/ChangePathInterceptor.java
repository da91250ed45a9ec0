package com.lorbevia.im.api.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import q.a0;
import q.g0;
import q.i0;
import q.z;

public class ChangePathInterceptor implements a0 {
    @Override
    public i0 intercept(a0.a chain) throws IOException {
        g0 request= chain.request();
        z httpUrl = request.j();
        String scheme = httpUrl.H();
        String host = httpUrl.n();
        String existPath = httpUrl.h();
        String query = httpUrl.j();
        // The prefix is added once, so repeated passes do not stack it: /api becomes /miyin/api,
        // while /miyin/api stays.
        String newPath = existPath.startsWith("/miyin")?existPath : "/miyin"+existPath;
        // 重建新的HttpUrl，修改需要修改的url部分
        StringBuffer newUrl = new StringBuffer();
        newUrl.append(scheme).append("://").append(host).append(newPath);
        // The query is appended only when present, so no bare ? ends the URL.
        if(!TextUtils.isEmpty(query)){
            newUrl.append("?").append(query);
        }

        g0.a newRequestBuilder = request.h();
        newRequestBuilder.n(newUrl.toString());
        g0 build = newRequestBuilder.b();
        return chain.a(build);
    }
}
