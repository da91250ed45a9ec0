// Stand-in for the app's own server (which can't be had here): follows, fans and the black list.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;

/**
 * /relation/follow {onoff, tid[, lid]} (following from a live room tells the room: LIVE_FOLLOW),
 * /relation/black, the fans / follow / black lists (LiveUser {user, relation, live, bio}) and counts.
 */
public final class RelationArea extends Area {
    @Override
    protected void register(Api api) {
        api.signed("/relation/follow", this::follow);
        api.signed("/relation/follow/multi", this::followMulti);
        api.signed("/relation/black", this::black);
        api.signed("/relation/count", this::count);
        api.signed("/relation/list/fans", c -> list(c, fansOf(target(c))));
        api.signed("/relation/list/follow", c -> list(c, followsOf(target(c))));
        api.signed("/relation/list/black", c -> list(c, usersOf(c.user.blacks)));
        api.signed("/relation/listBlackUser", this::manageBlackList);
        api.signed("/relation/listAnchorFans", this::anchorFans);
    }

    private State.User target(Call c) {
        long tid = c.num("tid");
        State.User u = tid == 0 ? null : state.user(tid);
        return u == null ? c.user : u;
    }

    private List<State.User> fansOf(State.User u) {
        List<State.User> out = new ArrayList<>();
        for (State.User other : state.users.values()) if (!other.deactivated && other.follows.contains(u.uid)) out.add(other);
        return out;
    }

    private List<State.User> followsOf(State.User u) {
        return usersOf(u.follows);
    }

    private List<State.User> usersOf(Iterable<Long> ids) {
        List<State.User> out = new ArrayList<>();
        for (Long id : ids) {
            State.User u = state.user(id);
            if (u != null && !u.deactivated) out.add(u);
        }
        return out;
    }

    private Reply list(Call c, List<State.User> all) {
        JsonArray a = new JsonArray();
        for (State.User u : page(all, c, 20)) a.add(Shapes.anchorLive(state, u, c.user));
        return Reply.ok(a);
    }

    /** Follow or unfollow; a follow made inside a live tells the room and counts as a new fan there. */
    public Reply follow(Call c) {
        long tid = c.num("tid");
        State.User t = state.user(tid);
        if (t == null || t.deactivated) return Reply.fail("F_NOT_EXIST", "用户不存在");
        if (tid == c.user.uid) return Reply.fail("F_ILLEGAL_PARAMS", "不能关注自己");
        boolean on = bool(c.raw("onoff"));
        if (on) {
            if (t.blacks.contains(c.user.uid)) return Reply.fail("F_FORBIDDEN", "对方已将你拉黑");
            boolean added = c.user.follows.add(tid);
            c.user.blacks.remove(tid);
            State.Live live = state.liveOf(tid);
            if (added && live != null && (c.num("lid") == 0 || c.num("lid") == live.lid)) {
                live.newFans++;
                if (live.audience.contains(c.user.uid)) {
                    JsonObject p = new JsonObject();
                    p.add("user", Shapes.imUser(c.user));
                    p.addProperty("text", "关注了主播");
                    im.publish("popo/live/" + tid + "/bcast", "LIVE", Shapes.wrapper(state, "LIVE_FOLLOW", c.user, p));
                }
            }
        } else {
            c.user.follows.remove(tid);
        }
        return Reply.ok(null, on ? "关注成功" : "已取消关注");
    }

    private Reply followMulti(Call c) {
        JsonElement tids = c.raw("tids");
        int n = 0;
        if (tids != null && tids.isJsonArray()) {
            for (JsonElement e : tids.getAsJsonArray()) {
                State.User t = state.user(e.getAsLong());
                if (t != null && !t.deactivated && t.uid != c.user.uid && !t.blacks.contains(c.user.uid) && c.user.follows.add(t.uid)) n++;
            }
        }
        return Reply.ok(null, "关注了" + n + "人");
    }

    private Reply black(Call c) {
        long tid = c.num("tid");
        State.User t = state.user(tid);
        if (t == null) return Reply.fail("F_NOT_EXIST", "用户不存在");
        if (tid == c.user.uid) return Reply.fail("F_ILLEGAL_PARAMS", "不能拉黑自己");
        if (bool(c.raw("onoff"))) {
            c.user.blacks.add(tid);
            c.user.follows.remove(tid);
            t.follows.remove(c.user.uid);
        } else {
            c.user.blacks.remove(tid);
        }
        return Reply.ok(null);
    }

    private Reply count(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("fansCount", fansOf(c.user).size());
        o.addProperty("followCount", followsOf(c.user).size());
        o.addProperty("blackCount", c.user.blacks.size());
        return Reply.ok(o);
    }

    /** ManageMemberInfo rows: {uid, name, head, gender, shortId, ...}. */
    private Reply manageBlackList(Call c) {
        JsonArray a = new JsonArray();
        for (State.User u : page(usersOf(c.user.blacks), c, 20)) a.add(Shapes.manageMember(u));
        return Reply.ok(a);
    }

    /** The anchor's fans (CommonFollowFansInfo {uuid, nickname, avatarUrl, addSign: 1 already admin}),
     *  or the one fan whose uid is inputUuid. */
    private Reply anchorFans(Call c) {
        long only = c.num("inputUuid");
        JsonArray a = new JsonArray();
        List<State.User> fans = new ArrayList<>();
        for (State.User u : fansOf(c.user)) {
            if (only == 0 || u.uid == only || u.shortId == only) fans.add(u);
        }
        State.Live live = state.lastLiveOf(c.user.uid);
        for (State.User u : page(fans, c, 20)) {
            JsonObject o = new JsonObject();
            o.addProperty("uuid", u.uid);
            o.addProperty("nickname", u.name);
            o.addProperty("avatarUrl", u.head);
            o.addProperty("addSign", live != null && live.admins.contains(u.uid) ? 1 : 0);
            o.add("labelList", new JsonArray());
            a.add(o);
        }
        return Reply.ok(a);
    }

    static boolean bool(JsonElement e) {
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        String s = e.isJsonPrimitive() ? e.getAsString() : "";
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }
}
