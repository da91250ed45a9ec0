// Stand-in for the app's own server (which can't be had here): union (host-run, multi-anchor) live rooms.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;
import os.imlive.miyin.server.im.ImBroker;

/**
 * Union lives are opened by an operator (State.newUnionLive); the app enters, follows, chats,
 * lists audiences, manages (host and admins: mute, kick, admin) and sends gifts to an anchor on the
 * mic (or all of them). Events go to popo/ulive/{lid}/bcast (ULIVE_AUDIENCE, ULIVE_GIFT, ULIVE_CHAT,
 * APP_CHAT_WORLD), a kick / mute to the target's ucast topic; chat the app publishes on
 * popo/ulive/{lid}/pub/{uid} is relayed unless the sender is muted.
 */
public final class UnionArea extends Area {
    @Override
    protected void register(Api api) {
        api.signed("/unionlive/entry", this::entry);
        api.signed("/unionlive/getUnionLiveData", this::entry);
        api.signed("/unionlive/onlineData", this::onlineData);
        api.signed("/unionlive/follow", this::follow);
        api.signed("/unionlive/listAudiences", c -> audiences(c, 0));
        api.signed("/unionlive/listAdminInfo", c -> audiences(c, 1));
        api.signed("/unionlive/listNobleInfo", c -> audiences(c, 2));
        api.signed("/unionlive/user/cardInfo", this::card);
        api.signed("/unionlive/anchor/cardInfo", c -> {
            Reply r = card(c);
            if (r.data instanceof JsonObject) {
                JsonObject o = (JsonObject) r.data;
                o.addProperty("guildId", 0);
                o.addProperty("hotValueSum", state.user(c.num("tid")).glamourValue);
                o.add("rankList", new JsonArray());
                o.addProperty("hasManagePower", o.get("viewMember").getAsBoolean());
            }
            return r;
        });
        api.signed("/unionlive/shutUpOrUnShutUp", c -> manage(c, "forbid", RelationArea.bool(c.raw("onOff"))));
        api.signed("/unionlive/kickOrUnkick", c -> manage(c, "kick", RelationArea.bool(c.raw("onOff"))));
        api.signed("/unionlive/config/admin/add", c -> manage(c, "admin", true));
        api.signed("/unionlive/config/admin/delete", c -> manage(c, "admin", false));
        api.signed("/unionlive/gift/anchor/list", c -> people(c, true));
        api.signed("/unionlive/gift/user/list", c -> people(c, false));
        api.signed("/unionlive/listLiveAnchor", c -> people(c, true));
        api.signed("/unionlive/resource/list/resource", this::functionRow);
        api.signed("/unionlive/msg/chat/world", this::chatWorld);
        api.signed("/g/unionlive/send", c -> send(c, false));
        api.signed("/g/unionlive/send/activity", c -> send(c, false));
        api.signed("/g/unionlive/send/bag", c -> send(c, true));
        im.onPublish("popo/ulive/", this::onAppPublish);
        im.onUnsubscribe("popo/ulive/", m -> leaveOnUnsubscribe(m, (lid, uid) -> {
            State.UnionLive u = state.unionLives.get(lid);
            if (u != null && u.audience.remove(uid)) audienceChanged(u);
        }));
        im.onSubscribe("popo/ulive/", m -> joinOnSubscribe(m, (lid, uid) -> {
            State.UnionLive u = state.unionLives.get(lid);
            if (u != null && u.audience.contains(uid)) {
                im.publish("popo/ulive/" + lid + "/ucast/" + uid, "ULIVE", wrap("ULIVE_AUDIENCE", null, audiencePayload(u), u));
            }
        }));
    }

    private State.UnionLive live(Call c) {
        State.UnionLive u = state.unionLives.get(c.num("lid"));
        return u == null || !u.on ? null : u;
    }

