// Stand-in for the app's own server (which can't be had here): one answer in the app's envelope.
package os.imlive.miyin.server.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** {code, message, info, data}: code is a name of the app's ResponseCode enum (S_OK on success). */
public final class Reply {
    public final String code;
    public final String message;
    public final JsonObject info;
    public final Object data;

    private Reply(String code, String message, JsonObject info, Object data) {
        this.code = code;
        this.message = message;
        this.info = info;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply("S_OK", "成功", null, data);
    }

    public static Reply ok(Object data, String message) {
        return new Reply("S_OK", message, null, data);
    }

    public static Reply fail(String code, String message) {
        return new Reply(code, message, null, null);
    }

    public static Reply fail(String code, String message, Object data) {
        return new Reply(code, message, null, data);
    }

    public static Reply failInfo(String code, String message, JsonObject info) {
        return new Reply(code, message, info, null);
    }

    /** Token unknown or expired: the app's "log in again" code. */
    public static Reply auth() {
        return new Reply("F_AUTH", "登录已失效，请重新登录", null, null);
    }

    public static Reply badParams(String what) {
        return new Reply("F_ILLEGAL_PARAMS", "参数错误: " + what, null, null);
    }

    public JsonElement dataJson() {
        return Api.GSON.toJsonTree(data);
    }
}
