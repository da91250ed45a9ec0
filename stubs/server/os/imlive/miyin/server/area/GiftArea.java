// Stand-in for the app's own server (which can't be had here): the gift catalog, backpack and sending.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import os.imlive.miyin.server.Png;
import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;

/**
 * Sending moves diamonds from the sender (F_BALANCE, the app's own "too low" code, when short) to
 * the receiver's income (score) and the rich / glamour totals the rankings read; a backpack gift
 * comes out of the bag instead (F_NOT_ENOUGH when none is left). The room hears it: LIVE_GIFT on
 * popo/live/{anchorUid}/bcast, ROOM_GIFT on popo/room/{unRoomId}/bcast; a gift in a private chat
 * arrives as USER_GIFT on popo/chat/recv/{tid}.
 */
public final class GiftArea extends Area {
    @Override
    protected void register(Api api) {
        api.signed("/gift/new/list", this::catalog);
        api.signed("/g/room/giftList", this::catalog);
        api.signed("/g/unionlive/giftList", this::catalog);
        api.signed("/g/list/bag", this::bag);
        api.signed("/gift/send", c -> sendLive(c, false));
        api.signed("/gift/send/activity", c -> sendLive(c, false));
        api.signed("/gift/send/bag", c -> sendLive(c, true));
        api.signed("/g/module/send", c -> sendRoom(c, false));
        api.signed("/gift/module/send/activity", c -> sendRoom(c, false));
        api.signed("/g/module/send/bag", c -> sendRoom(c, true));
        api.signed("/room/gift/user/list", this::roomGiftUsers);
        api.signed("/room/gift/user/list/v2", this::roomGiftSearch);
        // the VIP charge offer RoomSendGiftDialog shows as its banner image (vipStateImg); none for a
        // VIP, whose dialog shows its own level's banner
        api.signed("/live/get/live/chargeUrl", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", c.user.vipLevel.isEmpty() ? c.baseUrl + "/h5/vip-charge.png" : "");
            return Reply.ok(o);
        });
        api.raw("/h5/vip-charge.png", (ex, rest) -> Api.send(ex, 200, "image/png", Png.disc(96, 0xFFB400, 0xFFF4D6)));
        api.signed("/giftWall/list", this::giftWall);
        api.signed("/gift/list/receive/summary", this::receivedSummary);
    }

    static JsonObject gift(State.Gift g, long count, long bid) {
        JsonObject o = new JsonObject();
        o.addProperty("gid", g.gid);
        o.addProperty("bid", bid);
        o.addProperty("name", g.name);
        o.addProperty("description", "");
        o.addProperty("iconUrl", g.iconUrl);
        o.addProperty("price", g.price);
        o.addProperty("priceUnit", "钻石");
        o.addProperty("count", count);
        o.addProperty("bursts", 0);
        o.addProperty("label", "");
        o.addProperty("vipLabel", "");
        o.addProperty("type", g.tabType);
        o.addProperty("activityType", 0);
        return o;
    }

    /** GiftList {account, gift: [tab {table, type, giftInfo}], vip}. */
    private Reply catalog(Call c) {
        JsonArray tabs = new JsonArray();
        Map<Integer, JsonObject> byType = new java.util.LinkedHashMap<>();
        for (State.Gift g : state.gifts.values()) {
            JsonObject tab = byType.computeIfAbsent(g.tabType, t -> {
                JsonObject o = new JsonObject();
                o.addProperty("table", g.table);
                o.addProperty("type", t);
                o.add("giftInfo", new JsonArray());
                tabs.add(o);
                return o;
            });
            tab.getAsJsonArray("giftInfo").add(gift(g, 0, 0));
        }
        JsonObject o = new JsonObject();
        o.add("account", Shapes.account(c.user));
        o.add("gift", tabs);
        o.addProperty("vip", c.user.vipLevel.isEmpty() ? 0 : 1);
        return Reply.ok(o);
    }

    /** GiftNewUserList {account, list}: the backpack, one row per gift (bid = gid). */
    private Reply bag(Call c) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Long> e : c.user.bag.entrySet()) {
            State.Gift g = state.gifts.get(e.getKey());
            if (g != null && e.getValue() > 0) list.add(gift(g, e.getValue(), g.gid));
        }
        JsonObject o = new JsonObject();
        o.add("account", Shapes.account(c.user));
        o.add("list", list);
        return Reply.ok(o);
    }

    /** Takes the price of count gifts for n receivers, or the bag items; null when that worked. */
    private Reply charge(Call c, State.Gift g, long count, int receivers, boolean fromBag) {
        if (count <= 0) return Reply.badParams("giftCount");
        long total = count * receivers;
        if (fromBag) {
            long have = c.user.bag.getOrDefault(g.gid, 0L);
            if (have < total) return Reply.fail("F_NOT_ENOUGH", "背包礼物数量不足");
            c.user.bag.put(g.gid, have - total);
            return null;
        }
        if (g.vipLevel > 0 && c.user.vipLevel.isEmpty()) return Reply.fail("F_GIFT_VIP", "开通贵族才能赠送");
        long price = (long) g.price * total;
        if (c.user.diamonds < price) return Reply.fail("F_BALANCE", "余额不足，请充值");
        c.user.diamonds -= price;
        c.user.richValue += price;
        c.user.richLevel = MeArea.level(c.user.richValue);
        return null;
    }

    /** The receiver's share of count gifts: income, glamour, the gift wall. */
    static void credit(State.User to, State.User from, State.Gift g, long count) {
        long value = (long) g.price * count;
        to.giftsFrom.add(new long[]{from.uid, value, System.currentTimeMillis()});
        to.earn(value, "收到" + from.name + "的" + g.name + "x" + count);
        to.glamourValue += value;
        to.glamourLevel = MeArea.level(to.glamourValue);
        to.giftsReceived.merge(g.gid, count, Long::sum);
    }

    private JsonObject liveGift(State.User from, State.User to, State.Gift g, long count, long loopId) {
        JsonObject p = new JsonObject();
        p.add("user", Shapes.imUser(from));
        p.add("recvUser", Shapes.imUser(to));
        p.addProperty("gid", g.gid);
        p.addProperty("name", g.name);
        p.addProperty("iconUrl", g.iconUrl);
        p.addProperty("count", count);
        p.addProperty("loopCount", state.loopCount(from.uid, loopId, g.gid, count));
        p.addProperty("loopId", loopId);
        p.addProperty("multiple", 0);
        p.addProperty("giftType", g.tabType);
        p.addProperty("giftUnit", "个");
        p.addProperty("text", "送出 " + g.name + " x" + count);
        p.addProperty("webpUrl", "");
        return p;
    }

    /** /gift/send{,/activity,/bag} {gid, [bid], lid, tid, giftCount, loopId} -> GiftSend. */
    private Reply sendLive(Call c, boolean fromBag) {
        State.Gift g = state.gifts.get(c.num("gid") != 0 ? c.num("gid") : c.num("bid"));
        if (g == null) return Reply.fail("F_NOT_EXIST", "礼物不存在");
        State.Live live = c.num("lid") != 0 ? state.lives.get(c.num("lid")) : null;
        if (live == null && c.num("blackLiveUid") != 0) live = state.liveOf(c.num("blackLiveUid"));
        long tid = c.num("tid") != 0 ? c.num("tid") : live != null ? live.uid : 0;
        State.User to = state.user(tid);
        if (to == null || to.deactivated) return Reply.fail("F_NOT_EXIST", "用户不存在");
        if (to.uid == c.uid()) return Reply.fail("F_ILLEGAL_PARAMS", "不能给自己送礼物");
        if (to.blacks.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "对方已将你拉黑");
        if (live != null && !live.on) return Reply.fail("F_NOT_EXIST", "主播已下播");
        long count = c.num("giftCount");
        Reply refused = charge(c, g, count, 1, fromBag);
        if (refused != null) return refused;
        credit(to, c.user, g, count);
        long loopId = c.num("loopId") != 0 ? c.num("loopId") : state.nextId();
        JsonObject payload = liveGift(c.user, to, g, count, loopId);
        if (live != null) {
            live.diamonds += (long) g.price * count;
            state.contestCredit(live.uid, c.uid(), (long) g.price * count);
            PkArea.scored(state, im, live.uid);
            ActivityArea.blindBoxTask(state, im, live, c.user);
            c.user.bump("gift", count);
            toLive(live.uid, "LIVE_GIFT", c.user, payload);
            // a wished gift moves the live's wish entry on
            if (to.uid == live.uid && to.wishOpen && to.wishes.stream().anyMatch(w -> w.gid == g.gid)) {
                toLive(live.uid, "LIVE_ANCHOR_WISH_LIST_ENTRANCE1", null, GuardArea.wishEntrance(state, to, c.baseUrl));
            }
        } else {
            JsonObject p = new JsonObject();
            p.addProperty("giftName", g.name);
            p.addProperty("giftIconUrl", g.iconUrl);
            p.addProperty("count", count);
            p.addProperty("price", g.price);
            p.addProperty("amount", (long) g.price * count);
            p.addProperty("priceUnitName", "钻石");
            p.addProperty("priceUnitIconUrl", "");
            p.addProperty("text", "送你 " + g.name + " x" + count);
            p.addProperty("textInList", "[礼物]");
            p.addProperty("revenueAmount", (int) ((long) g.price * count));
            im.publish("popo/chat/recv/" + to.uid, "CHAT", Shapes.wrapper(state, "USER_GIFT", c.user, p));
        }
        JsonObject o = new JsonObject();
        o.add("account", Shapes.account(c.user));
        o.add("payload", payload);
        o.addProperty("exp", c.user.richValue);
        o.addProperty("loopId", loopId);
        return Reply.ok(o);
    }

    /** /g/module/send{,/bag} {unRoomId, gid, [bid], giftCount, tids, isAll, fromIndex} -> RoomGiftSend. */
    private Reply sendRoom(Call c, boolean fromBag) {
        State.Room r = state.rooms.get(c.num("unRoomId"));
        if (r == null || r.deleted) return Reply.fail("F_NOT_EXIST", "房间不存在");
        State.Gift g = state.gifts.get(c.num("gid") != 0 ? c.num("gid") : c.num("bid"));
        if (g == null) return Reply.fail("F_NOT_EXIST", "礼物不存在");
        List<State.User> to = new ArrayList<>();
        if (c.num("isAll") == 1) {
            for (State.Seat s : r.seats) if (s.uid != 0 && s.uid != c.uid()) to.add(state.user(s.uid));
        } else {
            JsonElement tids = c.raw("tids");
            if (tids != null && tids.isJsonArray()) {
                for (JsonElement e : tids.getAsJsonArray()) {
                    State.User u = state.user(e.getAsLong());
                    if (u != null && u.uid != c.uid()) to.add(u);
                }
            }
        }
        if (to.isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "请选择送礼对象");
        long count = c.num("giftCount");
        Reply refused = charge(c, g, count, to.size(), fromBag);
        if (refused != null) return refused;
        JsonArray toUsers = new JsonArray(), toIndexs = new JsonArray();
        for (State.User u : to) {
            credit(u, c.user, g, count);
            if ("START".equals(r.fightState)) {
                r.fightScores.merge(u.uid, (long) g.price * count, Long::sum);
                r.fightGivers.merge(c.uid(), (long) g.price * count, Long::sum);
            }
            r.pairGifts.merge(c.uid() + ":" + u.uid, (long) g.price * count, Long::sum);
            State.Seat s = r.seatOf(u.uid);
            if (s != null) {
                s.value += (long) g.price * count;
                toIndexs.add(s.index);
            }
            toUsers.add(Shapes.imUser(u));
        }
        r.hot += (long) g.price * count * to.size();
        long loopId = c.num("loopId") != 0 ? c.num("loopId") : state.nextId();
        JsonObject p = new JsonObject();
        State.Seat mine = r.seatOf(c.uid());
        p.addProperty("fromIndex", mine == null ? -1 : mine.index);
        p.add("toIndexs", toIndexs);
        p.addProperty("isAll", (int) c.num("isAll"));
        p.add("gift", gift(g, count, 0));
        // the count the row shows (x N): this send's count plus the earlier sends of its combo (loopId)
        p.getAsJsonObject("gift").addProperty("loopCount", state.loopCount(c.uid(), loopId, g.gid, count));
        p.add("user", Shapes.imUser(c.user));
        p.add("toUsers", toUsers);
        JsonObject w = Shapes.wrapper(state, "ROOM_GIFT", c.user, p);
        w.addProperty("unRoomId", r.unRoomId);
        w.getAsJsonArray("excludes").add(c.uid()); // the sender shows its own row from this reply
        im.publish("popo/room/" + r.unRoomId + "/bcast", "ROOM", w);
        RoomArea.seatsChanged(state, im, r);
        if ("START".equals(r.fightState)) RoomModeArea.scoreChanged(state, im, r);
        JsonObject o = new JsonObject();
        o.add("account", Shapes.account(c.user));
        o.add("payload", p);
        o.addProperty("exp", c.user.richValue);
        o.addProperty("loopId", loopId);
        return Reply.ok(o);
    }

    /** GiftUser rows: who sits on the seats (gift recipients), host first. */
    private Reply roomGiftUsers(Call c) {
        State.Room r = state.rooms.get(c.num("unRoomId"));
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        JsonArray a = new JsonArray();
        for (State.Seat s : r.seats) {
            State.User u = s.uid == 0 ? null : state.user(s.uid);
            if (u != null && u.uid != c.uid()) a.add(Shapes.userBase(u));
        }
        return Reply.ok(a);
    }

    /** Everyone in the room matching keyword (name or short id), for "send to more". */
    private Reply roomGiftSearch(Call c) {
        State.Room r = state.rooms.get(c.num("unRoomId"));
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        String kw = c.str("keyword").trim();
        List<State.User> all = new ArrayList<>();
        java.util.Set<Long> ids = new java.util.LinkedHashSet<>();
        for (State.Seat s : r.seats) if (s.uid != 0) ids.add(s.uid);
        ids.addAll(r.audience);
        for (Long id : ids) {
            State.User u = state.user(id);
            if (u == null || u.uid == c.uid()) continue;
            if (kw.isEmpty() || u.name.contains(kw) || Long.toString(u.shortId).equals(kw)) all.add(u);
        }
        JsonArray a = new JsonArray();
        for (State.User u : page(all, c, 50)) a.add(Shapes.userBase(u));
        return Reply.ok(a);
    }

    /** GiftWallList: every catalog gift, lit up once received. */
    private Reply giftWall(Call c) {
        State.User u = c.num("tid") != 0 ? state.user(c.num("tid")) : c.user;
        if (u == null) return Reply.fail("F_NOT_EXIST", "用户不存在");
        JsonArray list = new JsonArray();
        int lit = 0;
        for (State.Gift g : state.gifts.values()) {
            long n = u.giftsReceived.getOrDefault(g.gid, 0L);
            JsonObject o = new JsonObject();
            o.addProperty("giftCode", (int) g.gid);
            o.addProperty("giftName", g.name);
            o.addProperty("giftIcon", g.iconUrl);
            o.addProperty("expensePrice", g.price);
            o.addProperty("obtainNum", (int) n);
            o.addProperty("lightUpStandard", 1);
            o.addProperty("lightUp", n > 0);
            o.addProperty("showTips", "");
            if (n > 0) lit++;
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("infoList", list);
        o.add("list", list);
        o.addProperty("lightUpNum", lit);
        o.addProperty("rule", "收到一次即可点亮");
        return Reply.ok(o);
    }

    private Reply receivedSummary(Call c) {
        State.User u = c.num("tid") != 0 ? state.user(c.num("tid")) : c.user;
        if (u == null) return Reply.fail("F_NOT_EXIST", "用户不存在");
        JsonArray a = new JsonArray();
        for (Map.Entry<Long, Long> e : u.giftsReceived.entrySet()) {
            State.Gift g = state.gifts.get(e.getKey());
            if (g != null) a.add(gift(g, e.getValue(), 0));
        }
        return Reply.ok(a);
    }
}