    private JsonObject wrap(String type, State.User from, JsonObject payload, State.UnionLive u) {
        JsonObject w = Shapes.wrapper(state, type, from, payload);
        w.addProperty("liveUid", u.lid);
        w.addProperty("liveShortUid", u.shortId);
        return w;
    }

    private String bcast(State.UnionLive u) {
        return "popo/ulive/" + u.lid + "/bcast";
    }

    private void audienceChanged(State.UnionLive u) {
        im.publish(bcast(u), "ULIVE", wrap("ULIVE_AUDIENCE", null, audiencePayload(u), u));
    }

    private JsonObject liveUser(State.UnionLive u, State.User viewer) {
        JsonObject o = new JsonObject();
        State.User on = u.anchors.isEmpty() ? state.user(u.manager) : state.user(u.anchors.get(0));
        if (on != null) o.add("user", Shapes.userBase(on));
        o.addProperty("controlMic", 0);
        o.addProperty("hotValueSum", u.hot);
        o.addProperty("liveFollow", u.followers.contains(viewer.uid));
        // seconds until the next anchor's turn
        o.addProperty("remainLiveTime", Math.max(0, state.config.unionMicSeconds - (System.currentTimeMillis() - u.micSince) / 1000));
        return o;
    }

    /** LiveUnionEntryData {live, liveUser, managerUser, token, forbidden, ...}. */
    private Reply entry(Call c) {
        State.UnionLive u = live(c);
        if (u == null) return Reply.fail("F_NOT_EXIST", "直播已结束");
        if (u.kicked.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "你已被踢出直播间");
        u.audience.add(c.uid());
        audienceChanged(u); // each entry, a repeated one too: the room shows its audience only from this
        JsonObject live = new JsonObject();
        live.addProperty("lid", u.lid);
        live.addProperty("lShortId", u.shortId);
        live.addProperty("title", u.title);
        live.addProperty("coverUrl", u.cover);
        live.addProperty("liveTime", System.currentTimeMillis() - u.startTime);
        live.addProperty("micSwitch", 1);
        live.addProperty("micTime", 0);
        live.addProperty("official", 0);
        live.addProperty("guildId", u.shortId);
        JsonObject manager = new JsonObject();
        State.User m = state.user(u.manager);
        if (m != null) manager.add("user", Shapes.userBase(m));
        manager.addProperty("micSwitch", 1);
        manager.addProperty("voiceSpeaking", 0);
        manager.addProperty("isManager", manages(u, c.uid()));
        JsonObject token = LiveArea.token(state, c.user, "ulive_" + u.lid);
        JsonObject o = new JsonObject();
        o.add("live", live);
        o.add("liveUser", liveUser(u, c.user));
        o.add("managerUser", manager);
        o.add("token", token);
        entryCommon(o, u, c.uid());
        o.addProperty("bannerCycleSecs", 5);
        o.addProperty("webViewCycleSecs", 5);
        o.addProperty("liveBackgroundUrl", "");
        o.addProperty("anchorQueueNum", Math.max(0, u.anchors.size() - 1));
        return Reply.ok(o);
    }

    /** The function row of the union room the caller is in: the wish list while the anchor on the mic shows one. */
    private Reply functionRow(Call c) {
        for (State.UnionLive u : state.unionLives.values()) {
            if (!u.on || !u.audience.contains(c.uid())) continue;
            boolean wish = !u.anchors.isEmpty() && GuardArea.wishEntrance(state, state.user(u.anchors.get(0)), c.baseUrl) != null;
            return wish ? ActivityArea.functionRow(state, c, "gift", "floatview", "task", "more") : ActivityArea.functionRow(state, c, "gift", "task", "more");
        }
        return Reply.ok(new JsonArray());
    }

    private Reply onlineData(Call c) {
        State.UnionLive u = live(c);
        if (u == null) return Reply.fail("F_NOT_EXIST", "直播已结束");
        return Reply.ok(liveUser(u, c.user));
    }

