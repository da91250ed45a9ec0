// Stand-in for the app's own server (which can't be had here): what MainActivity asks as it opens.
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

/**
 * Hide config, barrage styles, home advertisements, preloaded live resources, the new-user red
 * packet, the daily sign-in, and the anchors recommended right after sign-up.
 */
public final class MainArea extends Area {
    private static final String[] HIDE_KEYS = {"intimateListVal", "intimateListEntrance", "intimateListRules",
            "liveContributeVal", "liveContributeEntrance", "liveContributeRules", "liveGuardEntrance", "liveGuardRules",
            "roomPopListEntrance", "roomContributeVal", "unionContributeInfoVal", "livePkSeats", "roomMikeCount", "liveGuardVal"};

    /** Operator: which values/entrances are hidden (HideConfigInfo); none by default. */
    public final List<String> hidden = new ArrayList<>();
    /** Operator: home advertisements (LiveAdvertisementInfo {type, imgType, imgUrl, url}); none by default. */
    public final List<JsonObject> advertisements = new ArrayList<>();

    @Override
    protected void register(Api api) {
        api.signed("/g/hide/config/get", this::hideConfig);
        api.signed("/pm/appStyles", this::appStyles);
        api.signed("/pm/indexAdvertisement", this::advertisements);
        api.signed("/l/pre/load/live/resource", this::preload);
        api.signed("/redpack/isReceive", this::redPacket);
        api.signed("/sign/do", this::sign);
        api.signed("/main/recommend/user/register", this::recommendAfterSignUp);
    }

    private Reply hideConfig(Call c) {
        JsonObject o = new JsonObject();
        for (String k : HIDE_KEYS) o.addProperty(k, hidden.contains(k));
        return Reply.ok(o);
    }

    private Reply appStyles(Call c) {
        JsonObject o = new JsonObject();
        o.add("bulletinStyles", new JsonArray());
        o.add("danmakuStyles", new JsonArray());
        o.add("slideStyles", new JsonArray());
        return Reply.ok(o);
    }

    private Reply advertisements(Call c) {
        JsonArray a = new JsonArray();
        advertisements.forEach(a::add);
        return Reply.ok(a);
    }

    private Reply preload(Call c) {
        JsonObject o = new JsonObject();
        o.add("cuteFaceResourceList", new JsonArray());
        o.add("liveBackgroundResourceList", new JsonArray());
        return Reply.ok(o);
    }

    /** status 1 while the user still has the new-user red packet to open (handed out once). */
    private Reply redPacket(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("status", c.user.newUserRedPacket ? 1 : 0);
        o.addProperty("name", c.user.name);
        o.addProperty("head", c.user.head);
        c.user.newUserRedPacket = false;
        return Reply.ok(o);
    }

    /** Once a day; consecutive days count up. */
    private Reply sign(Call c) {
        long today = System.currentTimeMillis() / 86_400_000L;
        if (c.user.lastSignDay == today) return Reply.fail("F_DUPLICATE", "今天已经签到过了");
        c.user.signDays = c.user.lastSignDay == today - 1 ? c.user.signDays + 1 : 1;
        c.user.lastSignDay = today;
        int reward = reward(c.user.signDays);
        c.user.diamonds += reward;
        JsonObject o = new JsonObject();
        o.addProperty("type", 1);
        o.addProperty("name", "连续签到" + c.user.signDays + "天，获得" + reward + "钻石");
        o.addProperty("targetValue", Integer.toString(reward));
        o.addProperty("targetId", c.user.signDays);
        o.addProperty("imgUrl", "");
        o.addProperty("url", "");
        return Reply.ok(o);
    }

    private static int reward(int day) {
        return 10 * Math.min(day, 7);
    }

    /** SignWindow's data (SignListInfo) while today is still to sign: a week of the streak, its days signed (finishFlag 1), today's to sign (2), the rest to come (0). */
    static JsonObject signList(State.User u) {
        long today = System.currentTimeMillis() / 86_400_000L;
        int streak = u.lastSignDay == today - 1 ? u.signDays : 0;
        JsonArray days = new JsonArray();
        for (int day = Math.max(1, streak - 5); days.size() < 7; day++) {
            JsonObject d = new JsonObject();
            d.addProperty("id", day);
            d.addProperty("name", "第" + day + "天");
            d.addProperty("description", reward(day) + "钻石");
            d.addProperty("count", Integer.toString(reward(day)));
            d.addProperty("rewardType", "DIAMOND");
            d.addProperty("icon", "");
            d.addProperty("finishFlag", day <= streak ? 1 : day == streak + 1 ? 2 : 0);
            days.add(d);
        }
        JsonObject o = new JsonObject();
        o.addProperty("avatar", u.head);
        o.addProperty("name", "每日签到");
        o.addProperty("content", "今天签到可得" + reward(streak + 1) + "钻石");
        o.addProperty("lid", 0);
        o.addProperty("liveUuid", 0);
        o.add("userSignTaskList", days);
        return o;
    }

    /** Anchors the new user does not follow yet, most-followed first, paged by {offset, limit}. */
    private Reply recommendAfterSignUp(Call c) {
        List<State.User> anchors = new ArrayList<>();
        for (State.User u : state.users.values()) {
            if ("anchor".equals(u.role) && u.uid != c.user.uid && !u.deactivated && !c.user.follows.contains(u.uid)) anchors.add(u);
        }
        anchors.sort((a, b) -> Long.compare(fans(b), fans(a)));
        int offset = Math.max(0, c.num("offset", 0));
        int limit = c.num("limit", 9);
        if (limit <= 0) limit = 9;
        JsonArray out = new JsonArray();
        for (int i = offset; i < anchors.size() && i < offset + limit; i++) out.add(Shapes.anchor(anchors.get(i), c.user));
        return Reply.ok(out);
    }

    private long fans(State.User u) {
        long n = 0;
        for (State.User other : state.users.values()) if (other.follows.contains(u.uid)) n++;
        return n;
    }
}
