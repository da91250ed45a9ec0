// Stand-in for the app's own server (which can't be had here): settings and odds and ends.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;

/** The splash's config calls, the device code, and the config / window / event calls Main makes. */
public final class MiscArea extends Area {
    @Override
    protected void register(Api api) {
        api.open("/misc/switch/config", this::switchConfig);
        api.open("/pm/getBottomIcon", this::bottomIcon);
        api.open("/misc/customer", this::customer);
        api.open("/a/get/authentication/config", this::authConfig);
        api.open("/main/getLaunchPage", this::launchPage);
        api.open("/tour/random/createDeviceCode", this::deviceCode);
        api.signed("/main/configURL", this::configUrl);
        api.signed("/main/window/list", this::windowList);
        api.signed("/main/event/trigger", this::eventTrigger);
        api.open("/version", this::version);
        api.signed("/res/webp", c -> Reply.ok(new JsonArray()));
        api.open("/u/collect/pushClick", c -> {
            state.event(c.uid(), "pushClick " + c.params);
            return Reply.ok(null);
        });
        api.open("/recall/recallEventCollect", c -> {
            state.event(c.uid(), "recall " + c.params);
            return Reply.ok(null);
        });
    }

    private Reply switchConfig(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("annualSkinShow", state.config.annualSkinShow);
        o.addProperty("dynamicLikeHide", state.config.dynamicLikeHide);
        o.addProperty("indexGray", state.config.indexGray);
        o.addProperty("iosStyleOpen", state.config.iosStyleOpen);
        return Reply.ok(o);
    }

    private Reply bottomIcon(Call c) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonObject> e : state.config.bottomIcons.entrySet()) o.add(e.getKey(), e.getValue());
        return Reply.ok(o);
    }

    private Reply customer(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("wechat", state.config.customerWechat);
        o.addProperty("email", state.config.customerEmail);
        return Reply.ok(o);
    }

    /** Each scene's allowance (status 1: gated) and, for a signed-in user, MY_<scene>: what they used. */
    private Reply authConfig(Call c) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : state.config.sceneLimits.entrySet()) {
            boolean gated = c.user == null || c.user.phone.isEmpty();
            list.add(scene(e.getKey(), e.getValue(), gated ? 1 : 0));
            int used = c.user == null ? 0 : c.user.sceneUse.getOrDefault(e.getKey(), 0);
            list.add(scene("MY_" + e.getKey(), used, gated ? 1 : 0));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Reply.ok(o);
    }

    private static JsonObject scene(String scene, int count, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("scene", scene);
        o.addProperty("count", count);
        o.addProperty("status", status);
        return o;
    }

    private Reply launchPage(Call c) {
        JsonArray a = new JsonArray();
        state.config.launchPages.forEach(a::add);
        return Reply.ok(a);
    }

    /** One code per device (its imei, else oaid + model), the same on every ask. */
    private Reply deviceCode(Call c) {
        return Reply.ok(state.deviceCode(c.device()));
    }

    private Reply configUrl(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("vip", c.baseUrl + state.config.vipPath);
        return Reply.ok(o);
    }

    /** The windows queued for this user, handed out once; on the first list of a day the daily ones too: the
     *  youth-mode hint (YANG) while youth mode is off, the sign-in (SIGN) while not signed in that day. */
    private Reply windowList(Call c) {
        long today = System.currentTimeMillis() / 86_400_000L;
        if (c.user.windowDay != today) {
            c.user.windowDay = today;
            if (!c.user.youth) c.user.windows.add(window("YANG", ""));
            if (c.user.lastSignDay != today) c.user.windows.add(window("SIGN", MainArea.signList(c.user).toString()));
        }
        JsonArray a = new JsonArray();
        c.user.windows.forEach(a::add);
        c.user.windows.clear();
        return Reply.ok(a);
    }

    private static JsonObject window(String type, String data) {
        JsonObject w = new JsonObject();
        w.addProperty("type", type);
        w.addProperty("data", data);
        return w;
    }

    private Reply eventTrigger(Call c) {
        state.event(c.uid(), "trigger " + c.params);
        return Reply.ok(null);
    }

    /** update when the client's version is older than the current release. */
    private Reply version(Call c) {
        String client = c.env("version");
        boolean older = !client.isEmpty() && compare(client, state.config.latestVersion) < 0;
        JsonObject o = new JsonObject();
        o.addProperty("version", state.config.latestVersion);
        o.addProperty("update", older);
        o.addProperty("force", false);
        o.addProperty("updateTips", older ? "发现新版本 " + state.config.latestVersion : "");
        o.addProperty("downloadUrl", older ? c.baseUrl + "/files/miyin-" + state.config.latestVersion + ".apk" : "");
        return Reply.ok(o);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
