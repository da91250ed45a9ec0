// Stand-in for the app's own server (which can't be had here): single-anchor live rooms.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;
import os.imlive.miyin.server.im.ImBroker;

/**
 * /main/get, prepare -> on -> off for the anchor, entry / exit / like / audience lists / cards /
 * admin, mute and kick for viewers. Room events go to popo/live/{anchorUid}/bcast (LIVE_AUDIENCE,
 * LIVE_LIKE, LIVE_COMPLETE, LIVE_CHAT), a kick or mute to the target's ucast topic. Public chat the
 * app publishes on popo/live/{anchorUid}/pub/{uid} is relayed to the room as LIVE_CHAT unless the
 * sender is muted.
 */
public final class LiveArea extends Area {
    /** stands in for the RTC vendor's app id: the RTC SDK stand-in accepts any */
    static final String RTC_APP_ID = "stand-in-rtc";

    /** the voice rooms: their screens leave with /live/exit {lid: unRoomId} too */
    private final RoomArea rooms;

    public LiveArea(RoomArea rooms) {
        this.rooms = rooms;
    }

    @Override
    protected void register(Api api) {
        api.signed("/main/get", this::anchor);
        api.signed("/live/prepare", this::prepare);
        api.signed("/live/on", this::on);
        api.signed("/live/off", this::off);
        api.signed("/live/entry", this::entry);
        api.signed("/live/exit", this::exit);
        api.signed("/live/like", this::like);
        api.signed("/live/audiencesInfo", this::audiencesInfo);
        api.signed("/live/audiences", c -> Reply.ok(audienceArray(live(c), c)));
        api.signed("/l/get/online/user", c -> {
            State.Live l = state.liveOf(c.num("tid") != 0 ? c.num("tid") : c.uid());
            return Reply.ok(l == null ? new JsonArray() : audienceArray(l, c));
        });
        api.signed("/l/get/status", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("onLive", state.liveOf(c.num("tid")) != null);
            return Reply.ok(o);
        });
        api.signed("/live/chat/getChatWorldNum", this::chatWorldNum);
        api.signed("/live/chat/world", this::chatWorld);
        api.signed("/share/getInfo", this::shareInfo);
        api.signed("/live/share", c -> {
            c.user.bump("share", 1);
            return Reply.ok(null);
        });
        api.signed("/pLive/shareLive", c -> {
            c.user.bump("share", 1);
            return Reply.ok(null);
        });
        api.signed("/live/user/cardInfo", this::card);
        api.signed("/live/user/get", this::card);
        api.signed("/live/user/setAdmin", c -> manage(c, "admin", c.num("anchorUuid"), RelationArea.bool(c.raw("onOff"))));
        api.signed("/live/user/setadmin", c -> manage(c, "admin", 0, RelationArea.bool(c.raw("onoff"))));
        api.signed("/live/user/newForbid", c -> manage(c, "forbid", c.num("anchorUuid"), RelationArea.bool(c.raw("onOff"))));
        api.signed("/live/user/forbid", c -> manage(c, "forbid", 0, RelationArea.bool(c.raw("onoff"))));
        api.signed("/live/user/kick", c -> manage(c, "kick", c.num("anchorUuid"), !c.params.has("onOff") || RelationArea.bool(c.raw("onOff"))));
        api.signed("/live/user/listAdminByPage", c -> {
            State.Live l = state.liveOf(c.uid()) != null ? state.liveOf(c.uid()) : state.lastLiveOf(c.uid());
            JsonObject o = new JsonObject();
            o.addProperty("curCount", l == null ? 0 : l.admins.size());
            o.addProperty("max", state.config.liveAdminMax);
            o.add("memberRespList", members(l == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(l.admins)));
            return Reply.ok(o);
        });
        api.signed("/live/user/user/listKick", c -> {
            long anchor = c.num("anchorUuid") != 0 ? c.num("anchorUuid") : c.uid();
            State.Live l = state.liveOf(anchor) != null ? state.liveOf(anchor) : state.lastLiveOf(anchor);
            if (l == null) return Reply.ok(new JsonArray());
            return Reply.ok(members(page(new java.util.ArrayList<>(c.num("reqSign") == 1 ? l.forbidden : l.kicked), c, 20)));
        });
        api.signed("/live/administers", c -> {
            State.Live l = live(c);
            JsonArray a = new JsonArray();
            if (l != null) for (long id : page(new java.util.ArrayList<>(l.admins), c, 20)) {
                State.User u = state.user(id);
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.add("user", Shapes.userBase(u));
                o.add("relation", Shapes.relation(c.user, u));
                a.add(o);
            }
            return Reply.ok(a);
        });
        api.signed("/live/liveGreet", this::greet);
        api.signed("/live/isPk", c -> {
            State.Pk p = state.pkOf(c.num("tid"));
            return Reply.ok(p != null && "PROCESSING".equals(p.state));
        });
        im.onPublish("popo/live/", this::onAppPublish);
        im.onSubscribe("popo/live/", m -> joinOnSubscribe(m, (anchor, uid) -> {
            State.Live l = state.liveOf(anchor);
            if (l == null || !l.audience.contains(uid)) return;
            im.publish("popo/live/" + anchor + "/ucast/" + uid, "LIVE", wrap("LIVE_AUDIENCE", null, audiencePayload(l), l));
            pkBoardTo(l, uid);
        }));
    }

    private State.Live live(Call c) {
        long lid = c.num("lid");
        State.Live l = state.lives.get(lid);
        if (l == null && c.num("blackLiveUid") != 0) l = state.liveOf(c.num("blackLiveUid"));
        return l;
    }

    private String bcast(State.Live l) {
        return "popo/live/" + l.uid + "/bcast";
    }

    private JsonObject wrap(String type, State.User from, JsonObject payload, State.Live l) {
        JsonObject w = Shapes.wrapper(state, type, from, payload);
        w.addProperty("liveUid", l.uid);
        State.User a = state.user(l.uid);
        if (a != null) w.addProperty("liveShortUid", a.shortId);
        return w;
    }

    private JsonObject token(State.User u, String channel) {
        return token(state, u, channel);
    }

    /** AgoraChannelToken {appid, channel, token, username} for the RTC SDK stand-in. */
    static JsonObject token(State state, State.User u, String channel) {
        JsonObject t = new JsonObject();
        t.addProperty("appid", RTC_APP_ID);
        t.addProperty("channel", channel);
        t.addProperty("token", state.hex(12));
        t.addProperty("username", Long.toString(u.uid));
        return t;
    }

    /** The Anchor of tid with the live it is running (absent when off air). */
    private Reply anchor(Call c) {
        State.User u = state.user(c.num("tid"));
        if (u == null || u.deactivated) return Reply.fail("F_NOT_EXIST", "用户不存在");
        if (u.blacks.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "对方已将你拉黑");
        return Reply.ok(Shapes.anchorLive(state, u, c.user));
    }

    private Reply prepare(Call c) {
        if (c.user.phone.isEmpty()) return Reply.fail("F_NOT_BIND_PHONE", "开播前请先绑定手机号");
        if (c.user.authStatus != 2) return Reply.fail("F_NOT_REAL_NAME", "开播前请先完成实名认证");
        State.Room seated = state.roomWith(c.uid());
        if (seated != null && seated.seatOf(c.uid()) != null) return Reply.fail("F_FORBIDDEN", "请先离开语音房麦位");
        State.Live last = state.lastLiveOf(c.uid());
        String stream = "live_" + c.uid() + "_" + state.hex(4);
        JsonObject o = new JsonObject();
        o.addProperty("streamName", stream);
        o.addProperty("publishStreamUrl", "");
        o.addProperty("agoraPublishStreamUrl", "");
        // LiveSettingFragment sends this cover on /live/on: the one the audit passed, if any
        o.addProperty("coverUrl", c.user.liveCoverStatus == 1 ? c.user.liveCover : last != null ? last.cover : c.user.head);
        o.addProperty("title", last != null ? last.title : "");
        o.addProperty("videoSize", "720x1280");
        o.addProperty("copyWriting", "");
        o.add("agoraChannelToken", token(c.user, stream));
        return Reply.ok(o);
    }

    private JsonObject entryData(State.Live l, State.User viewer, boolean host) {
        JsonObject full = new JsonObject();
        full.add("live", Shapes.live(state, l));
        JsonObject detail = new JsonObject();
        detail.addProperty("newFansCount", l.newFans);
        detail.addProperty("startTime", l.startTime);
        detail.addProperty("stopTime", l.stopTime);
        detail.addProperty("administerLimit", 5);
        detail.addProperty("administerCount", l.admins.size());
        full.add("detail", detail);
        JsonObject o = new JsonObject();
        o.add("fullLive", full);
        entryCommon(o, l, viewer.uid);
        o.addProperty("liveBackgroundUrl", "");
        o.addProperty("bannerCycleSecs", 5);
        o.addProperty("webViewCycleSecs", 5);
        o.add("agoraChannelToken", token(viewer, l.streamName));
        return o;
    }

    private Reply on(Call c) {
        String stream = c.str("streamName");
        if (stream.isEmpty()) return Reply.badParams("streamName");
        State.Live old = state.liveOf(c.uid());
        if (old != null) endLive(old);
        State.Live l = new State.Live();
        l.lid = state.nextId();
        l.uid = c.uid();
        l.streamName = stream;
        l.title = c.str("title");
        l.cover = c.str("coverUrl").isEmpty() ? c.user.head : c.str("coverUrl");
        l.startTime = System.currentTimeMillis();
        l.on = true;
        state.lives.put(l.lid, l);
        if (!"anchor".equals(c.user.role)) c.user.role = "anchor";
        return Reply.ok(entryData(l, c.user, true));
    }

    private JsonObject complete(State.Live l) {
        State.User a = state.user(l.uid);
        JsonObject p = new JsonObject();
        p.addProperty("coverUrl", l.cover);
        p.addProperty("title", l.title);
        p.addProperty("audienceCount", l.visitors.size());
        p.addProperty("diamondCount", l.diamonds);
        p.addProperty("followCount", l.newFans);
        p.addProperty("startTime", l.startTime);
        p.addProperty("stopTime", l.stopTime);
        if (a != null) p.add("user", Shapes.imUser(a));
        return p;
    }

    void endLive(State.Live l) {
        l.on = false;
        l.stopTime = System.currentTimeMillis();
        im.publish(bcast(l), "LIVE", wrap("LIVE_COMPLETE", null, complete(l), l));
        l.audience.clear();
        // a cooperation ends with either anchor's live, as /live/cooperate/end ends it
        State.Coop k = state.coopOf(l.uid);
        if (k != null) {
            k.state = "END";
            State.User a = state.user(l.uid);
            JsonObject t = text((a == null ? "" : a.name) + " 已下播，合作结束");
            t.addProperty("isBreak", true);
            t.addProperty("inviteeUid", k.to);
            toLive(k.from, "LIVE_COOPERATE_END", a, t);
            toLive(k.to, "LIVE_COOPERATE_END", a, t);
        }
        // so does a PK: going off air gives a running one up (the other side wins), and ends it or its summary at once
        State.Pk p = state.pkOf(l.uid);
        if (p != null && !"INVITING".equals(p.state)) {
            if ("PROCESSING".equals(p.state)) p.giveupUid = l.uid;
            PkArea.end(state, im, p, p.other(l.uid), true);
        }
    }

    private Reply off(Call c) {
        State.Live l = state.lives.get(c.num("lid"));
        if (l == null) l = state.liveOf(c.uid());
        if (l == null || l.uid != c.uid()) return Reply.fail("F_NOT_EXIST", "直播不存在");
        if (l.on) endLive(l);
        JsonObject o = entryData(l, c.user, true);
        // the summary reads the live's viewers from here: those who watched, as LIVE_COMPLETE counts them
        o.getAsJsonObject("fullLive").getAsJsonObject("live").addProperty("audienceCount", l.visitors.size());
        return Reply.ok(o);
    }

    private void audienceChanged(State.Live l) {
        im.publish(bcast(l), "LIVE", wrap("LIVE_AUDIENCE", null, audiencePayload(l), l));
    }

    private Reply entry(Call c) {
        State.Live l = live(c);
        if (l == null) return Reply.fail("F_NOT_EXIST", "直播不存在");
        if (!l.on) return Reply.fail("F_NOT_EXIST", "主播已下播");
        State.User a = state.user(l.uid);
        if (a == null || a.blacks.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "对方已将你拉黑");
        if (l.kicked.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "你已被踢出直播间");
        if (l.uid != c.uid() && l.audience.add(c.uid())) {
            l.visitors.add(c.uid());
            l.peakAudience = Math.max(l.peakAudience, l.audience.size());
            audienceChanged(l);
        }
        pkBoardTo(l, c.uid());
        return Reply.ok(entryData(l, c.user, l.uid == c.uid()));
    }

    /** A viewer entering mid-PK gets its current board, so the score bar shows before the next gift. */
    private void pkBoardTo(State.Live l, long uid) {
        State.Pk p = state.pkOf(l.uid);
        if (p != null && "PROCESSING".equals(p.state)) toViewer(l.uid, uid, "LIVE_PK_BOARD", null, PkArea.board(p, l.uid));
    }

    private Reply exit(Call c) {
        State.Live l = live(c);
        if (l == null) {
            State.Room r = state.rooms.get(c.num("lid"));
            if (r != null) rooms.leave(r, c.uid());
            return Reply.ok(null);
        }
        if (l.audience.remove(c.uid())) audienceChanged(l);
        return Reply.ok(null);
    }

    private Reply like(Call c) {
        State.Live l = live(c);
        if (l == null || !l.on) return Reply.fail("F_NOT_EXIST", "主播已下播");
        l.likes++;
        JsonObject p = new JsonObject();
        p.add("user", Shapes.imUser(c.user));
        p.addProperty("text", "点亮了爱心");
        im.publish(bcast(l), "LIVE", wrap("LIVE_LIKE", c.user, p, l));
        return Reply.ok(null);
    }

    private JsonArray audienceArray(State.Live l, Call c) {
        JsonArray a = new JsonArray();
        if (l == null) return a;
        List<Long> ids = new ArrayList<>(l.audience);
        for (Long id : page(ids, c, 50)) {
            State.User u = state.user(id);
            if (u != null) a.add(Shapes.audienceUser(u));
        }
        return a;
    }

    private Reply audiencesInfo(Call c) {
        State.Live l = live(c);
        if (l == null) return Reply.fail("F_NOT_EXIST", "直播不存在");
        JsonArray admins = new JsonArray(), vips = new JsonArray();
        for (Long id : l.admins) {
            State.User u = state.user(id);
            if (u != null) admins.add(Shapes.audienceUser(u));
        }
        for (Long id : l.audience) {
            State.User u = state.user(id);
            if (u != null && !u.vipLevel.isEmpty()) vips.add(Shapes.audienceUser(u));
        }
        JsonObject o = new JsonObject();
        o.add("adminList", admins);
        o.add("audienceList", audienceArray(l, c));
        o.add("vipList", vips);
        return Reply.ok(o);
    }

    private Reply chatWorldNum(Call c) {
        JsonObject o = new JsonObject();
        int price = state.config.worldChatPrice;
        o.addProperty("chatWorldNum", 0);
        o.addProperty("normalWorldNum", 0);
        o.addProperty("normalWorldPrice", price);
        o.addProperty("vipWorldNum", 0);
        o.addProperty("vipWorldPrice", price * 2);
        o.addProperty("allModuleWorldNum", 0);
        o.addProperty("allModuleWorldPrice", price * 5);
        o.addProperty("vipLevel", c.user.vipLevel.isEmpty() ? 0 : 1);
        return Reply.ok(o);
    }

    /** A paid barrage: the price leaves the balance (F_BALANCE when short), then APP_CHAT_WORLD (the type the app parses for a barrage). */
    private Reply chatWorld(Call c) {
        State.Live l = live(c);
        if (l == null || !l.on) return Reply.fail("F_NOT_EXIST", "主播已下播");
        Reply refused = worldChat(c, l, p -> im.publish(bcast(l), "LIVE", wrap("APP_CHAT_WORLD", c.user, p, l)));
        return refused != null ? refused : chatWorldNum(c);
    }

    private Reply shareInfo(Call c) {
        State.User a = state.user(c.num("tid"));
        if (a == null) return Reply.fail("F_NOT_EXIST", "用户不存在");
        JsonObject o = new JsonObject();
        o.addProperty("title", a.name + "正在直播");
        State.Live l = state.liveOf(a.uid);
        o.addProperty("content", l != null && !l.title.isEmpty() ? l.title : "快来看看吧");
        o.addProperty("img", a.head);
        o.addProperty("link", c.baseUrl + "/share/live/" + a.uid);
        return Reply.ok(o);
    }

    /** LiveUserInfo of tid as seen in the live of anchorUuid (or lid): admin, muted, kickable. */
    private Reply card(Call c) {
        State.User u = state.user(c.num("tid"));
        if (u == null) return Reply.fail("F_NOT_EXIST", "用户不存在");
        long anchorUid = c.num("anchorUuid");
        State.Live l = anchorUid != 0 ? state.liveOf(anchorUid) : live(c);
        return Reply.ok(card(c, u, l, true));
    }

    /** Admin / mute / kick in the caller's live (or the live of anchorUuid, for its admins). */
    private Reply manage(Call c, String what, long anchorUid, boolean on) {
        State.Live l = anchorUid != 0 ? state.liveOf(anchorUid) : live(c);
        if (l == null) l = state.liveOf(c.uid());
        if (l == null) return Reply.fail("F_NOT_EXIST", "直播不存在");
        boolean owner = l.uid == c.uid();
        if (!owner && !(l.admins.contains(c.uid()) && !"admin".equals(what))) return Reply.fail("F_PERMISSION", "没有权限");
        State.User t = state.user(c.num("tid"));
        if (t == null || t.uid == l.uid) return Reply.fail("F_ILLEGAL_PARAMS", "不能操作主播");
        if (!owner && l.admins.contains(t.uid)) return Reply.fail("F_PERMISSION", "不能操作其他管理员");
        java.util.Set<Long> set = l.list(what);
        if (on && set == l.admins && !set.contains(t.uid) && set.size() >= state.config.liveAdminMax) {
            return Reply.fail("F_LIMIT", "管理员人数已达上限");
        }
        if (on) set.add(t.uid);
        else set.remove(t.uid);
        String type = "admin".equals(what) ? "LIVE_ADMIN" : "forbid".equals(what) ? "LIVE_FORBID" : "LIVE_KICK";
        im.publish("popo/live/" + l.uid + "/ucast/" + t.uid, "LIVE", wrap(type, c.user, manageNotice(what, on), l));
        if ("kick".equals(what) && on && l.audience.remove(t.uid)) audienceChanged(l);
        return Reply.ok(null);
    }

    /** popo/live/{anchorUid}/pub/{uid}: LiveSendBody {body, targetUuid} -> LIVE_CHAT to the room. */
    private void onAppPublish(ImBroker.Message m) {
        relayChat(m, "live", (id, from) -> {
            State.Live l = state.liveOf(id);
            return l == null || l.forbidden.contains(from.uid) || l.kicked.contains(from.uid) ? null : l;
        }, (l, from, body, p) -> {
            if (body.has("targetUuid") && !body.get("targetUuid").isJsonNull()) {
                try {
                    p.addProperty("remindUid", Long.parseLong(body.get("targetUuid").getAsString()));
                } catch (NumberFormatException ignored) {
                    // no mention
                }
            }
            im.publish(bcast(l), "LIVE", wrap("LIVE_CHAT", from, p, l));
        });
    }

    /**
     * /live/liveGreet {tid}: the caller greets the host of the place they are in; the line reaches
     * that place as its chat payload (ULIVE_CHAT in a union live, ROOM_CHAT in a voice room,
     * LIVE_CHAT in tid's live), which the rooms show in their public list.
     */
    private Reply greet(Call c) {
        if (c.user.name.isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "请先完善资料");
        JsonObject p = new JsonObject();
        p.add("user", Shapes.imUser(c.user));
        p.addProperty("text", "来打个招呼，大家好呀");
        for (State.UnionLive u : state.unionLives.values()) {
            if (u.on && u.audience.contains(c.uid())) {
                if (u.forbidden.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "你已被禁言");
                JsonObject w = Shapes.wrapper(state, "ULIVE_CHAT", c.user, p);
                w.addProperty("liveUid", u.lid);
                w.addProperty("liveShortUid", u.shortId);
                im.publish("popo/ulive/" + u.lid + "/bcast", "ULIVE", w);
                return Reply.ok(null);
            }
        }
        State.Room r = state.roomWith(c.uid());
        if (r != null) {
            if (r.forbidden.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "你已被禁言");
            im.publish(RoomArea.bcast(r), "ROOM", RoomArea.wrap(state, "ROOM_CHAT", c.user, p, r));
            return Reply.ok(null);
        }
        State.Live l = state.liveOf(c.num("tid"));
        if (l == null || !l.audience.contains(c.uid())) return Reply.fail("F_NOT_EXIST", "主播已下播");
        if (l.forbidden.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "你已被禁言");
        im.publish(bcast(l), "LIVE", wrap("LIVE_CHAT", c.user, p, l));
        return Reply.ok(null);
    }

    /** ManageMemberInfo rows {uuid, avatarUrl, nickname, operateTime}. */
    private JsonArray members(java.util.List<Long> ids) {
        JsonArray a = new JsonArray();
        for (long id : ids) {
            State.User u = state.user(id);
            if (u != null) a.add(Shapes.manageMember(u));
        }
        return a;
    }
}