    private Reply follow(Call c) {
        State.UnionLive u = live(c);
        if (u == null) return Reply.fail("F_NOT_EXIST", "直播已结束");
        if (RelationArea.bool(c.raw("onOff"))) u.followers.add(c.uid());
        else u.followers.remove(c.uid());
        return Reply.ok(null);
    }

    /** NewAudiencesInfo {count, userInfoList}: kind 0 everyone, 1 admins, 2 VIPs. */
    private Reply audiences(Call c, int kind) {
        State.UnionLive u = live(c);
        if (u == null) return Reply.fail("F_NOT_EXIST", "直播已结束");
        List<State.User> all = new ArrayList<>();
        Iterable<Long> ids = kind == 1 ? u.admins : u.audience;
        for (Long id : ids) {
            State.User x = state.user(id);
            if (x != null && (kind != 2 || !x.vipLevel.isEmpty())) all.add(x);
        }
        JsonArray a = new JsonArray();
        for (State.User x : page(all, c, 50)) a.add(Shapes.audienceUser(x));
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.add("userInfoList", a);
        return Reply.ok(o);
    }

    private Reply card(Call c) {
        State.UnionLive u = live(c);
        State.User x = state.user(c.num("tid"));
        if (u == null || x == null) return Reply.fail("F_NOT_EXIST", "用户不存在");
        return Reply.ok(card(c, x, u, false));
    }

    private Reply manage(Call c, String what, boolean on) {
        State.UnionLive u = live(c);
        if (u == null) return Reply.fail("F_NOT_EXIST", "直播已结束");
        if (!manages(u, c.uid()) || ("admin".equals(what) && u.manager != c.uid())) return Reply.fail("F_PERMISSION", "没有权限");
        State.User t = state.user(c.num("tid"));
        if (t == null || t.uid == u.manager) return Reply.fail("F_ILLEGAL_PARAMS", "不能操作主持人");
        Set<Long> set = u.list(what);
        if (on) set.add(t.uid);
        else set.remove(t.uid);
        JsonObject p = manageNotice(what, on);
        String type = "admin".equals(what) ? "ULIVE_MANAGER_CHANGE" : "forbid".equals(what) ? "ULIVE_FORBID" : "ULIVE_KICK";
        im.publish("popo/ulive/" + u.lid + "/ucast/" + t.uid, "ULIVE", wrap(type, c.user, p, u));
        if ("kick".equals(what) && on && u.audience.remove(t.uid)) audienceChanged(u);
        return Reply.ok(null);
    }

    /**
     * LiveAnchorInfoList rows: the anchors on the mic (anchors), or whom a gift may go to (the
     * anchors on the mic, then the host), never the caller, who can't send to themselves.
     */
    private Reply people(Call c, boolean anchors) {
        State.UnionLive u = live(c);
        if (u == null) return Reply.fail("F_NOT_EXIST", "直播已结束");
        List<Long> ids = new ArrayList<>(u.anchors);
        if (!anchors && !ids.contains(u.manager)) ids.add(u.manager);
        ids.remove(c.uid());
        JsonArray a = new JsonArray();
        int i = 0;
        for (Long id : page(ids, c, 50)) {
            State.User x = state.user(id);
            if (x == null) continue;
            JsonObject o = Shapes.userBase(x);
            o.addProperty("anchorIndex", i++);
            o.addProperty("follow", c.user.follows.contains(x.uid) ? 1 : 0);
            o.addProperty("admin", u.admins.contains(x.uid) ? 1 : 0);
            o.addProperty("status", 1);
            o.addProperty("userType", u.anchors.contains(x.uid) ? 1 : 0);
            a.add(o);
        }
        return Reply.ok(a);
    }

