// Stand-in for the app's own server (which can't be had here): the home hall, live lists, search, rankings.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;

/**
 * Lists are computed from who is on air now (State.lives), who follows whom, where users said they
 * are (/user/set/location), the voice rooms and the gift totals. Nothing is listed that isn't there.
 */
public final class HallArea extends Area {
    @Override
    protected void register(Api api) {
        api.signed("/m/list/hot/v2", this::hot);
        api.signed("/m/list/hot", this::hot);
        api.signed("/m/list/pk", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject pair : page(pkPairs(c), c, 20)) a.add(pair);
            return Reply.ok(a);
        });
        api.signed("/main/list/follow", this::followLives);
        api.signed("/main/recommend/user/attention", c -> recommend(c, false));
        api.signed("/main/recommend/user/liveoff", c -> recommend(c, true));
        api.signed("/main/recommend/living/anchors", this::recommendLiving);
        api.signed("/main/recommend/living/anchors/state", this::recommendState);
        api.signed("/main/distance", this::nearby);
        api.signed("/user/set/location", this::setLocation);
        api.signed("/main/search/user", this::searchAnchors);
        api.signed("/pms/search/user/v2", this::search);
        api.signed("/room/main/search/user", this::search);
        api.signed("/room/main/config", this::roomMainConfig);
        api.signed("/room/main/listByCat", this::roomsByCat);
        api.signed("/m/banner/list", this::dynamicBanners);
        api.signed("/gift/list/receive/rank", c -> rank(c, false));
        api.signed("/gift/list/send/rank", c -> rank(c, true));
        api.signed("/gift/list/receive/rank/jewel", this::intimacy);
        api.signed("/g/list/receive/rank/integral", this::intimacy);
        api.signed("/gift/list/turnover/rank", c -> rank(c, false));
        api.signed("/gift/list/luck/rank", c -> rank(c, true));
        api.signed("/gift/list/bag/rank", c -> rank(c, true));
    }

    /** On-air lives, busiest first; blocked users are left out both ways. */
    private List<State.Live> visibleLives(Call c) {
        List<State.Live> out = new ArrayList<>();
        for (State.Live l : state.onAir()) {
            State.User a = state.user(l.uid);
            if (a == null || c.user.blacks.contains(l.uid) || a.blacks.contains(c.user.uid)) continue;
            out.add(l);
        }
        out.sort(Comparator.comparingInt((State.Live l) -> l.audience.size()).reversed().thenComparingLong(l -> -l.diamonds));
        return out;
    }

    private JsonArray anchors(List<State.Live> lives, Call c) {
        JsonArray a = new JsonArray();
        for (State.Live l : lives) a.add(Shapes.anchorLive(state, state.user(l.uid), c.user));
        return a;
    }

    private JsonArray banners() {
        JsonArray a = new JsonArray();
        state.config.banners.forEach(a::add);
        return a;
    }

    /** LiveHotPK {liveInfo, targetLiveInfo}: the PKs in progress whose two lives are on air, newest first. */
    private List<JsonObject> pkPairs(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (State.Pk p : state.pks.values()) {
            if (!"PROCESSING".equals(p.state)) continue;
            State.User a = state.user(p.from), b = state.user(p.to);
            if (a == null || b == null || state.liveOf(a.uid) == null || state.liveOf(b.uid) == null) continue;
            if (a.blacks.contains(c.uid()) || b.blacks.contains(c.uid())) continue;
            JsonObject o = new JsonObject();
            o.add("liveInfo", Shapes.anchorLive(state, a, c.user));
            o.add("targetLiveInfo", Shapes.anchorLive(state, b, c.user));
            out.add(0, o);
        }
        return out;
    }

    /** LiveHotData: single lives (busiest first) then union lives (type 2); the first page carries the banners. */
    private Reply hot(Call c) {
        List<State.Live> all = visibleLives(c);
        JsonArray rows = anchors(all, c);
        for (State.UnionLive u : state.unionLives.values()) {
            State.User m = state.user(u.manager);
            if (!u.on || m == null || u.kicked.contains(c.uid())) continue;
            JsonObject a = Shapes.anchor(m, c.user);
            JsonObject live = new JsonObject();
            live.addProperty("lid", u.lid);
            live.addProperty("uid", u.manager);
            live.addProperty("title", u.title);
            live.addProperty("coverUrl", u.cover.isEmpty() ? m.head : u.cover);
            live.addProperty("rectangleCoverUrl", u.cover.isEmpty() ? m.head : u.cover);
            live.addProperty("audienceCount", u.audience.size());
            live.addProperty("onLive", true);
            live.addProperty("type", 2);
            live.addProperty("guildId", u.shortId);
            a.add("live", live);
            rows.add(a);
        }
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        JsonArray pageRows = new JsonArray();
        for (JsonElement e : page(list, c, 20)) pageRows.add(e);
        JsonObject o = new JsonObject();
        o.add("liveList", pageRows);
        boolean first = c.num("offset", 0) == 0;
        o.add("bannerList", first ? banners() : new JsonArray());
        // the PK module (its row leads to /m/list/pk): the first PK in progress, on the first page
        List<JsonObject> pks = pkPairs(c);
        if (first && !pks.isEmpty()) o.add("livePk", pks.get(0));
        o.add("topLiveList", new JsonArray());
        o.add("liveRecommendList", new JsonArray());
        o.add("luckyRedpackList", new JsonArray());
        o.add("anchorList", new JsonArray());
        o.addProperty("rankFlag", false);
        o.addProperty("rankUrl", "");
        return Reply.ok(o);
    }

    /** The followed anchors now on air. */
    private Reply followLives(Call c) {
        List<State.Live> all = new ArrayList<>();
        for (State.Live l : visibleLives(c)) if (c.user.follows.contains(l.uid)) all.add(l);
        return Reply.ok(anchors(page(all, c, 20), c));
    }

    /** Anchors the user does not follow: on-air first, then by fans; onAir: only those on air (a live's end card). */
    private Reply recommend(Call c, boolean onAir) {
        List<State.User> all = new ArrayList<>();
        for (State.User u : others(c)) {
            if (c.user.follows.contains(u.uid) || c.user.blacks.contains(u.uid) || u.blacks.contains(c.user.uid)) continue;
            if (state.liveOf(u.uid) != null || !onAir && "anchor".equals(u.role)) all.add(u);
        }
        all.sort(Comparator.comparing((State.User u) -> state.liveOf(u.uid) == null).thenComparingLong(u -> -state.fansOf(u.uid)));
        JsonArray a = new JsonArray();
        for (State.User u : page(all, c, 9)) a.add(Shapes.anchorLive(state, u, c.user));
        return Reply.ok(a);
    }

    private Reply recommendLiving(Call c) {
        long except = c.num("anchorId");
        List<State.Live> all = new ArrayList<>();
        for (State.Live l : visibleLives(c)) if (l.uid != except) all.add(l);
        JsonObject o = new JsonObject();
        o.add("liveList", anchors(page(all, c, 20), c));
        return Reply.ok(o);
    }

    private Reply recommendState(Call c) {
        long except = c.num("anchorId");
        int others = 0;
        for (State.Live l : visibleLives(c)) if (l.uid != except) others++;
        JsonObject o = new JsonObject();
        o.addProperty("recommendState", others > 0 ? 1 : 0);
        o.addProperty("guildState", 0);
        return Reply.ok(o);
    }

    private Reply setLocation(Call c) {
        if (!c.params.has("latitude") || !c.params.has("longitude")) return Reply.badParams("latitude/longitude");
        c.user.lat = c.params.get("latitude").getAsDouble();
        c.user.lng = c.params.get("longitude").getAsDouble();
        return Reply.ok(null);
    }

    /** Anchors on air who showed a location, nearest first (distance in metres). */
    private Reply nearby(Call c) {
        List<State.Live> all = new ArrayList<>();
        for (State.Live l : visibleLives(c)) {
            State.User u = state.user(l.uid);
            if (u.showLocation && (u.lat != 0 || u.lng != 0)) all.add(l);
        }
        all.sort(Comparator.comparingDouble(l -> metres(c.user, state.user(l.uid))));
        JsonArray a = new JsonArray();
        for (State.Live l : page(all, c, 20)) {
            State.User u = state.user(l.uid);
            JsonObject o = Shapes.anchorLive(state, u, c.user);
            o.addProperty("distance", (long) metres(c.user, u));
            a.add(o);
        }
        return Reply.ok(a);
    }

    private static double metres(State.User a, State.User b) {
        if ((a.lat == 0 && a.lng == 0) || (b.lat == 0 && b.lng == 0)) return Double.MAX_VALUE / 4;
        double r = 6371000, p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
        double dp = p2 - p1, dl = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    private boolean matches(State.User u, String kw) {
        return !kw.isEmpty() && (u.name.contains(kw) || Long.toString(u.shortId).equals(kw) || Long.toString(u.uid).equals(kw));
    }

    private Reply searchAnchors(Call c) {
        String kw = c.str("keyword").trim();
        List<State.User> found = new ArrayList<>();
        for (State.User u : others(c)) if (matches(u, kw) && !u.blacks.contains(c.user.uid)) found.add(u);
        JsonArray a = new JsonArray();
        for (State.User u : page(found, c, 20)) a.add(Shapes.anchorLive(state, u, c.user));
        return Reply.ok(a);
    }

    /** SearchUserRoom {userList, livingUsers, rooms} for a keyword (name, short id or room id). */
    private Reply search(Call c) {
        String kw = c.str("keyword").trim();
        if (kw.isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "请输入搜索内容");
        JsonArray users = new JsonArray(), living = new JsonArray(), rooms = new JsonArray();
        for (State.User u : others(c)) {
            if (!matches(u, kw) || u.blacks.contains(c.user.uid)) continue;
            JsonObject o = Shapes.anchorLive(state, u, c.user);
            users.add(o);
            if (o.has("live")) {
                JsonObject q = o.deepCopy();
                q.addProperty("itemType", 11); // SearchAdapter's live row (QueueMicRoom); 1 is its title row
                living.add(q);
            }
        }
        for (State.Room r : state.rooms.values()) {
            if (r.deleted) continue;
            if (r.name.contains(kw) || Long.toString(r.roomId).equals(kw) || Long.toString(r.unRoomId).equals(kw)) {
                rooms.add(Shapes.room(state, r, c.user));
            }
        }
        JsonObject o = new JsonObject();
        o.add("userList", users);
        o.add("livingUsers", living);
        o.add("rooms", rooms);
        return Reply.ok(o);
    }

    /** RoomMainConfig: the categories (0 = hot, all rooms) and banners. */
    private Reply roomMainConfig(Call c) {
        JsonArray cats = new JsonArray();
        JsonObject hot = new JsonObject();
        hot.addProperty("catId", 0);
        hot.addProperty("name", "热门");
        hot.addProperty("selected", true);
        cats.add(hot);
        for (Map.Entry<Integer, String> e : state.config.roomTags.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("catId", e.getKey());
            o.addProperty("name", e.getValue());
            o.addProperty("selected", false);
            cats.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("catList", cats);
        o.add("bannerList", banners());
        o.addProperty("roomRankFlag", false);
        o.addProperty("roomRankUrl", "");
        return Reply.ok(o);
    }

    /** Shown rooms of a category that someone is in, busiest first; an empty room is not listed. */
    private Reply roomsByCat(Call c) {
        long cat = c.num("catId");
        List<State.Room> all = new ArrayList<>();
        for (State.Room r : state.rooms.values()) {
            if (r.deleted || !r.indexShow || (cat != 0 && r.tagId != cat)) continue;
            if (r.audience.isEmpty() && r.seats[0].uid == 0) continue;
            all.add(r);
        }
        all.sort(Comparator.comparingInt((State.Room r) -> r.audience.size()).reversed().thenComparingLong(r -> -r.hot));
        JsonArray a = new JsonArray();
        for (State.Room r : page(all, c, 20)) a.add(Shapes.room(state, r, c.user));
        return Reply.ok(a);
    }

    /** DynamicBanner {app, imgUrl, module, osType, url} from the operator's banners. */
    private Reply dynamicBanners(Call c) {
        JsonArray a = new JsonArray();
        for (JsonObject b : state.config.banners) {
            JsonObject o = new JsonObject();
            o.addProperty("app", "miyin");
            o.addProperty("imgUrl", b.has("imgUrl") ? b.get("imgUrl").getAsString() : "");
            o.addProperty("url", b.has("url") ? b.get("url").getAsString() : "");
            o.addProperty("module", "square");
            o.addProperty("osType", 1);
            a.add(o);
        }
        return Reply.ok(a);
    }

    /** GiftRankInfo {list: [{user, live, count, relation}], self, selfIndex, count} by total diamonds
     *  sent (rich) or received (glamour); users with nothing are not ranked. */
    private Reply rank(Call c, boolean sent) {
        List<State.User> all = new ArrayList<>();
        for (State.User u : state.users.values()) if (!u.deactivated && (sent ? u.richValue : u.glamourValue) > 0) all.add(u);
        all.sort(Comparator.comparingLong((State.User u) -> sent ? u.richValue : u.glamourValue).reversed());
        JsonArray a = new JsonArray();
        for (State.User u : page(all, c, 50)) a.add(rankRow(u, sent, c.user));
        JsonObject o = new JsonObject();
        o.add("list", a);
        o.add("self", rankRow(c.user, sent, c.user));
        int idx = all.indexOf(c.user);
        if (idx >= 0) o.addProperty("selfIndex", idx + 1);
        o.addProperty("count", all.size());
        return Reply.ok(o);
    }

    /** GiftRankInfo of the users who gave tid (the caller without one) gifts in the period asked, by
     *  the diamonds they gave (the intimacy rank). */
    /** Who gave to in [since, until), the most first (closed accounts left out); given gets each one's sum. */
    static List<State.User> givers(State state, State.User to, long since, long until, Map<Long, Long> given) {
        for (long[] g : to.giftsFrom) if (g[2] >= since && g[2] < until) given.merge(g[0], g[1], Long::sum);
        List<State.User> all = new ArrayList<>();
        for (Long uid : given.keySet()) if (state.user(uid) != null && !state.user(uid).deactivated) all.add(state.user(uid));
        all.sort(Comparator.comparingLong((State.User u) -> given.get(u.uid)).reversed());
        return all;
    }

    private Reply intimacy(Call c) {
        State.User to = state.user(c.num("tid") != 0 ? c.num("tid") : c.uid());
        if (to == null) return Reply.fail("F_NOT_EXIST", "用户不存在");
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        long monday = today - (day.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 * 86_400_000L;
        day.set(java.util.Calendar.DAY_OF_MONTH, 1);
        String period = c.str("period");
        long since = "DAILY".equals(period) ? today : "WEEKLY".equals(period) ? monday
                : "LAST_WEEKLY".equals(period) ? monday - 7 * 86_400_000L : "MONTHLY".equals(period) ? day.getTimeInMillis() : 0;
        long until = "LAST_WEEKLY".equals(period) ? monday : Long.MAX_VALUE;
        Map<Long, Long> given = new java.util.LinkedHashMap<>();
        List<State.User> all = givers(state, to, since, until, given);
        JsonArray a = new JsonArray();
        for (State.User u : page(all, c, 50)) {
            JsonObject row = rankRow(u, true, c.user);
            row.addProperty("count", given.get(u.uid));
            a.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("list", a);
        JsonObject self = rankRow(c.user, true, c.user);
        self.addProperty("count", given.getOrDefault(c.uid(), 0L));
        o.add("self", self);
        int idx = all.indexOf(c.user);
        if (idx >= 0) o.addProperty("selfIndex", idx + 1);
        o.addProperty("count", all.size());
        return Reply.ok(o);
    }

    private JsonObject rankRow(State.User u, boolean sent, State.User viewer) {
        JsonObject o = new JsonObject();
        o.add("user", Shapes.userBase(u));
        o.add("relation", Shapes.relation(viewer, u));
        State.Live l = state.liveOf(u.uid);
        if (l != null) o.add("live", Shapes.live(state, l));
        o.addProperty("count", sent ? u.richValue : u.glamourValue);
        return o;
    }
}
