// Stand-in for the app's own server (which can't be had here): mic-link (voice co-host) in a live.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;

/**
 * /voice/*: a viewer applies (the anchor's switch must be on), the anchor agrees, or the anchor
 * invites and the viewer agrees or refuses; either side closes the call; silence marks the mic
 * (1 muted by the anchor, 2 by oneself). Lists and counts are the live's State.Live mic sets.
 */
public final class MicLinkArea extends Area {
    static final int MAX_CALLERS = 4;

    @Override
    protected void register(Api api) {
        api.signed("/voice/applyCall", this::apply);
        api.signed("/voice/cancelApplyCall", c -> {
            State.Live l = live(c);
            if (l != null) l.micApplies.remove(c.uid());
            return Reply.ok(null);
        });
        api.signed("/voice/anchor/applyUser", c -> {
            State.Live l = live(c);
            JsonObject o = new JsonObject();
            List<Long> ids = l == null ? new ArrayList<>() : new ArrayList<>(l.micApplies);
            o.addProperty("count", ids.size());
            o.add("voiceUserList", users(page(ids, c, 20), 0));
            return Reply.ok(o);
        });
        api.signed("/voice/anchor/agreeInvite", c -> {
            State.Live l = state.liveOf(c.uid());
            long u = c.num("userUuid");
            if (l == null || !l.micApplies.remove(u)) return Reply.fail("F_NOT_EXIST", "该用户已取消申请");
            return join(l, u, c.user);
        });
        api.signed("/voice/invite", c -> {
            State.Live l = state.liveOf(c.uid());
            long u = c.num("userUuid");
            if (l == null) return Reply.fail("F_NOT_EXIST", "直播已结束");
            if (!l.audience.contains(u)) return Reply.fail("F_NOT_EXIST", "该用户已离开直播间");
            l.micInvites.add(u);
            toViewer(l.uid, u, "LIVE_VOICE_INVITE", c.user, text(c.user.name + " 邀请你连麦"));
            return Reply.ok(LiveArea.token(state, c.user, l.streamName));
        });
        api.signed("/voice/user/agreeInvite", c -> {
            State.Live l = live(c);
            if (l == null || !l.micInvites.remove(c.uid())) return Reply.fail("F_NOT_EXIST", "邀请已失效");
            return join(l, c.uid(), c.user);
        });
        api.signed("/voice/refuseInvite", c -> {
            State.Live l = live(c);
            if (l != null) l.micInvites.remove(c.uid());
            return Reply.ok(new JsonObject());
        });
        api.signed("/voice/user/closeCall", c -> close(live(c), c.uid()));
        api.signed("/voice/anchor/closeCall", c -> close(state.liveOf(c.uid()), c.num("userUuid")));
        api.signed("/voice/anchor/silence", c -> silence(state.liveOf(c.uid()), c.num("userUuid"), c.num("type") == 1 ? 1 : 0));
        api.signed("/voice/user/silence", c -> silence(live(c), c.uid(), c.num("type") == 1 ? 2 : 0));
        api.signed("/voice/anchor/connector", c -> {
            State.Live l = live(c);
            JsonObject o = new JsonObject();
            List<Long> ids = l == null ? new ArrayList<>() : new ArrayList<>(l.micCallers.keySet());
            o.addProperty("count", ids.size());
            o.add("voiceUserList", users(ids, 1));
            return Reply.ok(o);
        });
        api.signed("/voice/user/callingUser", c -> {
            State.Live l = live(c);
            JsonArray a = new JsonArray();
            if (l != null) for (long u : l.micCallers.keySet()) a.add(calling(l, u));
            return Reply.ok(a);
        });
        api.signed("/voice/user/callInfo", c -> {
            State.Live l = live(c);
            return l == null || !l.micCallers.containsKey(c.uid()) ? Reply.ok(null) : Reply.ok(calling(l, c.uid()));
        });
        api.signed("/voice/anchor/callInfo", c -> {
            State.Live l = state.liveOf(c.uid());
            long u = c.num("userUuid");
            return l == null || !l.micCallers.containsKey(u) ? Reply.ok(null) : Reply.ok(calling(l, u));
        });
        api.signed("/voice/anchor/activeUser", c -> {
            State.Live l = live(c);
            List<Long> ids = new ArrayList<>();
            if (l != null) for (long u : l.audience) if (!l.micCallers.containsKey(u) && u != l.uid) ids.add(u);
            JsonObject o = new JsonObject();
            o.addProperty("count", ids.size());
            o.add("activeUserList", users(page(ids, c, 20), 0));
            return Reply.ok(o);
        });
        api.signed("/voice/user/waitUser", c -> Reply.ok(new JsonObject()));
        api.signed("/voice/listAmount", c -> {
            State.Live l = live(c);
            JsonObject o = new JsonObject();
            o.addProperty("applyCount", l == null ? 0 : l.micApplies.size());
            o.addProperty("connectCount", l == null ? 0 : l.micCallers.size());
            return Reply.ok(o);
        });
        api.signed("/voice/entrance", this::entrance);
    }

    /** The live the call names (lid or anchorUuid, as either slot), else the one the caller takes part in. */
    private State.Live live(Call c) {
        for (String k : new String[]{"lid", "anchorUuid", "anchorId", "tid"}) {
            long v = c.num(k);
            if (v == 0) continue;
            State.Live l = state.lives.get(v);
            if (l != null && l.on) return l;
            l = state.liveOf(v);
            if (l != null) return l;
        }
        for (State.Live l : state.onAir()) {
            long u = c.uid();
            if (l.micCallers.containsKey(u) || l.micApplies.contains(u) || l.micInvites.contains(u) || l.audience.contains(u)) return l;
        }
        return state.liveOf(c.uid());
    }

