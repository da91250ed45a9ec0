// Stand-in for the app's own server (which can't be had here): where the IM broker is.
package os.imlive.miyin.server.area;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import os.imlive.miyin.server.http.Api;

/**
 * GET /im/get/url -> {"url": "tcp://127.0.0.1:<port>"}. The app's IMSettingFetcher rewrites the path
 * to /miyin/im/get/url (ChangePathInterceptor), so both are answered.
 */
public final class ImArea extends Area {
    @Override
    protected void register(Api api) {
        Api.RawEndpoint url = (ex, rest) -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", im.url());
            Api.send(ex, 200, "application/json; charset=utf-8", Api.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        };
        api.raw("/im/get/url", url);
        api.raw("/miyin/im/get/url", url);
    }
}
