// Stand-in for the app's own server (which can't be had here): the small calls a room screen makes.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;

/**
 * Chat bubbles (one default bubble everybody owns), the live cover audit (an uploaded image passes,
 * anything else fails), anchor level, mic-link switch and token, pre-load list, and the panels
 * that stay empty until an operator configures them (advertisements, luck bag, voice windows,
 * push templates, face effects).
 */
public final class RoomExtrasArea extends Area {
    static final String DEFAULT_BUBBLE = "default";

    @Override
    protected void register(Api api) {
        api.signed("/bulletin/bubble/list", this::bubbles);
        api.signed("/bulletin/bubble/select", this::selectBubble);
        api.signed("/pLive/liveCoverAudit", this::coverAudit);
        api.signed("/pLive/liveCoverAudit/info", this::coverInfo);
        api.signed("/live/level/getDetail", this::anchorLevel);
        api.signed("/live/level/getCardInfo", this::anchorLevel);
        api.signed("/live/preloadURL", c -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            State.Live l = state.liveOf(c.num("tid"));
            if (l != null && !l.cover.isEmpty()) list.add(l.cover);
            o.add("list", list);
            return Reply.ok(o);
        });
        api.signed("/voice/getSwitch", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", c.user.voiceSwitch);
            return Reply.ok(o);
        });
        api.signed("/voice/updateSwitch", c -> {
            c.user.voiceSwitch = c.num("type") == 1 ? 1 : 0;
            return Reply.ok(null);
        });
        api.signed("/voice/getToken", c -> {
            State.Live l = state.liveOf(c.num("tid"));
            return Reply.ok(LiveArea.token(state, c.user, l != null ? l.streamName : "voice_" + c.uid()));
        });
        api.signed("/l/control/live/background", c -> Reply.ok(null));
        api.signed("/l/list/pushTemplate", c -> {
            JsonObject o = new JsonObject();
            o.add("infos", new JsonArray());
            return Reply.ok(o);
        });
        api.signed("/live/liveAdvertisement", c -> Reply.ok(new JsonArray()));
        api.signed("/voice/listWindow", c -> Reply.ok(new JsonArray()));
        api.signed("/activity/normal/luckBag/get", c -> Reply.ok(null));
        api.signed("/live/control/cute/face", c -> {
            JsonObject o = new JsonObject();
            o.add("list", new JsonArray());
            return Reply.ok(o);
        });
        api.signed("/room/dating/rank/get", c -> {
            JsonObject o = new JsonObject();
            o.add("ranks", new JsonArray());
            return Reply.ok(o);
        });
        api.signed("/user/interaction", c -> Reply.ok(null));
    }

    /** MsgBubble rows: the default bubble, in use unless the user chose another. */
    private Reply bubbles(Call c) {
        String module = c.str("module");
        JsonObject b = new JsonObject();
        b.addProperty("bubbleKey", DEFAULT_BUBBLE);
        b.addProperty("name", "默认");
        b.addProperty("type", 0);
        b.addProperty("inDefault", true);
        b.addProperty("owned", true);
        b.addProperty("reviewUrl", "");
        b.addProperty("using", DEFAULT_BUBBLE.equals(c.user.bubbles.getOrDefault(module, DEFAULT_BUBBLE)));
        JsonArray a = new JsonArray();
        a.add(b);
        return Reply.ok(a);
    }

    private Reply selectBubble(Call c) {
        if (!DEFAULT_BUBBLE.equals(c.str("bubbleKey"))) return Reply.fail("F_NOT_EXIST", "未拥有该气泡");
        c.user.bubbles.put(c.str("module"), DEFAULT_BUBBLE);
        return Reply.ok(null);
    }

    /** {coverUrl, height, width}: passes when it is a file uploaded here, else fails. */
    private Reply coverAudit(Call c) {
        String url = c.str("coverUrl");
        if (url.isEmpty()) return Reply.badParams("coverUrl");
        int at = url.indexOf("/files/");
        boolean uploaded = at >= 0 && state.uploads.containsKey(url.substring(at + "/files/".length()))
                && state.uploads.get(url.substring(at + "/files/".length())).bytes != null;
        c.user.liveCover = url;
        c.user.liveCoverStatus = uploaded ? 1 : 3;
        return Reply.ok(null);
    }

    private Reply coverInfo(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", c.uid());
        o.addProperty("uuid", c.uid());
        o.addProperty("coverUrl", c.user.liveCover);
        o.addProperty("auditStatus", c.user.liveCoverStatus);
        o.addProperty("remark", c.user.liveCoverStatus == 3 ? "封面图片无法读取，请重新上传" : "");
        o.addProperty("isOpen", false);
        o.addProperty("resolvingPower", "");
        o.addProperty("createTime", "");
        return Reply.ok(o);
    }

    /** AnchorLevel from the glamour (gift income) total. */
    private Reply anchorLevel(Call c) {
        State.User u = c.num("tid") != 0 ? state.user(c.num("tid")) : c.user;
        if (u == null) return Reply.fail("F_NOT_EXIST", "用户不存在");
        int level = MeArea.level(u.glamourValue);
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("name", u.name);
        o.addProperty("head", u.head);
        o.addProperty("level", level);
        o.addProperty("levelLabel", "Lv" + level);
        o.addProperty("levelIcon", "");
        o.addProperty("currStream", u.glamourValue);
        o.addProperty("totalStream", MeArea.need(u.glamourValue));
        o.addProperty("upgradeTips", "距下一级还差" + (MeArea.need(u.glamourValue) - u.glamourValue));
        o.addProperty("introduceUrl", "");
        return Reply.ok(o);
    }
}
