// Stand-in for the app's own server (which can't be had here): one area of endpoints.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Reply;
import os.imlive.miyin.server.im.ImBroker;

/**
 * One class per area of the app's API. A later job adds its paths by writing (or growing) an area
 * and listing it in StandInServer.AREAS.
 */
public abstract class Area {
    protected State state;
    protected ImBroker im;

    public final void attach(Api api, State state, ImBroker im) {
        this.state = state;
        this.im = im;
        register(api);
    }

    protected abstract void register(Api api);

    /** A page's query string: name -> decoded value. */
    protected static java.util.Map<String, String> query(com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
        java.util.Map<String, String> q = new java.util.LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            int at = kv.indexOf('=');
            if (at > 0) q.put(kv.substring(0, at), java.net.URLDecoder.decode(kv.substring(at + 1), "UTF-8"));
        }
        return q;
    }

    /** One page of all by the call's {offset, limit} (limit 0 or absent: dfltLimit). */
    protected static <T> List<T> page(List<T> all, Call c, int dfltLimit) {
        int offset = Math.max(0, c.num("offset", 0));
        int limit = c.num("limit", dfltLimit);
        if (limit <= 0) limit = dfltLimit;
        List<T> out = new ArrayList<>();
        for (int i = offset; i < all.size() && i < offset + limit; i++) out.add(all.get(i));
        return out;
    }

    /** Live accounts other than the caller, oldest first. */
    protected List<State.User> others(Call c) {
        List<State.User> out = new ArrayList<>();
        for (State.User u : state.users.values()) if (!u.deactivated && u.uid != c.uid()) out.add(u);
        return out;
    }

    /** The int gender some rows carry: 1 male, 2 female, 0 unknown. */
    protected static int genderCode(String g) {
        if ("MALE".equalsIgnoreCase(g) || "1".equals(g) || "男".equals(g)) return 1;
        if ("FEMALE".equalsIgnoreCase(g) || "2".equals(g) || "女".equals(g)) return 2;
        return 0;
    }

    /** An IM message to an anchor alone (their live's ucast topic). */
    protected void toAnchor(long anchor, String type, State.User from, com.google.gson.JsonObject payload) {
        toViewer(anchor, anchor, type, from, payload);
    }

    /** An IM message to one user in anchor's live (the live's ucast topic for uid). */
    protected void toViewer(long anchor, long uid, String type, State.User from, com.google.gson.JsonObject payload) {
        com.google.gson.JsonObject w = os.imlive.miyin.server.Shapes.wrapper(state, type, from, payload);
        w.addProperty("liveUid", anchor);
        im.publish("popo/live/" + anchor + "/ucast/" + uid, "LIVE", w);
    }

    /** An IM message to everyone in anchor's live (its bcast topic). */
    protected void toLive(long anchor, String type, State.User from, com.google.gson.JsonObject payload) {
        toLive(state, im, anchor, type, from, payload);
    }

    static void toLive(State state, ImBroker im, long anchor, String type, State.User from, com.google.gson.JsonObject payload) {
        com.google.gson.JsonObject w = os.imlive.miyin.server.Shapes.wrapper(state, type, from, payload);
        w.addProperty("liveUid", anchor);
        im.publish("popo/live/" + anchor + "/bcast", "LIVE", w);
    }

    /** {text} payloads (LiveText, LiveVoiceInvite, ...). */
    protected static com.google.gson.JsonObject text(String text) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("text", text);
        return o;
    }

    // ---- what lives, voice rooms and union lives share (State.Place)

    /** The host, or one of the place's admins. */
    protected static boolean manages(State.Place p, long uid) {
        return p.host() == uid || p.admins.contains(uid);
    }

    /** The *_AUDIENCE payload {audienceList (the first 20), audienceCount}. */
    protected JsonObject audiencePayload(State.Place place) {
        JsonObject p = new JsonObject();
        JsonArray list = new JsonArray();
        int n = 0;
        for (Long id : place.audience) {
            State.User u = state.user(id);
            if (u != null && n++ < 20) list.add(Shapes.imUser(u));
        }
        p.add("audienceList", list);
        p.addProperty("audienceCount", place.audience.size());
        return p;
    }

    /** The entry's banners, the viewer's mute and the world-chat price. */
    protected void entryCommon(JsonObject o, State.Place place, long viewer) {
        o.add("bannerList", new JsonArray());
        o.add("webViewBannerList", new JsonArray());
        o.addProperty("forbidden", place.forbidden.contains(viewer));
        o.addProperty("chatWorldPrice", state.config.worldChatPrice);
        o.addProperty("chatWorldOriginalPrice", state.config.worldChatPrice);
        o.addProperty("chatWorldNum", 0);
    }

    /**
     * The card of u in place (null: in none) as the caller sees it: admin, muted, what the caller may do to u;
     * levelRelation: the card carries levelRelationNum.
     */
    protected JsonObject card(Call c, State.User u, State.Place place, boolean levelRelation) {
        boolean iManage = place != null && manages(place, c.uid());
        JsonObject o = new JsonObject();
        o.add("user", Shapes.userBase(u));
        o.add("detail", Shapes.detail(u));
        o.add("privacy", Shapes.privacy(u, u.uid == c.uid()));
        o.add("relation", Shapes.relation(c.user, u));
        // forbid / kick: what the caller may do to u (LiveUserInfo reads them as the viewer's
        // permissions): the host or an admin, on anyone but themself, the host and (for an admin) other admins
        boolean mayAct = iManage && u.uid != c.uid() && u.uid != place.host()
                && (c.uid() == place.host() || !place.admins.contains(u.uid));
        o.addProperty("forbidden", place != null && place.forbidden.contains(u.uid));
        o.addProperty("forbid", mayAct);
        o.addProperty("admin", place != null && place.admins.contains(u.uid));
        o.addProperty("kick", mayAct);
        o.addProperty("management", iManage && u.uid != c.uid() && u.uid != place.host());
        o.addProperty("viewMember", iManage);
        if (levelRelation) o.addProperty("levelRelationNum", 0);
        o.addProperty("followCount", u.follows.size());
        o.addProperty("fansCount", state.fansOf(u.uid));
        o.addProperty("giftReceiveCount", u.glamourValue);
        o.addProperty("giftSendCount", u.richValue);
        return o;
    }

    /** The {on, title, icon, text} a target of an admin / mute / kick in a live is told. */
    protected static JsonObject manageNotice(String what, boolean on) {
        JsonObject p = new JsonObject();
        p.addProperty("on", on);
        p.addProperty("title", "");
        p.addProperty("icon", "");
        p.addProperty("text", "admin".equals(what) ? (on ? "你已被设为管理员" : "你的管理员身份已被取消")
                : "forbid".equals(what) ? (on ? "你已被禁言" : "你已被解除禁言") : "你已被踢出直播间");
        return p;
    }

    /**
     * A paid barrage {body}: the price leaves the balance (F_BALANCE when short) and publish gets
     * the {user, text} payload. Null when paid and sent, else the refusal.
     */
    protected Reply worldChat(Call c, State.Place place, Consumer<JsonObject> publish) {
        if (place.forbidden.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "你已被禁言");
        String body = c.str("body").trim();
        if (body.isEmpty()) return Reply.badParams("body");
        int price = state.config.worldChatPrice;
        if (c.user.diamonds < price) return Reply.fail("F_BALANCE", "余额不足");
        c.user.diamonds -= price;
        c.user.richValue += price;
        JsonObject p = new JsonObject();
        p.add("user", Shapes.imUser(c.user));
        p.addProperty("text", body);
        p.add("payloadStyle", new JsonObject());
        publish.accept(p);
        return null;
    }

    /** {chatWorldNum, normalWorldPrice} after a paid barrage. */
    protected Reply worldChatSent() {
        JsonObject o = new JsonObject();
        o.addProperty("chatWorldNum", 0);
        o.addProperty("normalWorldPrice", state.config.worldChatPrice);
        return Reply.ok(o);
    }

    /**
     * {prefix}/{id}/bcast unsubscribed: the app leaves a room or live only so (IMService.exitRoom), and leave gets
     * the id and the user's uid under the state's lock.
     */
    protected void leaveOnUnsubscribe(ImBroker.Message m, BiConsumer<Long, Long> leave) {
        String[] parts = m.topic.split("/");
        if (parts.length != 4 || !"bcast".equals(parts[3])) return;
        synchronized (state) {
            State.ImLogin login = state.imLogins.get(m.username);
            if (login != null) leave.accept(Long.parseLong(parts[2]), login.uid);
        }
    }

    /**
     * {prefix}/{id}/ucast/{uid} subscribed by uid: join gets the id and the uid under the state's lock. The app may
     * subscribe after its entry has been broadcast, so what the entry sent is sent again on this topic.
     */
    protected void joinOnSubscribe(ImBroker.Message m, BiConsumer<Long, Long> join) {
        String[] parts = m.topic.split("/");
        if (parts.length != 5 || !"ucast".equals(parts[3])) return;
        synchronized (state) {
            State.ImLogin login = state.imLogins.get(m.username);
            if (login != null && Long.toString(login.uid).equals(parts[4])) join.accept(Long.parseLong(parts[2]), login.uid);
        }
    }

    /** Where a chat line goes once it is read. */
    protected interface ChatRelay<T> {
        void send(T place, State.User from, JsonObject body, JsonObject payload);
    }

    /**
     * {prefix}/{id}/pub/{uid} carrying a LiveSendBody {body, ...}: find gives the place of id where
     * from may speak (else null), relay gets the line as a {user, text} payload; what names it in the log.
     */
    protected <T> void relayChat(ImBroker.Message m, String what, BiFunction<Long, State.User, T> find, ChatRelay<T> relay) {
        String[] parts = m.topic.split("/");
        if (parts.length != 5 || !"pub".equals(parts[3])) return;
        synchronized (state) {
            try {
                long id = Long.parseLong(parts[2]);
                State.User from = state.user(Long.parseLong(parts[4]));
                T place = from == null ? null : find.apply(id, from);
                if (place == null) return;
                JsonElement e = JsonParser.parseString(m.payload);
                if (!e.isJsonObject() || !e.getAsJsonObject().has("body")) return;
                JsonObject body = e.getAsJsonObject();
                String text = body.get("body").getAsString();
                if (text.trim().isEmpty()) return;
                JsonObject p = new JsonObject();
                p.add("user", Shapes.imUser(from));
                p.addProperty("text", text);
                relay.send(place, from, body, p);
            } catch (RuntimeException ex) {
                Api.log(what + " chat dropped: " + ex);
            }
        }
    }
}
