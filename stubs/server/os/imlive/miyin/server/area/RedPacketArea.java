// Stand-in for the app's own server (which can't be had here): red packets in lives and rooms.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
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
 * State.RedPacket: /lucky/redpack/* for the lucky packet of a live (by lid), /redPacket/* for the
 * packet of a module (LIVE / ROOM / ULIVE, unModuleId). Grabbing credits the diamonds once per
 * user; a packet not yet open, empty or expired refuses. A new packet is published to its place as
 * APP_REDPACK_TRIGGER. The share page and daily sign list too.
 */
public final class RedPacketArea extends Area {
    @Override
    protected void register(Api api) {
        state.onNewRedPacket = this::trigger;
        api.signed("/lucky/redpack/live", c -> {
            State.Live l = state.lives.get(c.num("lid"));
            State.RedPacket r = l == null ? null : current("LIVE", l.uid);
            return Reply.ok(r == null ? null : luckyInfo(r, c.uid()));
        });
        api.signed("/lucky/redpack/get", c -> {
            State.RedPacket r = state.redPackets.get(c.num("lrpId"));
            return r == null ? Reply.fail("F_NOT_EXIST", "红包不存在") : Reply.ok(luckyInfo(r, c.uid()));
        });
        api.signed("/lucky/redpack/grab", c -> {
            State.RedPacket r = state.redPackets.get(c.num("lrpId"));
            if (r == null) return Reply.fail("F_NOT_EXIST", "红包不存在");
            Reply refused = refuse(r);
            if (refused != null && !r.grabs.containsKey(c.uid())) return refused;
            long got = grab(r, c.user);
            JsonObject o = new JsonObject();
            o.addProperty("amount", got);
            o.addProperty("amountStr", got + "钻石");
            o.addProperty("status", got > 0 ? 2 : 3);
            return Reply.ok(o);
        });
        api.signed("/lucky/redpack/record", c -> {
            State.RedPacket r = state.redPackets.get(c.num("lrpId"));
            JsonArray a = new JsonArray();
            if (r != null) for (Map.Entry<Long, Long> e : r.grabs.entrySet()) {
                State.User u = state.user(e.getKey());
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("avatar", u.head);
                o.addProperty("nickname", u.name);
                o.addProperty("amountStr", e.getValue() + "钻石");
                a.add(o);
            }
            return Reply.ok(a);
        });
        api.signed("/redPacket/verify", c -> {
            List<State.RedPacket> open = live(c.str("module"), c.num("unModuleId"));
            if (open.isEmpty()) {
                // none yet: the state view's TYPE_NONE, which keeps it waiting for APP_REDPACK_TRIGGER
                JsonObject none = new JsonObject();
                none.addProperty("state", -1);
                none.addProperty("validRepackNum", 0);
                return Reply.ok(none);
            }
            State.RedPacket r = open.get(0);
            State.User sender = state.user(r.sender);
            long wait = waitSeconds(r);
            JsonObject o = new JsonObject();
            o.addProperty("redPackedId", r.id);
            o.addProperty("state", wait > 0 ? 0 : 1);
            o.addProperty("type", 2);
            o.addProperty("process", 1.0);
            o.addProperty("validRepackNum", open.size());
            o.addProperty("waitSeconds", wait);
            o.addProperty("headUrl", sender == null ? "" : sender.head);
            o.addProperty("popoUrl", "");
            return Reply.ok(o);
        });
        api.signed("/redPacket/detail", c -> {
            List<State.RedPacket> open = live(c.str("module"), c.num("unModuleId"));
            // the first one the caller can still grab, else the first (which shows what they got)
            open.sort(java.util.Comparator.comparing(r -> r.grabs.containsKey(c.uid())));
            JsonObject o = new JsonObject();
            if (!open.isEmpty()) o.add("redpackInfoVo", info(open.get(0), c.uid()));
            return Reply.ok(o);
        });
        api.signed("/redPacket/obtained", c -> {
            State.RedPacket r = state.redPackets.get(c.num("redPackId"));
            if (r == null) return Reply.fail("F_NOT_EXIST", "红包不存在");
            Reply refused = refuse(r);
            if (refused != null && !r.grabs.containsKey(c.uid())) return refused;
            long got = grab(r, c.user);
            JsonObject o = new JsonObject();
            o.addProperty("hasThank", r.thanked.contains(c.uid()));
            if (got > 0) o.add("prize", prize(r, c.uid(), got));
            return Reply.ok(o);
        });
        api.signed("/redPacket/prizeUser", c -> {
            State.RedPacket r = state.redPackets.get(c.num("redPackId"));
            JsonArray a = new JsonArray();
            if (r != null) for (Map.Entry<Long, Long> e : r.grabs.entrySet()) {
                State.User u = state.user(e.getKey());
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.add("user", Shapes.userBase(u));
                o.addProperty("iconUrl", "");
                o.addProperty("name", "钻石");
                o.addProperty("num", e.getValue());
                o.addProperty("numDesc", "");
                o.addProperty("text", u.name + " 抢到 " + e.getValue() + " 钻石");
                a.add(o);
            }
            return Reply.ok(a);
        });
        api.signed("/redPacket/thank", c -> {
            State.RedPacket r = state.redPackets.get(c.num("redPackId"));
            if (r == null || !r.grabs.containsKey(c.uid())) return Reply.fail("F_NOT_EXIST", "没有抢到这个红包");
            r.thanked.add(c.uid());
            return Reply.ok(null);
        });
        api.signed("/redPacket/doTask", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("followUid", 0);
            o.addProperty("followUnRoomId", 0);
            o.addProperty("passwordSend", false);
            return Reply.ok(o);
        });
        api.signed("/redPacket/turning/list", c -> {
            JsonArray a = new JsonArray();
            for (State.RedPacket r : state.redPackets.values()) {
                if (r.empty() || r.expireAt < System.currentTimeMillis()) continue;
                JsonObject o = place(r);
                if (o != null) a.add(o);
            }
            return Reply.ok(a);
        });
        api.signed("/redpack/invite/infos", c -> {
            JsonObject link = new JsonObject();
            link.addProperty("title", "抢红包啦");
            link.addProperty("content", c.user.name + " 邀请你一起抢红包");
            link.addProperty("link", c.baseUrl + "/h5/invite.html?code=" + c.user.inviteCode);
            link.addProperty("img", c.user.head);
            link.addProperty("iconUrl", c.user.head);
            JsonArray links = new JsonArray();
            links.add(link);
            JsonObject o = new JsonObject();
            o.add("shareLinks", links);
            o.add("sharePosters", new JsonArray());
            return Reply.ok(o);
        });
        api.signed("/sign/list", c -> {
            long today = System.currentTimeMillis() / 86_400_000L;
            JsonObject item = new JsonObject();
            item.addProperty("id", 1);
            item.addProperty("name", "每日签到");
            item.addProperty("description", "已连续签到" + c.user.signDays + "天");
            item.addProperty("count", String.valueOf(c.user.signDays));
            item.addProperty("finishFlag", c.user.lastSignDay == today ? 1 : 0);
            item.addProperty("icon", "");
            item.addProperty("rewardType", "DIAMOND");
            JsonArray tasks = new JsonArray();
            tasks.add(item);
            JsonObject o = new JsonObject();
            o.addProperty("avatar", c.user.head);
            o.addProperty("name", c.user.name);
            o.addProperty("content", "");
            o.addProperty("lid", 0);
            o.addProperty("liveUuid", 0);
            o.add("userSignTaskList", tasks);
            return Reply.ok(o);
        });
    }

    /** APP_REDPACK_TRIGGER {redPackId, type, waitSeconds, validRepackNum, headUrl} to the new packet's place. */
    private void trigger(State.RedPacket r) {
        State.User sender = state.user(r.sender);
        JsonObject p = new JsonObject();
        p.addProperty("redPackId", r.id);
        p.addProperty("type", 2);
        p.addProperty("waitSeconds", waitSeconds(r));
        p.addProperty("validRepackNum", live(r.module, r.unModuleId).size());
        p.addProperty("headUrl", sender == null ? "" : sender.head);
        if ("LIVE".equals(r.module)) {
            toLive(r.unModuleId, "APP_REDPACK_TRIGGER", null, p);
        } else if ("ROOM".equals(r.module)) {
            State.Room room = state.rooms.get(r.unModuleId);
            if (room != null) im.publish(RoomArea.bcast(room), "ROOM", RoomArea.wrap(state, "APP_REDPACK_TRIGGER", null, p, room));
        } else {
            State.UnionLive u = state.unionLives.get(r.unModuleId);
            if (u == null) return;
            JsonObject w = Shapes.wrapper(state, "APP_REDPACK_TRIGGER", null, p);
            w.addProperty("liveUid", u.lid);
            w.addProperty("liveShortUid", u.shortId);
            im.publish("popo/ulive/" + u.lid + "/bcast", "ULIVE", w);
        }
    }

    /** Packets of a module place not yet emptied or expired, oldest first. */
    private List<State.RedPacket> live(String module, long unModuleId) {
        List<State.RedPacket> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (State.RedPacket r : state.redPackets.values()) {
            if (r.unModuleId == unModuleId && (module.isEmpty() || module.equals(r.module)) && !r.empty() && r.expireAt > now) out.add(r);
        }
        return out;
    }

    private State.RedPacket current(String module, long unModuleId) {
        List<State.RedPacket> open = live(module, unModuleId);
        return open.isEmpty() ? null : open.get(0);
    }

    private static long waitSeconds(State.RedPacket r) {
        return Math.max(0, (r.openAt - System.currentTimeMillis() + 999) / 1000);
    }

    private static Reply refuse(State.RedPacket r) {
        if (r.expireAt < System.currentTimeMillis()) return Reply.fail("F_EXPIRED", "红包已过期");
        if (waitSeconds(r) > 0) return Reply.fail("F_NOT_START", "红包还没开始");
        return null;
    }

    /** The user's share (0 when the packet is empty); taken once, credited as diamonds. */
    private long grab(State.RedPacket r, State.User u) {
        Long had = r.grabs.get(u.uid);
        if (had != null) return had;
        if (r.empty()) return 0;
        int packetsLeft = r.count - r.grabs.size();
        long got = packetsLeft <= 1 ? r.left : r.left / packetsLeft;
        r.left -= got;
        r.grabs.put(u.uid, got);
        u.diamonds += got;
        return got;
    }

    /** LiveRedPacketInfo; status 0 waiting, 1 can grab, 2 grabbed, 3 empty. */
    private JsonObject luckyInfo(State.RedPacket r, long uid) {
        Long mine = r.grabs.get(uid);
        JsonObject o = new JsonObject();
        o.addProperty("liveRedpackId", r.id);
        o.addProperty("grabAmount", mine == null ? 0 : mine);
        o.addProperty("grabAmountStr", (mine == null ? 0 : mine) + "钻石");
        o.addProperty("count", r.count - r.grabs.size());
        o.addProperty("countDown", waitSeconds(r));
        o.addProperty("expireTime", r.expireAt);
        o.addProperty("progress", r.count == 0 ? 100 : 100 * r.grabs.size() / r.count);
        o.addProperty("status", mine != null ? 2 : r.empty() ? 3 : waitSeconds(r) > 0 ? 0 : 1);
        State.User s = state.user(r.sender);
        o.addProperty("text", (s == null ? "" : s.name + " 的") + "红包");
        return o;
    }

    private JsonObject prize(State.RedPacket r, long uid, long got) {
        JsonObject p = new JsonObject();
        p.addProperty("iconUrl", "");
        p.addProperty("name", "钻石");
        p.addProperty("num", got);
        p.addProperty("numDesc", "钻石");
        p.addProperty("redPackId", r.id);
        p.addProperty("hasThank", r.thanked.contains(uid));
        return p;
    }

    /** RedpackInfoVo: a normal packet (type 2: the app opens types 1 with tasks and 2 without), no tasks to do (taskSkip), the sender and what the caller got. */
    private JsonObject info(State.RedPacket r, long uid) {
        JsonObject o = new JsonObject();
        o.addProperty("redPackId", r.id);
        o.addProperty("type", 2);
        JsonArray prizes = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("iconUrl", "");
        all.addProperty("name", "钻石");
        all.addProperty("num", r.total);
        all.addProperty("numDesc", "钻石");
        all.addProperty("redPackId", r.id);
        all.addProperty("hasThank", false);
        prizes.add(all);
        o.add("prizeList", prizes);
        o.add("task", new JsonArray());
        State.User s = state.user(r.sender);
        if (s != null) o.add("user", Shapes.userBase(s));
        o.addProperty("waitSeconds", waitSeconds(r));
        o.addProperty("countdownSeconds", waitSeconds(r));
        o.addProperty("taskSkip", true);
        if (r.grabs.containsKey(uid)) o.add("obtainPrize", prize(r, uid, r.grabs.get(uid)));
        return o;
    }

    /** LiveRedPacketTurningList {coverUrl, module, moduleId, unModuleId, name}: where a packet waits. */
    private JsonObject place(State.RedPacket r) {
        JsonObject o = new JsonObject();
        o.addProperty("module", r.module);
        o.addProperty("unModuleId", r.unModuleId);
        if ("LIVE".equals(r.module)) {
            State.Live l = state.liveOf(r.unModuleId);
            State.User a = state.user(r.unModuleId);
            if (l == null || a == null) return null;
            o.addProperty("moduleId", a.shortId);
            o.addProperty("name", a.name);
            o.addProperty("coverUrl", l.cover);
        } else if ("ROOM".equals(r.module)) {
            State.Room room = state.rooms.get(r.unModuleId);
            if (room == null || room.deleted) return null;
            o.addProperty("moduleId", room.roomId);
            o.addProperty("name", room.name);
            o.addProperty("coverUrl", room.cover);
        } else {
            State.UnionLive u = state.unionLives.get(r.unModuleId);
            if (u == null || !u.on) return null;
            o.addProperty("moduleId", u.shortId);
            o.addProperty("name", u.title);
            o.addProperty("coverUrl", u.cover);
        }
        return o;
    }
}
