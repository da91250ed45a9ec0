// Stand-in for the app's own server (which can't be had here): profiles.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;

/** /user/get {tid} (0: oneself) and /user/set {name, head, gender, birthday, bio, country, photoList}. */
public final class UserArea extends Area {
    @Override
    protected void register(Api api) {
        api.signed("/user/get", this::get);
        api.signed("/user/set", this::set);
    }

    /** A UserInfo: {userBase, userDetail, userPrivacy, relation, fansCount, followCount, balances, ...}. */
    public static JsonObject userInfo(State state, State.User u, State.User viewer) {
        boolean own = viewer != null && viewer.uid == u.uid;
        JsonObject o = new JsonObject();
        o.add("userBase", Shapes.userBase(u));
        o.add("userDetail", Shapes.detail(u));
        o.add("userPrivacy", Shapes.privacy(u, own));
        o.add("relation", Shapes.relation(viewer, u));
        long fans = 0;
        for (State.User other : state.users.values()) if (other.follows.contains(u.uid)) fans++;
        o.addProperty("fansCount", fans);
        o.addProperty("followCount", u.follows.size());
        o.addProperty("coinBalance", own ? u.coins : 0);
        o.addProperty("diamondBalance", own ? u.diamonds : 0);
        // the heads of the first three of the user's intimacy rank (/g/list/receive/rank/integral): who gave most
        JsonArray heads = new JsonArray();
        HallArea.givers(state, u, 0, Long.MAX_VALUE, new java.util.HashMap<>()).stream().limit(3).forEach(g -> heads.add(g.head));
        o.add("giftReceiveRankTop3Head", heads);
        o.addProperty("sayHi", false);
        o.addProperty("showCar", 0);
        // the live the user is on now: the chat's "follow into" entry
        State.Live live = state.liveOf(u.uid);
        if (live != null) o.add("subScribeLiveInfo", Shapes.live(state, live));
        return o;
    }

    private Reply get(Call c) {
        long tid = c.num("tid");
        State.User u = tid == 0 ? c.user : state.user(tid);
        if (u == null || u.deactivated) return Reply.fail("F_NOT_EXIST", "用户不存在");
        if (u.uid != c.user.uid) {
            if (u.blacks.contains(c.user.uid)) return Reply.fail("F_FORBIDDEN", "对方已将你拉黑");
            if (c.user.phone.isEmpty()) c.user.sceneUse.merge("USER_INFO", 1, Integer::sum);
        }
        return Reply.ok(userInfo(state, u, c.user));
    }

    private Reply set(Call c) {
        State.User u = c.user;
        if (c.params.has("name")) {
            String name = c.str("name").trim();
            if (name.isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "昵称不能为空");
            if (name.length() > 16) return Reply.fail("F_ILLEGAL_PARAMS", "昵称不能超过16个字");
            for (State.User other : state.users.values()) {
                if (other.uid != u.uid && name.equals(other.name)) return Reply.fail("F_DUPLICATE", "昵称已被使用");
            }
            u.name = name;
        }
        if (c.params.has("head") && !c.str("head").isEmpty()) u.head = c.str("head");
        if (c.params.has("gender") && !c.str("gender").isEmpty()) u.gender = c.str("gender");
        if (c.params.has("birthday") && c.num("birthday") != 0) u.birthday = c.num("birthday");
        if (c.params.has("bio")) u.bio = c.str("bio");
        if (c.params.has("country")) u.country = c.str("country");
        JsonElement photos = c.raw("photoList");
        if (photos != null && photos.isJsonArray()) {
            u.photos.clear();
            for (JsonElement e : photos.getAsJsonArray()) u.photos.add(e.getAsString());
        }
        return Reply.ok(userInfo(state, u, u), "保存成功");
    }
}
