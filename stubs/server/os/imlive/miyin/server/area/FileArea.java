// Stand-in for the app's own server (which can't be had here): upload tokens, uploads, files.
package os.imlive.miyin.server.area;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import os.imlive.miyin.server.Png;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;

/**
 * POST /file/get/token {filename, path} -> {uploadUrl, downloadUrl, contentType}; the app then sends
 * the file's bytes (PUT or POST) to uploadUrl and uses downloadUrl. /files/<key> serves what was
 * uploaded; /files/head/<gender>-<n>.png are the avatars the server draws for /tour/random/head,
 * /files/expression/<id>.png the expression images, /files/gift/<gid>.png the gift icons.
 */
public final class FileArea extends Area {
    static final int[] HEAD_COLOURS = {0x4F8EF7, 0xF76F8E, 0x3CB371, 0xFFA500, 0x8A2BE2, 0x20B2AA};

    @Override
    protected void register(Api api) {
        api.signed("/file/get/token", this::token);
        api.raw("/upload/", this::upload);
        api.raw("/files/", this::file);
    }

    private Reply token(Call c) {
        String name = c.str("filename");
        if (name.isEmpty()) name = c.str("fileName");
        String type = contentType(name);
        String key = state.newUploadKey(name, type, c.uid());
        JsonObject data = new JsonObject();
        data.addProperty("uploadUrl", c.baseUrl + "/upload/" + key);
        data.addProperty("downloadUrl", c.baseUrl + "/files/" + key);
        data.addProperty("contentType", type);
        return Reply.ok(data);
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".aac") || n.endsWith(".m4a")) return "audio/aac";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        return "application/octet-stream";
    }

    private void upload(HttpExchange ex, String key) throws IOException {
        byte[] body = Api.readAll(ex.getRequestBody());
        boolean ok;
        synchronized (state) {
            State.Upload u = state.uploads.get(key);
            ok = u != null && u.bytes == null && body.length > 0;
            if (ok) u.bytes = body;
        }
        Api.log("upload " + key + " " + body.length + " bytes -> " + (ok ? 200 : 403));
        Api.send(ex, ok ? 200 : 403, "text/plain", new byte[0]);
    }

    private void file(HttpExchange ex, String key) throws IOException {
        if (key.startsWith("head/")) {
            String[] parts = key.substring(5).replace(".png", "").split("-");
            int n = parts.length == 2 && parts[1].matches("[0-9]+") ? Integer.parseInt(parts[1]) % HEAD_COLOURS.length : 0;
            int back = "female".equals(parts[0]) ? 0xFFE4EC : 0xE4EEFF;
            send(ex, 200, "image/png", Png.disc(96, HEAD_COLOURS[n], back));
            return;
        }
        if (key.startsWith("expression/") || key.startsWith("gift/")) {
            String n = key.substring(key.indexOf('/') + 1).replace(".png", "");
            int i = n.matches("[0-9]+") ? Integer.parseInt(n) % HEAD_COLOURS.length : 0;
            // a gift's icon is a square of its colour, an expression a disc on white
            boolean gift = key.startsWith("gift/");
            send(ex, 200, "image/png", Png.disc(gift ? 96 : 64, HEAD_COLOURS[i], gift ? HEAD_COLOURS[i] : 0xFFFFFF));
            return;
        }
        State.Upload u;
        synchronized (state) {
            u = state.uploads.get(key);
        }
        if (u == null || u.bytes == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, u.contentType, u.bytes);
        }
    }

    /** GET gets the bytes; HEAD the same status and headers without them (downloaders ask it for the length). */
    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        if (!"HEAD".equals(ex.getRequestMethod())) {
            Api.send(ex, status, type, bytes);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Content-Length", Integer.toString(bytes.length));
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }
}