    private Reply chatWorld(Call c) {
        State.UnionLive u = live(c);
        if (u == null) return Reply.fail("F_NOT_EXIST", "直播已结束");
        Reply refused = worldChat(c, u, p -> im.publish(bcast(u), "ULIVE", wrap("APP_CHAT_WORLD", c.user, p, u)));
        return refused != null ? refused : worldChatSent();
    }

    /** {lid, gid, giftCount, tid (an anchor on the mic) | isAll} -> UnionGiftSend; ULIVE_GIFT per receiver. */
    private Reply send(Call c, boolean fromBag) {
        State.UnionLive u = live(c);
        if (u == null) return Reply.fail("F_NOT_EXIST", "直播已结束");
        State.Gift g = state.gifts.get(c.num("gid"));
        if (g == null) return Reply.fail("F_NOT_EXIST", "礼物不存在");
        List<State.User> to = new ArrayList<>();
        if (c.num("isAll") == 1) {
            for (Long id : u.anchors) if (id != c.uid() && state.user(id) != null) to.add(state.user(id));
        } else {
            State.User t = state.user(c.num("tid"));
            if (t != null && t.uid != c.uid()) to.add(t);
        }
        if (to.isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "请选择送礼对象");
        long count = c.num("giftCount");
        if (count <= 0) return Reply.badParams("giftCount");
        long total = count * to.size();
        if (fromBag) {
            long have = c.user.bag.getOrDefault(g.gid, 0L);
            if (have < total) return Reply.fail("F_NOT_ENOUGH", "背包礼物数量不足");
            c.user.bag.put(g.gid, have - total);
        } else {
            long price = g.price * total;
            if (c.user.diamonds < price) return Reply.fail("F_BALANCE", "余额不足，请充值");
            c.user.diamonds -= price;
            c.user.richValue += price;
            c.user.richLevel = MeArea.level(c.user.richValue);
        }
        long loopId = c.num("loopId") != 0 ? c.num("loopId") : state.nextId();
        long loopCount = state.loopCount(c.uid(), loopId, g.gid, count);
        JsonObject last = null;
        for (State.User t : to) {
            GiftArea.credit(t, c.user, g, count);
            u.hot += (long) g.price * count;
            JsonObject p = new JsonObject();
            p.add("user", Shapes.imUser(c.user));
            p.add("recvUser", Shapes.imUser(t));
            p.addProperty("gid", g.gid);
            p.addProperty("name", g.name);
            p.addProperty("iconUrl", g.iconUrl);
            p.addProperty("count", count);
            p.addProperty("loopCount", loopCount);
            p.addProperty("loopId", loopId);
            p.addProperty("giftType", g.tabType);
            p.addProperty("webpUrl", "");
            JsonObject w = wrap("ULIVE_GIFT", c.user, p, u);
            w.getAsJsonArray("excludes").add(c.uid()); // the sender shows its own row from this reply
            im.publish(bcast(u), "ULIVE", w);
            last = p;
        }
        // the room's hot value, which the header's 贡献值 pill shows (LiveDiamond)
        JsonObject d = new JsonObject();
        d.addProperty("contributeCount", u.hot);
        im.publish(bcast(u), "ULIVE", wrap("ULIVE_DIAMOND", null, d, u));
        JsonObject o = new JsonObject();
        o.add("account", Shapes.account(c.user));
        o.add("payload", last);
        o.addProperty("exp", c.user.richValue);
        o.addProperty("loopId", loopId);
        return Reply.ok(o);
    }

    /** popo/ulive/{lid}/pub/{uid}: LiveSendBody -> ULIVE_CHAT. */
    private void onAppPublish(ImBroker.Message m) {
        relayChat(m, "union", (id, from) -> {
            State.UnionLive u = state.unionLives.get(id);
            return u == null || !u.on || u.forbidden.contains(from.uid) || u.kicked.contains(from.uid) ? null : u;
        }, (u, from, body, p) -> im.publish(bcast(u), "ULIVE", wrap("ULIVE_CHAT", from, p, u)));
    }
}
