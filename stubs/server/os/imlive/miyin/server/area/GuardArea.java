// Stand-in for the app's own server (which can't be had here): guards and the anchor's wish list.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;

/**
 * Guard: bought by the month for config.guardPrices diamonds (F_BALANCE when short), the anchor
 * earns the price as income; lists of one's guards and of an anchor's guards. Wish list: the
 * anchor picks gifts, amounts and repays; progress counts the gifts received since; the wish page
 * links each wish to the gift panel, where a viewer's gift helps it.
 */
public final class GuardArea extends Area {
    private static final long DAY = 86_400_000L;

    @Override
    protected void register(Api api) {
        api.signed("/guard/info/buy/guard", this::buy);
        api.raw("/h5/guard", this::page);
        api.signed("/guard/info/buy/guardUrl", c -> url(c, "/h5/guard.html"));
        api.signed("/guard/info/users", c -> {
            long anchor = c.num("tid");
            JsonArray a = new JsonArray();
            for (State.Guard g : state.guardsOf(anchor)) {
                State.User u = state.user(g.uid);
                JsonObject o = new JsonObject();
                o.addProperty("userUuid", g.uid);
                o.addProperty("userName", u.name);
                o.addProperty("headUrl", u.head);
                o.addProperty("guardType", g.type);
                o.addProperty("guardMedal", "");
                o.addProperty("consumeGold", g.spent);
                a.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", a);
            o.addProperty("size", a.size());
            o.addProperty("h5Url", pageLink(c, anchor));
            o.addProperty("remark", a.size() == 0 ? "还没有人守护，快来成为第一个守护吧" : "");
            o.addProperty("guardStarUrl", "");
            o.addProperty("guardStarUserUrl", "");
            return Reply.ok(o);
        });
        api.signed("/guard/info/user/message", c -> {
            State.User anchor = state.user(c.num("tid"));
            if (anchor == null) return Reply.fail("F_NOT_EXIST", "用户不存在");
            State.Guard g = c.user.guarding.get(anchor.uid);
            boolean on = g != null && g.until > System.currentTimeMillis();
            JsonObject o = new JsonObject();
            o.addProperty("userUid", c.uid());
            o.addProperty("userName", c.user.name);
            o.addProperty("userHeadUrl", c.user.head);
            o.addProperty("anchorHeadUrl", anchor.head);
            o.addProperty("guardMedal", "");
            o.addProperty("guardType", on ? g.type : 0);
            o.addProperty("guardTime", on ? (int) ((System.currentTimeMillis() - g.since) / DAY) + 1 : 0);
            o.addProperty("remainTime", on ? (int) ((g.until - System.currentTimeMillis() + DAY - 1) / DAY) : 0);
            o.addProperty("h5Url", pageLink(c, anchor.uid));
            return Reply.ok(o);
        });
        api.signed("/guard/info/getMyGuardData", c -> {
            List<State.Guard> mine = new ArrayList<>();
            for (State.Guard g : c.user.guarding.values()) if (g.until > System.currentTimeMillis()) mine.add(g);
            return Reply.ok(guardList(c, mine, true));
        });
        api.signed("/guard/info/getGuardDataByMe", c -> Reply.ok(guardList(c, state.guardsOf(c.uid()), false)));

        api.signed("/anchor/wish/list/giftAmount", c -> {
            JsonArray a = new JsonArray();
            for (int n : state.config.wishAmounts) {
                JsonObject o = new JsonObject();
                o.addProperty("amount", n);
                o.addProperty("name", n + "个");
                a.add(o);
            }
            return Reply.ok(a);
        });
        api.signed("/anchor/wish/list/repay", c -> {
            List<Long> ids = longs(c.raw("repayIdList"));
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, String> e : state.config.wishRepays.entrySet()) {
                if (!ids.isEmpty() && !ids.contains((long) e.getKey())) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", e.getKey());
                o.addProperty("repayName", e.getValue());
                a.add(o);
            }
            return Reply.ok(a);
        });
        api.signed("/anchor/wish/list/wishGift", c -> {
            List<Long> ids = longs(c.raw("giftIdList"));
            JsonArray a = new JsonArray();
            for (State.Gift g : state.gifts.values()) if (ids.isEmpty() || ids.contains(g.gid)) a.add(GiftArea.gift(g, 0, 0));
            return Reply.ok(a);
        });
        api.signed("/anchor/wish/add/wish/list", this::setWishes);
        api.signed("/anchor/wish/open/wish", c -> {
            c.user.wishOpen = RelationArea.bool(c.raw("enable"));
            return Reply.ok(null);
        });
        // the wish-list tool is bought by the 30 days: until then listAnchorWish answers
        // F_NOT_TO_STANDARD (the app offers to buy it), and buying takes the diamonds or answers F_BALANCE
        api.signed("/anchor/wish/listAnchorWish", c -> c.user.wishToolUntil > System.currentTimeMillis() ? Reply.ok(wishes(c.user))
                : Reply.fail("F_NOT_TO_STANDARD", "心愿单需开通后使用，开通需" + state.config.wishToolPrice + "钻石（30天），确定开通吗？"));
        api.signed("/anchor/wish/buy/wish", c -> {
            int price = state.config.wishToolPrice;
            if (c.user.diamonds < price) return Reply.fail("F_BALANCE", "余额不足，请充值");
            c.user.diamonds -= price;
            c.user.richValue += price;
            c.user.richLevel = MeArea.level(c.user.richValue);
            long now = System.currentTimeMillis();
            c.user.wishToolUntil = Math.max(now, c.user.wishToolUntil) + 30L * 24 * 3600 * 1000;
            return Reply.ok(wishes(c.user), "心愿单已开通");
        });
        api.signed("/anchor/wish/get/wish/list", c -> {
            State.User a = state.user(c.num("tid") != 0 ? c.num("tid") : c.uid());
            return a == null ? Reply.fail("F_NOT_EXIST", "用户不存在") : Reply.ok(wishes(a));
        });
        api.signed("/anchor/wish/push/entrance", c -> Reply.ok(wishEntrance(state, state.user(c.num("tid")), c.baseUrl)));
        api.raw("/h5/live/host-to-challenge.html", this::wishPage);
        api.signed("/g/check/WishGift", c -> {
            State.User a = state.user(c.num("tid"));
            int type = 0;
            if (a != null && a.wishOpen) for (State.Wish w : a.wishes) if (w.gid == c.num("gid") && received(a, w) < w.amount) type = 1;
            JsonObject o = new JsonObject();
            o.addProperty("gid", c.num("gid"));
            o.addProperty("type", type);
            return Reply.ok(o);
        });
    }

