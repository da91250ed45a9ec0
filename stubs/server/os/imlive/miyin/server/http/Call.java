// Stand-in for the app's own server (which can't be had here): one request as the app sends it.
package os.imlive.miyin.server.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import os.imlive.miyin.server.Aes;
import os.imlive.miyin.server.State;

/**
 * A POSTed BaseParam envelope: {platform, uid, token, version, build, channel, ..., params: {...}}.
 * user is the signed-in account when uid + token match a live session, else null.
 */
public final class Call {
    public final String path;
    public final JsonObject envelope;
    public final JsonObject params;
    public final State.User user;
    public final String baseUrl;

    public Call(String path, JsonObject envelope, State.User user, String baseUrl) {
        this.path = path;
        this.envelope = envelope;
        JsonElement p = envelope.get("params");
        this.params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        this.user = user;
        this.baseUrl = baseUrl;
    }

    public long uid() {
        return user == null ? 0 : user.uid;
    }

    public String device() {
        String imei = env("imei");
        return imei.isEmpty() ? env("oaid") + "/" + env("device") : imei;
    }

    public String env(String key) {
        return text(envelope.get(key));
    }

    /** A params field as text; a field the app AES-encrypts ("encrypt-..."), decrypted. */
    public String str(String key) {
        return Aes.decryptIfEncrypted(text(params.get(key)));
    }

    public long num(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            try {
                return Long.parseLong(str(key).trim());
            } catch (NumberFormatException nfe) {
                return 0;
            }
        }
    }

    public int num(String key, int dflt) {
        return params.has(key) ? (int) num(key) : dflt;
    }

    public JsonElement raw(String key) {
        return params.get(key);
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e instanceof JsonPrimitive) return e.getAsString();
        return e.toString();
    }
}
