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
        api.signed("/room/dating/rank/get", this::heartbeatRank);
        api.signed("/user/interaction", this::interaction);
        // replaces FileArea's registration (areas listed later win): the audit of an uploaded resource
        api.signed("/review/resource", this::reviewResource);
    }

    /**
     * LiveInteractionParam {module, type, unModuleId, tid}: the viewer used a room's feature (GIFT,
     * Guard, IME, PROFILE, LianMai); counted per day and type for the place they are in.
     */
    private Reply interaction(Call c) {
        String module = c.str("module"), type = c.str("type");
        if (type.isEmpty()) return Reply.badParams("type");
        long id = c.num("unModuleId");
        boolean there = "LIVE".equals(module) ? state.liveOf(id) != null
                : "ROOM".equals(module) ? state.rooms.containsKey(id) && !state.rooms.get(id).deleted
                : "ULIVE".equals(module) && state.unionLives.containsKey(id) && state.unionLives.get(id).on;
        if (!there) return Reply.fail("F_NOT_EXIST", "房间不存在");
        c.user.bump("interaction:" + module + ":" + id + ":" + type, 1);
        return Reply.ok(null);
    }

    /**
     * HeartbeatDataBean {ranks}: the pairs of the caller's room by the diamonds one gave the other
     * there, highest first, pageSize of them (UserRelationDetailBean rows).
     */
    private Reply heartbeatRank(Call c) {
        State.Room r = state.roomWith(c.uid());
        JsonArray ranks = new JsonArray();
        JsonObject o = new JsonObject();
        o.add("ranks", ranks);
        if (r == null) return Reply.ok(o);
        java.util.List<java.util.Map.Entry<String, Long>> pairs = new java.util.ArrayList<>(r.pairGifts.entrySet());
        pairs.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        int size = c.num("pageSize", 20) > 0 ? c.num("pageSize", 20) : 20;
        for (java.util.Map.Entry<String, Long> e : pairs) {
            if (ranks.size() >= size) break;
            String[] ids = e.getKey().split(":");
            State.User u = state.user(Long.parseLong(ids[0])), t = state.user(Long.parseLong(ids[1]));
            if (u == null || t == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("rank", ranks.size() + 1);
            row.addProperty("heartbeatValue", e.getValue());
            row.addProperty("uuid", u.uid);
            row.addProperty("userName", u.name);
            row.addProperty("userHead", u.head);
            row.addProperty("headWearUrl", "");
            row.addProperty("targetUuid", t.uid);
            row.addProperty("targetUserName", t.name);
            row.addProperty("targetUserHead", t.head);
            row.addProperty("targetHeadWearUrl", "");
            ranks.add(row);
        }
        return Reply.ok(o);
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

    /** The upload a /files/ URL of this server names, if its bytes arrived; else null. */
    private State.Upload uploaded(String url) {
        int at = url.indexOf("/files/");
        State.Upload u = at < 0 ? null : state.uploads.get(url.substring(at + "/files/".length()));
        return u == null || u.bytes == null ? null : u;
    }

    /** AuditResourceParam {content (the URL), tid, type}: passes only the caller's own upload here. */
    private Reply reviewResource(Call c) {
        String url = c.str("content");
        if (url.isEmpty()) return Reply.badParams("content");
        State.Upload u = uploaded(url);
        if (u != null && u.owner == c.uid()) return Reply.ok(null);
        return "AUDIO".equals(c.str("type")) ? Reply.fail("F_AUDIO_VIOLATIONS", "语音审核未通过")
                : Reply.fail("F_IMG_VIOLATIONS", "图片审核未通过");
    }

    /** {coverUrl, height, width}: passes when it is a file uploaded here, else fails. */
    private Reply coverAudit(Call c) {
        String url = c.str("coverUrl");
        if (url.isEmpty()) return Reply.badParams("coverUrl");
        boolean uploaded = uploaded(url) != null;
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