    /** LiveWishWindow {wishList, ico, url}: the wish entry of a with its progress; null while a shows none. */
    static JsonObject wishEntrance(State state, State.User a, String baseUrl) {
        if (a == null || !a.wishOpen || a.wishes.isEmpty()) return null;
        JsonArray lines = new JsonArray();
        for (State.Wish w : a.wishes) {
            State.Gift g = state.gifts.get(w.gid);
            if (g != null) lines.add(g.name + " " + Math.min(w.amount, received(a, w)) + "/" + w.amount);
        }
        JsonObject o = new JsonObject();
        o.add("wishList", lines);
        o.addProperty("ico", "");
        o.addProperty("url", "popolive://floatview?floatviewType=wish&url=" + encode(baseUrl + "/h5/live/host-to-challenge.html?tid=" + a.uid));
        return o;
    }

    /** The guard page of anchor as GuardListDialog hands it to PageRouter: a popolive webview link. */
    private static String pageLink(Call c, long anchor) {
        return "popolive://webview?url=" + encode(c.baseUrl + "/h5/guard.html?tid=" + anchor);
    }

    private static String encode(String url) {
        try {
            return java.net.URLEncoder.encode(url, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * GET /h5/live/host-to-challenge.html?tid=&uid= (the wish page the rooms open): the wishes of
     * tid (the caller's own without one) with their progress; a viewer's each links to the gift
     * panel at that gift (popolive://gift), where sending it helps the wish.
     */
    private void wishPage(com.sun.net.httpserver.HttpExchange ex, String rest) throws java.io.IOException {
        Map<String, String> q = query(ex);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>心愿单</title></head><body>");
        synchronized (state) {
            State.User a = state.user(Long.parseLong(q.getOrDefault("tid", q.getOrDefault("uid", "0"))));
            if (a == null) {
                html.append("<p>主播不存在</p>");
            } else {
                html.append("<h3>").append(a.name).append("的心愿单</h3><ul>");
                for (State.Wish w : a.wishes) {
                    State.Gift g = state.gifts.get(w.gid);
                    if (g == null) continue;
                    String line = g.name + " " + Math.min(w.amount, received(a, w)) + "/" + w.amount;
                    html.append("<li>").append(String.valueOf(a.uid).equals(q.get("uid")) ? line
                            : "<a href=\"popolive://gift?gid=" + g.gid + "&type=" + g.tabType + "&uid=" + a.uid + "\">" + line + " 助力</a>").append("</li>");
                }
                html.append("</ul>");
            }
        }
        html.append("<p><a href=\"popolive://close\">关闭</a></p></body></html>");
        Api.send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * GET /h5/guard.html?tid=&uid=&token= (WebViewActivity adds the session): the guard types with
     * their prices, each a link to /h5/guard/buy, which buys it as /guard/info/buy/guard does and
     * tells the result.
     */
    private void page(com.sun.net.httpserver.HttpExchange ex, String rest) throws java.io.IOException {
        Map<String, String> q = query(ex);
        JsonObject env = new JsonObject();
        env.addProperty("uid", q.getOrDefault("uid", ""));
        env.addProperty("token", q.getOrDefault("token", ""));
        JsonObject params = new JsonObject();
        params.addProperty("anchorUuid", q.getOrDefault("tid", "0"));
        params.addProperty("guardCode", q.getOrDefault("guardCode", "0"));
        params.addProperty("saleId", 1);
        env.add("params", params);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>守护</title></head><body>");
        synchronized (state) {
            State.User me = state.session(env);
            State.User anchor = state.user(params.get("anchorUuid").getAsLong());
            if (me == null) {
                html.append("<p>请先登录</p>");
            } else if (anchor == null) {
                html.append("<p>主播不存在</p>");
            } else if (".html".equals(rest)) {
                html.append("<h3>守护 ").append(anchor.name).append("</h3><ul>");
                for (Map.Entry<Integer, String> e : state.config.guardNames.entrySet()) {
                    html.append("<li><a href=\"/h5/guard/buy?tid=").append(anchor.uid).append("&guardCode=").append(e.getKey())
                            .append("&uid=").append(me.uid).append("&token=").append(q.get("token")).append("\">")
                            .append(e.getValue()).append(" ").append(state.config.guardPrices.get(e.getKey())).append("钻石/30天</a></li>");
                }
                html.append("</ul><p>余额 ").append(me.diamonds).append(" 钻石</p>");
            } else if ("/buy".equals(rest)) {
                Reply r = buy(new Call("/guard/info/buy/guard", env, me, ""));
                html.append("<p>").append("S_OK".equals(r.code) ? "开通成功" : r.message).append("</p>");
                if ("F_BALANCE".equals(r.code)) html.append("<p><a href=\"popolive://charge\">去充值</a></p>");
            } else {
                Api.send(ex, 404, "text/plain", new byte[0]);
                return;
            }
        }
        html.append("<p><a href=\"popolive://close\">关闭</a></p></body></html>");
        Api.send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static Reply url(Call c, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("url", c.baseUrl + path);
        return Reply.ok(o);
    }

    /** {anchorUuid, userUuid, guardCode: type, saleId: months}. */
    private Reply buy(Call c) {
        State.User anchor = state.user(c.num("anchorUuid"));
        if (anchor == null || anchor.deactivated) return Reply.fail("F_NOT_EXIST", "主播不存在");
        if (anchor.uid == c.uid()) return Reply.fail("F_ILLEGAL_PARAMS", "不能守护自己");
        int type = (int) c.num("guardCode");
        Integer price = state.config.guardPrices.get(type);
        if (price == null) return Reply.badParams("guardCode");
        int months = Math.max(1, (int) c.num("saleId"));
        long cost = (long) price * months;
        if (c.user.diamonds < cost) return Reply.fail("F_BALANCE", "余额不足，请充值");
        boolean first = state.guardsOf(anchor.uid).isEmpty();
        c.user.diamonds -= cost;
        c.user.richValue += cost;
        c.user.richLevel = MeArea.level(c.user.richValue);
        anchor.earn(cost, c.user.name + "开通" + state.config.guardNames.get(type));
        anchor.glamourValue += cost;
        anchor.glamourLevel = MeArea.level(anchor.glamourValue);
        long now = System.currentTimeMillis();
        State.Guard g = c.user.guarding.get(anchor.uid);
        if (g == null || g.until <= now) {
            g = new State.Guard();
            g.uid = c.uid();
            g.anchor = anchor.uid;
            g.until = now;
            c.user.guarding.put(anchor.uid, g);
        }
        g.type = Math.max(g.type, type);
        g.until += months * 30 * DAY;
        g.spent += cost;
        if (state.liveOf(anchor.uid) != null) {
            // the live's guard seat (the top bar's guard entry): its first guard, then each change
            State.User top = state.user(state.guardsOf(anchor.uid).get(0).uid);
            JsonObject seat = new JsonObject();
            seat.addProperty("uuid", top.uid);
            seat.addProperty("avatarUrl", top.head);
            seat.addProperty("avatarFrameUrl", "");
            seat.addProperty("h5Url", pageLink(c, anchor.uid));
            toLive(anchor.uid, first ? "LIVE_GUARD_SEAT" : "LIVE_GUARD_SEAT_UPDATE", c.user, seat);
        }
        return Reply.ok(Shapes.account(c.user));
    }

    /** GuardListInfo {myGuardList: [{uuid, nickname, avatar, guardIcon, guardedDay, validDay, renewUrl}], h5url}. */
    private JsonObject guardList(Call c, List<State.Guard> guards, boolean anchors) {
        JsonArray a = new JsonArray();
        long now = System.currentTimeMillis();
        for (State.Guard g : guards) {
            State.User u = state.user(anchors ? g.anchor : g.uid);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("uuid", u.uid);
            o.addProperty("nickname", u.name);
            o.addProperty("avatar", u.head);
            o.addProperty("guardIcon", "");
            o.addProperty("guardedDay", String.valueOf((now - g.since) / DAY + 1));
            o.addProperty("validDay", (g.until - now + DAY - 1) / DAY);
            o.addProperty("renewUrl", c.baseUrl + "/h5/guard.html?tid=" + g.anchor);
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("myGuardList", a);
        o.addProperty("h5url", c.baseUrl + "/h5/guard.html");
        return o;
    }

    private static List<Long> longs(JsonElement e) {
        List<Long> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsLong());
        return out;
    }

    private static long received(State.User anchor, State.Wish w) {
        return anchor.giftsReceived.getOrDefault(w.gid, 0L) - w.base;
    }

    /** {addWishList: [{giftCode, amount, repayId}]}: replaces the list. */
    private Reply setWishes(Call c) {
        JsonElement e = c.raw("addWishList");
        if (e == null || !e.isJsonArray()) return Reply.badParams("addWishList");
        List<State.Wish> next = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) {
            JsonObject w = x.getAsJsonObject();
            State.Wish wish = new State.Wish();
            wish.gid = w.has("giftCode") ? w.get("giftCode").getAsLong() : 0;
            wish.amount = w.has("amount") ? w.get("amount").getAsInt() : 0;
            wish.repayId = w.has("repayId") ? w.get("repayId").getAsInt() : 0;
            if (!state.gifts.containsKey(wish.gid) || wish.amount <= 0) return Reply.badParams("giftCode");
            wish.base = c.user.giftsReceived.getOrDefault(wish.gid, 0L);
            next.add(wish);
        }
        c.user.wishes.clear();
        c.user.wishes.addAll(next);
        return Reply.ok(null);
    }

    /** WishListList / WishListSetList {list: [{giftName, giftUrl, amount, sendAmount, repayName}]}. */
    private JsonObject wishes(State.User a) {
        JsonArray list = new JsonArray();
        for (State.Wish w : a.wishes) {
            State.Gift g = state.gifts.get(w.gid);
            if (g == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("giftName", g.name);
            o.addProperty("giftUrl", g.iconUrl);
            o.addProperty("amount", w.amount);
            o.addProperty("sendAmount", Math.min(w.amount, received(a, w)));
            o.addProperty("repayName", state.config.wishRepays.getOrDefault(w.repayId, ""));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }
}
