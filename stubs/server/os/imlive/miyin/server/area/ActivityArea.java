// Stand-in for the app's own server (which can't be had here): live-room tasks, posts and activities.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;
import os.imlive.miyin.server.im.ImBroker;

/**
 * Daily live tasks (config.liveTasks, counted by the share / post / gift calls, reward claimed once a
 * day), the "wonderful dynamics" wall, the anchor's beauty rank from glamour, recommendations from
 * who is on air, a live's blind-box task (its givers and helpers each get a box to open once the live
 * has received config.blindBoxTarget diamonds), and the activity calls that have nothing until an
 * operator sets one up (weekly star, charge activities, festival styles, guilds); a live's function
 * row (gift panel, toolbox) and the toolbox pages of a live, a voice room and a union room.
 */
public final class ActivityArea extends Area {
    @Override
    protected void register(Api api) {
        api.signed("/live/assignment", c -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, String> e : state.config.liveTaskNames.entrySet()) {
                int[] t = state.config.liveTaskTargets.get(e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("taskIcon", e.getKey());
                o.addProperty("name", e.getValue());
                o.addProperty("description", "奖励" + t[1] + "钻石");
                o.addProperty("gold", t[1]);
                o.addProperty("target", t[0]);
                o.addProperty("progress", (int) Math.min(t[0], c.user.today(TASK_KEYS[e.getKey()])));
                o.addProperty("state", taskState(c.user, e.getKey()));
                a.add(o);
            }
            return Reply.ok(a);
        });
        api.signed("/live/assignment/reward", c -> {
            int id = (int) c.num("assignmentId");
            int[] t = state.config.liveTaskTargets.get(id);
            if (t == null) return Reply.fail("F_NOT_EXIST", "任务不存在");
            int st = taskState(c.user, id);
            if (st == 2) return Reply.fail("F_DUPLICATE", "今天已领取过了");
            if (st == 0) return Reply.fail("F_NOT_FINISH", "任务还没完成");
            c.user.bump("claimed:" + id, 1);
            c.user.diamonds += t[1];
            return Reply.ok(null, "领取成功，获得" + t[1] + "钻石");
        });
        api.signed("/dynamic/submit", c -> {
            String content = c.str("content").trim();
            if (content.isEmpty() && c.str("imgUrl").isEmpty()) return Reply.badParams("content");
            JsonObject d = new JsonObject();
            d.addProperty("id", state.nextId());
            d.addProperty("uid", c.uid());
            d.addProperty("content", content);
            d.addProperty("imgUrl", c.str("imgUrl"));
            d.addProperty("publishType", c.str("imgUrl").isEmpty() ? 1 : 2);
            d.addProperty("createTime", System.currentTimeMillis());
            state.dynamics.add(d);
            c.user.bump("dynamic", 1);
            return Reply.ok(null);
        });
        api.signed("/dynamic/list", c -> {
            List<JsonObject> all = new ArrayList<>(state.dynamics);
            java.util.Collections.reverse(all);
            JsonArray a = new JsonArray();
            for (JsonObject d : page(all, c, 20)) {
                State.User u = state.user(d.get("uid").getAsLong());
                if (u == null || u.deactivated) continue;
                JsonObject o = d.deepCopy();
                JsonObject yoyo = new JsonObject();
                yoyo.addProperty("uid", u.uid);
                yoyo.addProperty("name", u.name);
                yoyo.addProperty("head", u.head);
                yoyo.addProperty("gender", u.gender);
                yoyo.add("listLabel", new JsonArray());
                o.add("yoyoUser", yoyo);
                o.add("rewardRecordList", new JsonArray());
                a.add(o);
            }
            return Reply.ok(a);
        });
        api.signed("/beauty/getBeauty", this::beautyRank);
        api.signed("/main/recommend/user/index", c -> {
            State.Live best = null;
            for (State.Live l : state.onAir()) if (l.uid != c.uid() && (best == null || l.audience.size() > best.audience.size())) best = l;
            JsonObject o = new JsonObject();
            o.addProperty("tid", best == null ? 0 : best.uid);
            return Reply.ok(o);
        });
        api.signed("/main/recommend/user/register/jump", c -> GuardArea.url(c, ""));
        api.signed("/live/get/h5/url", c -> GuardArea.url(c, "/h5/" + c.str("h5Key") + ".html"));
        api.signed("/m/getRedEnvelopeLiveRoom", c -> {
            State.User a = state.user(c.num("tid"));
            State.Live l = a == null ? null : state.liveOf(a.uid);
            boolean packet = false;
            if (l != null) for (State.RedPacket r : state.redPackets.values()) if ("LIVE".equals(r.module) && r.unModuleId == a.uid && !r.empty()) packet = true;
            if (!packet) return Reply.fail("F_NOT_EXIST", "红包已经被抢完了");
            JsonObject o = new JsonObject();
            o.addProperty("text", a.name + " 的直播间正在发红包，快来抢");
            o.addProperty("button", "去抢红包");
            o.addProperty("msgType", 1);
            o.addProperty("url", c.str("url"));
            return Reply.ok(o);
        });
        // operator activities none of which is set up here
        api.signed("/activity/normal/getBags", c -> Reply.fail("F_NOT_EXIST", "该礼物不是盲盒"));
        api.signed("/audience/opend/blind/box", c -> {
            State.Gift g = openBox(c);
            if (g == null) return Reply.fail("F_NOT_EXIST", "盲盒不存在或已被打开");
            JsonObject o = new JsonObject();
            o.addProperty("giftName", g.name);
            o.addProperty("giftUrl", g.iconUrl);
            o.addProperty("value", "1");
            o.addProperty("url", "");
            return Reply.ok(o);
        });
        api.signed("/audience/mail/opend/blind/box", c -> {
            State.Gift g = openBox(c);
            if (g == null) return Reply.fail("F_NOT_EXIST", "盲盒不存在或已被打开");
            JsonObject o = new JsonObject();
            o.addProperty("text", "盲盒开出了 " + g.name + "，已放入背包");
            o.addProperty("button", "");
            o.addProperty("msgType", 0);
            o.addProperty("url", "");
            return Reply.ok(o);
        });
        api.signed("/tasks/assist/grab/box", this::assist);
        api.signed("/live/buy/cute/face", c -> Reply.fail("F_NOT_EXIST", "道具不存在"));
        api.signed("/charge/activity/listBeauty", this::firstCharge);
        api.signed("/week/entrance", c -> Reply.ok(new JsonArray()));
        api.signed("/live/liveresource/list", c -> functionRow(state, c, "gift", "more"));
        // each entry's icon carries its word (礼物, 更多): stubs/server/h5/resource/<url>.png, from the working directory (the project's)
        api.raw("/h5/resource/", (ex, rest) -> Api.send(ex, 200, "image/png",
                Files.readAllBytes(Paths.get("stubs/server/h5/resource", rest.replaceAll("[^a-z_.]", "")))));
        api.raw("/h5/live/tools.html", (ex, rest) -> toolsPage(ex, TOOLS, (me, q) -> q.containsKey("tid") && !q.get("tid").equals(String.valueOf(me.uid)) ? 4 : TOOLS.length));
        api.raw("/h5/live/tools-voice.html", (ex, rest) -> toolsPage(ex, VOICE_TOOLS, (me, q) -> {
            for (State.Room r : state.rooms.values()) if (String.valueOf(r.unRoomId).equals(q.get("unRoomId")) && manages(r, me.uid)) return VOICE_TOOLS.length;
            return 5;
        }));
        api.raw("/h5/live/tools-union.html", (ex, rest) -> toolsPage(ex, UNION_TOOLS, (me, q) -> UNION_TOOLS.length));
        api.signed("/live/liveresource/list/v2", c -> Reply.ok(new JsonArray()));
        api.signed("/live/chat/quickPhrase", c -> Reply.ok(new JsonArray()));
        api.signed("/m/appStyles/get", c -> Reply.ok(null));
        api.signed("/pr/levelRelation/detail", c -> Reply.fail("F_NOT_EXIST", "关系不存在"));
        api.signed("/live/guild/livingAnchors", c -> {
            JsonObject o = new JsonObject();
            o.add("anchorList", new JsonArray());
            o.addProperty("guildName", "");
            return Reply.ok(o);
        });
        api.signed("/main/recommend/living/guildAnchors", c -> {
            JsonObject o = new JsonObject();
            o.add("anchorList", new JsonArray());
            o.add("liveList", new JsonArray());
            return Reply.ok(o);
        });
        // the CDN relays of the RTC vendor: nothing to relay to here
        api.signed("/live/agoraCdn/add", c -> Reply.ok(null));
        api.signed("/live/agoraCdn/delete", c -> Reply.ok(null));
        api.signed("/live/voice/agoraCdn/add", c -> Reply.ok(null));
        api.signed("/l/push/live/background", c -> Reply.ok(null));
    }

    /** The words of the function row's entries (their images, stubs/server/h5/resource/<url>.png, carry them). */
    private static final Map<String, String> WORDS = Map.of("gift", "礼物", "more", "更多", "task", "任务", "floatview", "心愿单");

    /**
     * A live's or room's function row (LiveResourceInfo): these entries, the gift panel only while there are
     * gifts to send, each with its icon.
     */
    static Reply functionRow(State state, Call c, String... urls) {
        JsonArray a = new JsonArray();
        for (String url : urls) {
            if ("gift".equals(url) && state.gifts.isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", a.size() + 1);
            o.addProperty("name", WORDS.get(url));
            o.addProperty("url", url);
            o.addProperty("imgUrl", c.baseUrl + "/h5/resource/" + url + ".png");
            o.addProperty("sequence", a.size() + 1);
            o.addProperty("status", 1);
            o.addProperty("userType", (int) c.num("userType"));
            a.add(o);
        }
        return Reply.ok(a);
    }

    /** The toolbox's tools (tooltype, name) as AnchorUserMoreWebLayout.handlePageRouterClick takes them; a viewer's first four. */
    private static final String[][] TOOLS = {{"live_share", "分享"}, {"mike", "连麦"}, {"largefont", "大字体"}, {"consumption_limit", "消费提醒"},
            {"wish_list", "心愿单"}, {"beauty", "美颜"}, {"task", "任务"}, {"roomfight", "房间战"}, {"flashlamp", "闪光灯"}, {"flip", "翻转镜头"},
            {"image", "镜像"}, {"livepicture", "直播背景"}, {"carconfig", "座驾"}, {"net", "网络"}, {"myotee", "萌颜"}};
    /** A voice room's (the listener's first five; its owner's and admins' all) and a union room's, as their MoreOnClickListener take them. */
    private static final String[][] VOICE_TOOLS = {{"live_share", "分享"}, {"largefont", "大字体"}, {"consumption_limit", "消费提醒"}, {"task", "任务"},
            {"carconfig", "座驾"}, {"wish_list", "心愿单"}, {"roomfight", "房间战"}};
    private static final String[][] UNION_TOOLS = {{"live_share", "分享"}, {"largefont", "大字体"}, {"consumption_limit", "消费提醒"}, {"task", "任务"},
            {"carconfig", "座驾"}};

    /**
     * GET /h5/live/tools.html?uid=&token=[&tid=] (the toolbox a live loads; a voice room's tools-voice.html with
     * its unRoomId, a union room's tools-union.html): one popolive://livetool link per tool the caller's part
     * shows (a live's anchor all, a viewer, with the anchor as tid, the first four), those with a state carrying
     * it (the mount shown or not, the flash and camera as a live starts; the app tells changes through
     * getToolState), and a close link.
     */
    private void toolsPage(com.sun.net.httpserver.HttpExchange ex, String[][] tools,
                           java.util.function.BiFunction<State.User, Map<String, String>, Integer> shown) throws java.io.IOException {
        Map<String, String> q = query(ex);
        JsonObject env = new JsonObject();
        env.addProperty("uid", q.getOrDefault("uid", ""));
        env.addProperty("token", q.getOrDefault("token", ""));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>更多</title><script>function getToolState(t,s){"
                + "var a=document.getElementById(t);if(a)a.href='popolive://livetool?tooltype='+t+'&state='+s;}</script></head><body>");
        synchronized (state) {
            State.User me = state.session(env);
            if (me == null) {
                html.append("<p>请先登录</p>");
            } else {
                html.append("<ul>");
                for (int i = 0, n = shown.apply(me, q); i < n; i++) {
                    String type = tools[i][0];
                    String link = "popolive://livetool?tooltype=" + type;
                    if ("carconfig".equals(type)) link += "&state=" + (me.showCar ? 1 : 0);
                    else if ("flashlamp".equals(type) || "flip".equals(type)) link += "&state=0";
                    html.append("<li><a id=\"").append(type).append("\" href=\"").append(link).append("\">").append(tools[i][1]).append("</a></li>");
                }
                html.append("</ul>");
            }
        }
        html.append("<p><a href=\"popolive://closetool\">关闭</a></p></body></html>");
        Api.send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** the daily counter each task reads, by task id */
    private static final String[] TASK_KEYS = {"", "share", "dynamic", "gift"};

    /** 0 running, 1 done (reward waiting), 2 reward taken today */
    private int taskState(State.User u, int id) {
        if (u.today("claimed:" + id) > 0) return 2;
        int[] t = state.config.liveTaskTargets.get(id);
        return id < TASK_KEYS.length && u.today(TASK_KEYS[id]) >= t[0] ? 1 : 0;
    }

    /** PlumFlowerRankModel of tid: glamour, its rank among all users and the gap to the one above. */
    private Reply beautyRank(Call c) {
        State.User a = state.user(c.num("tid") != 0 ? c.num("tid") : c.uid());
        if (a == null) return Reply.fail("F_NOT_EXIST", "用户不存在");
        int rank = 1;
        long above = Long.MAX_VALUE;
        for (State.User u : state.users.values()) {
            if (u.uid == a.uid || u.deactivated || u.glamourValue <= a.glamourValue) continue;
            rank++;
            above = Math.min(above, u.glamourValue);
        }
        long minutes = 0;
        for (State.Live l : state.lives.values()) {
            if (l.uid == a.uid && l.startTime > 0) minutes += ((l.on ? System.currentTimeMillis() : l.stopTime) - l.startTime) / 60000;
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", a.uid);
        o.addProperty("uuid", a.uid);
        o.addProperty("shortId", a.shortId);
        o.addProperty("name", a.name);
        o.addProperty("head", a.head);
        o.addProperty("beautyId", 0);
        o.addProperty("beautyName", "");
        o.addProperty("turnover", a.glamourValue);
        o.addProperty("nextLevel", MeArea.need(a.glamourValue) - a.glamourValue);
        o.addProperty("ranking", rank);
        o.addProperty("nextRanking", above == Long.MAX_VALUE ? 0 : above - a.glamourValue);
        o.addProperty("liveDuration", minutes);
        o.addProperty("week", 0);
        o.addProperty("isLive", state.liveOf(a.uid) != null ? 1 : 0);
        o.addProperty("awarded", 0);
        o.addProperty("count", state.users.size());
        return Reply.ok(o);
    }

    /**
     * A gift of giver in live: the giver takes part in the live's blind-box task; once the live's
     * diamonds reach config.blindBoxTarget the task is done, the live is told
     * (LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN) and each one taking part gets a box to open
     * (LIVE_ANCHOR_TASK_BLIND_BOX, viewType 2: opened in the live, on their chat topic).
     */
    static void blindBoxTask(State state, ImBroker im, State.Live live, State.User giver) {
        if (live.blindBoxDone) return;
        join(state, live, giver.uid);
        if (live.diamonds < state.config.blindBoxTarget) return;
        live.blindBoxDone = true;
        State.User anchor = state.user(live.uid);
        JsonObject bulletin = new JsonObject();
        bulletin.add("user", Shapes.imUser(anchor));
        bulletin.addProperty("text", anchor.name + " 完成了盲盒任务，参与的观众获得盲盒");
        toLive(state, im, live.uid, "LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN", null, bulletin);
        List<State.Gift> prizes = new ArrayList<>(state.gifts.values());
        prizes.sort((a, b) -> a.price - b.price);
        for (State.BlindBox b : state.blindBoxes.values()) {
            if (b.lid != live.lid || b.ready) continue;
            b.ready = true;
            b.gid = prizes.get(state.nextInt((prizes.size() + 1) / 2)).gid;
            JsonObject p = new JsonObject();
            p.addProperty("viewType", 2);
            p.addProperty("taskId", live.lid);
            p.addProperty("joinId", b.joinId);
            p.addProperty("text", "恭喜你获得一个盲盒，快打开看看吧");
            p.addProperty("value", String.valueOf(live.diamonds));
            p.addProperty("url", "");
            p.addProperty("anchorId", anchor.uid);
            p.addProperty("anchorName", anchor.name);
            p.addProperty("anchorUrl", anchor.head);
            im.publish("popo/chat/recv/" + b.uid, "CHAT", Shapes.wrapper(state, "LIVE_ANCHOR_TASK_BLIND_BOX", anchor, p));
        }
    }

    private static State.BlindBox join(State state, State.Live live, long uid) {
        for (State.BlindBox b : state.blindBoxes.values()) if (b.lid == live.lid && b.uid == uid) return b;
        State.BlindBox b = new State.BlindBox();
        b.joinId = state.nextId();
        b.uid = uid;
        b.anchor = live.uid;
        b.lid = live.lid;
        state.blindBoxes.put(b.joinId, b);
        return b;
    }

    /** OpenBlindBoxParam {joinId, liveUuid}: the caller's ready box, opened once; its gift goes to the backpack. */
    private State.Gift openBox(Call c) {
        State.BlindBox b = state.blindBoxes.get(c.num("joinId"));
        if (b == null || b.uid != c.uid() || !b.ready || b.opened || (c.num("liveUuid") != 0 && c.num("liveUuid") != b.anchor)) return null;
        b.opened = true;
        c.user.bag.merge(b.gid, 1L, Long::sum);
        return state.gifts.get(b.gid);
    }

    /**
     * HelpBlindBoxParam {liveUuid} (a message's popolive://assist link): the caller helps the
     * anchor's running blind-box task and so takes part in it, and is sent into the live.
     */
    private Reply assist(Call c) {
        State.Live live = state.liveOf(c.num("liveUuid"));
        if (live == null || live.blindBoxDone || live.uid == c.uid()) return Reply.fail("F_NOT_EXIST", "没有可领取的宝箱");
        join(state, live, c.uid());
        JsonObject o = new JsonObject();
        o.addProperty("text", "已参与主播的盲盒任务，任务完成后即可开启盲盒");
        o.addProperty("button", "去直播间");
        o.addProperty("msgType", 0);
        o.addProperty("url", "popolive://live?tid=" + live.uid);
        return Reply.ok(o);
    }

    /** The new user's first-charge pack (6 yuan through either H5 way), offered until a charge of
     *  the user's is paid; BeautyListInfo {id, title, content, url, activityPrice (fen), status,
     *  aliCode, wxCode}, the codes being catalog codes /user/charge takes. */
    private Reply firstCharge(Call c) {
        JsonArray list = new JsonArray();
        for (State.ChargeOrder o : state.orders.values()) if (o.uid == c.uid() && o.paid) return Reply.ok(list);
        int price = state.config.chargePrices[1];
        JsonObject o = new JsonObject();
        o.addProperty("id", 1);
        o.addProperty("title", "首充" + price + "元，得" + (long) price * state.config.diamondsPerYuan + "钻石");
        o.addProperty("content", "新人首充礼包");
        o.addProperty("url", c.baseUrl + "/files/first-charge.png");
        o.addProperty("activityPrice", price * 100L);
        o.addProperty("status", 0);
        o.addProperty("aliCode", "ALIPAYH5_MY_" + price);
        o.addProperty("wxCode", "WEIXINH5_MY_" + price);
        list.add(o);
        return Reply.ok(list);
    }
}