    private Reply apply(Call c) {
        State.Live l = live(c);
        if (l == null) return Reply.fail("F_NOT_EXIST", "直播已结束");
        State.User anchor = state.user(l.uid);
        if (anchor == null || anchor.voiceSwitch != 1) return Reply.fail("F_FORBIDDEN", "主播未开启连麦");
        if (!l.micCallers.containsKey(c.uid()) && l.micApplies.add(c.uid())) {
            toAnchor(l.uid, "LIVE_VOICE_ENTRANCE", c.user, entranceOf(l, l.uid));
        }
        return Reply.ok(LiveArea.token(state, c.user, l.streamName));
    }

    private Reply join(State.Live l, long uid, State.User asker) {
        if (state.user(uid) == null) return Reply.fail("F_NOT_EXIST", "用户不存在");
        if (!l.micCallers.containsKey(uid) && l.micCallers.size() >= MAX_CALLERS) return Reply.fail("F_LIMIT", "连麦人数已满");
        if (l.micCallers.putIfAbsent(uid, System.currentTimeMillis()) == null) {
            JsonObject p = text(state.user(uid).name + " 上麦了");
            p.addProperty("uuid", uid);
            toLive(l.uid, "LIVE_VOICE_START", state.user(uid), p);
        }
        l.micMute.put(uid, 0);
        return Reply.ok(LiveArea.token(state, asker, l.streamName));
    }

    private Reply close(State.Live l, long uid) {
        boolean was = l != null && l.micCallers.remove(uid) != null;
        if (was) {
            l.micMute.remove(uid);
            State.User u = state.user(uid);
            JsonObject p = text((u == null ? "" : u.name) + " 下麦了");
            p.addProperty("uuid", uid);
            toLive(l.uid, "LIVE_VOICE_END", u, p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", was);
        return Reply.ok(o);
    }

    private Reply silence(State.Live l, long uid, int mute) {
        if (l == null || !l.micCallers.containsKey(uid)) return Reply.fail("F_NOT_EXIST", "该用户不在连麦中");
        l.micMute.put(uid, mute);
        JsonObject p = text(state.user(uid).name + (mute == 1 ? " 被主播闭麦" : mute == 2 ? " 闭麦了" : " 开麦了"));
        p.addProperty("type", mute);
        p.addProperty("uuid", uid);
        toLive(l.uid, "LIVE_VOICE_MIKE", state.user(uid), p);
        JsonObject o = new JsonObject();
        o.addProperty("status", mute != 0);
        return Reply.ok(o);
    }

    /** VoiceEntrance: the anchor sees how many ask (type 3); a viewer an entry to apply while the switch is on; else an empty title (no pop). */
    private Reply entrance(Call c) {
        return Reply.ok(entranceOf(live(c), c.uid()));
    }

    private JsonObject entranceOf(State.Live l, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("voiceId", l == null ? 0 : l.lid);
        if (l != null && l.uid == viewer && !l.micApplies.isEmpty()) {
            State.User first = state.user(l.micApplies.iterator().next());
            o.addProperty("type", 3);
            o.addProperty("num", l.micApplies.size());
            o.addProperty("title", l.micApplies.size() + "人申请连麦");
            o.addProperty("avatarUrl", first == null ? "" : first.head);
        } else {
            // a viewer's entry (type 0, apply) while the anchor's mic linking is open
            State.User anchor = l == null || l.uid == viewer ? null : state.user(l.uid);
            o.addProperty("type", 0);
            o.addProperty("num", 0);
            o.addProperty("title", anchor != null && anchor.voiceSwitch == 1 ? "申请连麦" : "");
            o.addProperty("avatarUrl", "");
        }
        return o;
    }

    /** VoiceUserList rows {uuid, nickname, avatarUrl, gender, status, labelList}. */
    private JsonArray users(List<Long> ids, int status) {
        JsonArray a = new JsonArray();
        for (long id : ids) {
            State.User u = state.user(id);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("uuid", u.uid);
            o.addProperty("nickname", u.name);
            o.addProperty("avatarUrl", u.head);
            o.addProperty("gender", genderCode(u.gender));
            o.addProperty("status", status);
            o.add("labelList", new JsonArray());
            a.add(o);
        }
        return a;
    }

    /** CallingUser {uuid, nickname, avatarUrl, gender, callDuration, leftDuration, mikeStatus, voiceId}. */
    private JsonObject calling(State.Live l, long uid) {
        State.User u = state.user(uid);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", uid);
        o.addProperty("nickname", u == null ? "" : u.name);
        o.addProperty("avatarUrl", u == null ? "" : u.head);
        o.addProperty("gender", u == null ? 0 : genderCode(u.gender));
        o.addProperty("callDuration", (System.currentTimeMillis() - l.micCallers.getOrDefault(uid, System.currentTimeMillis())) / 1000);
        o.addProperty("leftDuration", 0);
        o.addProperty("mikeStatus", l.micMute.getOrDefault(uid, 0));
        o.addProperty("voiceId", l.lid);
        o.add("labelList", new JsonArray());
        return o;
    }
}
