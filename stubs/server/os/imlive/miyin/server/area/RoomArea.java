// Stand-in for the app's own server (which can't be had here): voice (party) rooms.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;
import os.imlive.miyin.server.im.ImBroker;

/**
 * My rooms (build, settings, lock + password, admins, collect), entry (F_ROOM_PASSWORD for a wrong
 * password on a locked room unless the owner let a knock in), seats (up / down / jump / lock /
 * mute, the mic queue), audience and cards, kick / mute / admin, chat. Every change goes to
 * popo/room/{unRoomId}/bcast as the ROOM payloads the app parses (ROOM_MIC_LIST_CHANGE with the
 * whole seat list, ROOM_QUEUE_CHANGE, ROOM_AUDIENCE, ROOM_CHAT); ROOM_MIC_IN / _OUT / _JUMP go only
 * to the user an owner or admin moves, and a kick / mute / admin change, to the target's ucast topic.
 */
public final class RoomArea extends Area {
    @Override
    protected void register(Api api) {
        api.signed("/room/config/list", this::myRooms);
        api.signed("/room/config/build", this::build);
        api.signed("/room/config/delete", c -> ownRoom(c, r -> {
            r.deleted = true;
            return Reply.ok(null);
        }));
        api.signed("/room/config/authentication", c -> ownRoom(c, r -> {
            if (r.authStatus == 0) r.authStatus = 1;
            return Reply.ok(null);
        }));
        api.signed("/room/config/collect", this::collect);
        api.signed("/room/config/un/collect", c -> {
            State.Room r = state.rooms.get(c.num("unRoomId"));
            if (r != null) r.collectors.remove(c.uid());
            return Reply.ok(null);
        });
        api.signed("/room/config/collect/list", c -> roomList(c, r -> r.collectors.contains(c.uid())));
        api.signed("/room/config/admin/list", c -> roomList(c, r -> r.admins.contains(c.uid())));
        api.signed("/room/config/getLockStatus", c -> {
            State.Room r = room(c);
            return r == null ? Reply.fail("F_NOT_EXIST", "房间不存在") : Reply.ok(r.locked && !mayPass(r, c.uid()));
        });
        api.signed("/room/config/fetchRoomConfigInfo", c -> {
            State.Room r = room(c);
            return r == null ? Reply.fail("F_NOT_EXIST", "房间不存在") : Reply.ok(config(c, r));
        });
        api.signed("/room/config/updateRoomConfigInfo", this::updateConfig);
        api.signed("/room/config/updateRoomLock", c -> manageRoom(c, r -> {
            boolean lock = c.num("type") == 1;
            if (lock && r.password.isEmpty()) return Reply.fail("F_PASSWORD", "请先设置房间密码");
            r.locked = lock;
            return Reply.ok(r.locked);
        }));
        api.signed("/room/config/updateRoomPassword", c -> manageRoom(c, r -> {
            String pwd = c.str("password").trim();
            if (!pwd.matches("[0-9]{4}")) return Reply.fail("F_PASSWORD", "请输入4位数字密码");
            if (r.password.isEmpty()) r.locked = true;
            r.password = pwd;
            return Reply.ok(true);
        }));
        api.signed("/room/config/listRoomTheme", this::themes);
        api.signed("/room/config/listRoomBackground", this::backgrounds);
        api.signed("/room/config/updateRoomBackground", c -> manageRoom(c, r -> {
            int bg = (int) c.num("backgroundId");
            if (!state.config.roomBackgrounds.containsKey(bg)) return Reply.fail("F_NOT_EXIST", "背景不存在");
            r.bgId = bg;
            JsonObject o = new JsonObject();
            o.addProperty("bgId", bg);
            o.addProperty("name", state.config.roomBackgrounds.get(bg));
            o.addProperty("bgUrl", "");
            infoChanged(state, im, r, "background", "");
            return Reply.ok(o);
        }));
        api.signed("/room/config/listRoomAdmin", this::admins);
        api.signed("/room/config/addRoomAdmin", c -> setMember(c, "admin", true));
        api.signed("/room/config/deleteRoomAdmin", c -> setMember(c, "admin", false));
        api.signed("/room/shutUpRoomUser", c -> setMember(c, "forbid", !state.rooms.containsKey(c.num("unRoomId"))
                || !state.rooms.get(c.num("unRoomId")).forbidden.contains(c.num("tid"))));
        api.signed("/room/roomKick", c -> setMember(c, "kick", true));
        api.signed("/room/blackRoomUser", c -> setMember(c, "kick", RelationArea.bool(c.raw("onOff"))));
        api.signed("/room/config/deleteRoomForbidUser", c -> setMember(c, "forbid", false));
        api.signed("/room/config/delete/kickRoom", c -> setMember(c, "kick", false));
        api.signed("/room/config/listForbidByType", this::forbidList);
        api.signed("/room/config/listRoomFansOrFollow", this::fansOrFollow);
        api.signed("/room/entry", this::entry);
        api.signed("/room/exit", c -> {
            State.Room r = room(c);
            if (r != null) leave(r, c.uid());
            return Reply.ok(null);
        });
        api.signed("/room/getSeatUserInfo", c -> {
            State.Room r = room(c);
            return r == null ? Reply.fail("F_NOT_EXIST", "房间不存在") : Reply.ok(Shapes.seats(state, r));
        });
        api.signed("/room/upSeat", this::upSeat);
        api.signed("/room/downSeat", this::downSeat);
        api.signed("/room/jumpSeat", this::jumpSeat);
        api.signed("/room/inviteDownSeat", this::inviteDown);
        api.signed("/room/inviteUpSeat", this::inviteUp);
        api.signed("/room/inviteJumpSeat", this::inviteUp);
        api.signed("/room/applySortMike", this::applyQueue);
        api.signed("/room/cancelSortMike", c -> {
            State.Room r = room(c);
            if (r != null && r.queue.remove(c.uid())) queueChanged(r);
            return Reply.ok(null);
        });
        api.signed("/room/sortMikeList", this::queueList);
        api.signed("/room/onOffLockSeat", c -> seatSwitch(c, true));
        api.signed("/room/onOffMuteSeat", c -> seatSwitch(c, false));
        api.signed("/room/userOnOffVoiceClose", this::closeOwnMic);
        api.signed("/room/onLineUserList", this::online);
        api.signed("/room/audiencesInfo", this::audiencesInfo);
        api.signed("/room/roomCardInfo", this::card);
        api.signed("/room/share/getShareInfo", this::shareInfo);
        api.signed("/room/share/sendShareMessage", c -> {
            // a room shared counts as a live shared (/live/share): the daily share task
            if (room(c) == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
            c.user.bump("share", 1);
            return Reply.ok(null);
        });
        api.signed("/room/resource/listRoomResourceMenu", c -> state.roomWith(c.uid()) == null ? Reply.ok(new JsonArray())
                : ActivityArea.functionRow(state, c, "gift", "task", "more"));
        api.signed("/room/msg/chat/world", this::chatWorld);
        api.signed("/room/knockApply", this::knock);
        api.signed("/room/listKnockApply", this::knockList);
        api.signed("/room/handleKnockApply", this::handleKnock);
        api.signed("/room/config/template/list", c -> {
            JsonArray a = new JsonArray();
            for (java.util.Map.Entry<Integer, String> e : state.config.roomTemplates.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("templateType", e.getKey());
                o.addProperty("templateName", e.getValue());
                a.add(o);
            }
            return Reply.ok(a);
        });
        im.onPublish("popo/room/", this::onAppPublish);
        im.onUnsubscribe("popo/room/", m -> leaveOnUnsubscribe(m, (id, uid) -> {
            State.Room r = state.rooms.get(id);
            if (r != null) leave(r, uid);
        }));
        im.onSubscribe("popo/room/", m -> joinOnSubscribe(m, (id, uid) -> {
            State.Room r = state.rooms.get(id);
            if (r != null && r.audience.contains(uid)) {
                im.publish("popo/room/" + id + "/ucast/" + uid, "ROOM", wrap(state, "ROOM_AUDIENCE", null, audiencePayload(r), r));
            }
        }));
    }

    private interface RoomAction {
        Reply run(State.Room r) throws Exception;
    }

    private State.Room room(Call c) {
        State.Room r = state.rooms.get(c.num("unRoomId"));
        return r == null || r.deleted ? null : r;
    }

    private boolean mayPass(State.Room r, long uid) {
        return manages(r, uid) || r.letIn.contains(uid);
    }

    private Reply ownRoom(Call c, RoomAction a) throws Exception {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        if (r.owner != c.uid()) return Reply.fail("F_PERMISSION", "只有房主可以操作");
        return a.run(r);
    }

    private Reply manageRoom(Call c, RoomAction a) throws Exception {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        if (!manages(r, c.uid())) return Reply.fail("F_PERMISSION", "没有权限");
        return a.run(r);
    }

    // ---- IM

    static String bcast(State.Room r) {
        return "popo/room/" + r.unRoomId + "/bcast";
    }

    static JsonObject wrap(State state, String type, State.User from, JsonObject payload, State.Room r) {
        JsonObject w = Shapes.wrapper(state, type, from, payload);
        w.addProperty("unRoomId", r.unRoomId);
        w.addProperty("liveUid", r.owner);
        return w;
    }

    /** ROOM_MIC_LIST_CHANGE {seatList, showMikeCnt}: the whole seat list, as /room/getSeatUserInfo. */
    static void seatsChanged(State state, ImBroker im, State.Room r) {
        JsonObject p = new JsonObject();
        p.add("seatList", Shapes.seats(state, r));
        p.addProperty("showMikeCnt", 0);
        im.publish(bcast(r), "ROOM", wrap(state, "ROOM_MIC_LIST_CHANGE", null, p, r));
    }

    /**
     * A seat change: the room gets the seat list; a sitter moved by someone else also gets the
     * ROOM_MIC_* payload on their ucast topic, which the app reads as "you were moved" and follows.
     */
    private void micEvent(State.Room r, String type, State.User who, int index, long operator) {
        if (who != null && who.uid != operator) toSitter(r, type, who, index, operator);
        seatsChanged(state, im, r);
    }

    /** LinkerIndexIM {index, operatorUid} to who alone. */
    private void toSitter(State.Room r, String type, State.User who, int index, long operator) {
        JsonObject p = new JsonObject();
        p.addProperty("index", index);
        p.addProperty("operatorUid", operator);
        im.publish("popo/room/" + r.unRoomId + "/ucast/" + who.uid, "ROOM", wrap(state, type, who, p, r));
    }

    /** The sitter of s leaves it: ROOM_MIC_OUT by operator, then the seat list. */
    private void seatOff(State.Room r, State.Seat s, long operator) {
        State.User who = state.user(s.uid);
        s.uid = 0;
        s.closeMike = false;
        micEvent(r, "ROOM_MIC_OUT", who, s.index, operator);
    }

    private void queueChanged(State.Room r) {
        JsonObject p = new JsonObject();
        p.addProperty("count", r.queue.size());
        im.publish(bcast(r), "ROOM", wrap(state, "ROOM_QUEUE_CHANGE", null, p, r));
    }

    private void audienceChanged(State.Room r) {
        im.publish(bcast(r), "ROOM", wrap(state, "ROOM_AUDIENCE", null, audiencePayload(r), r));
    }

    /** ROOM_INFO_CHANGE {changeType, text, textOrigin, templateType, roomInfo: RoomInfo}, as LinkerRoomInfoChangeIM reads it. */
    static void infoChanged(State state, ImBroker im, State.Room r, String changeType, String textOrigin) {
        JsonObject info = new JsonObject();
        info.addProperty("unRoomId", r.unRoomId);
        info.addProperty("roomId", r.roomId);
        info.addProperty("uid", r.owner);
        info.addProperty("name", r.name);
        info.addProperty("coverUrl", r.cover);
        info.addProperty("bgUrl", "");
        info.addProperty("locked", r.locked ? 1 : 0);
        info.addProperty("onMikeType", 0);
        info.addProperty("mikeCntSwitch", 0);
        info.addProperty("templateType", r.templateType);
        info.add("tag", Shapes.room(state, r, null).get("tag"));
        JsonObject p = new JsonObject();
        p.addProperty("changeType", changeType);
        p.addProperty("text", "房间信息已更新");
        p.addProperty("textOrigin", textOrigin);
        p.addProperty("templateType", r.templateType);
        p.add("roomInfo", info);
        im.publish(bcast(r), "ROOM", wrap(state, "ROOM_INFO_CHANGE", null, p, r));
    }

    private void toUser(State.Room r, long uid, String type, State.User from, boolean on, String text) {
        JsonObject p = new JsonObject();
        p.addProperty("on", on);
        p.addProperty("text", text);
        p.addProperty("title", "");
        p.addProperty("icon", "");
        im.publish("popo/room/" + r.unRoomId + "/ucast/" + uid, "ROOM", wrap(state, type, from, p, r));
    }

    // ---- my rooms

    private JsonArray roomsWhere(Call c, java.util.function.Predicate<State.Room> p) {
        JsonArray a = new JsonArray();
        for (State.Room r : state.rooms.values()) if (!r.deleted && p.test(r)) a.add(Shapes.room(state, r, c.user));
        return a;
    }

    private Reply myRooms(Call c) {
        JsonArray list = roomsWhere(c, r -> r.owner == c.uid());
        JsonObject o = new JsonObject();
        o.addProperty("guildUser", false);
        o.addProperty("maxFlag", list.size() >= 1);
        o.add("list", list);
        return Reply.ok(o);
    }

    private Reply roomList(Call c, java.util.function.Predicate<State.Room> p) {
        JsonArray all = roomsWhere(c, p);
        List<JsonElement> rows = new ArrayList<>();
        all.forEach(rows::add);
        JsonArray a = new JsonArray();
        for (JsonElement e : page(rows, c, 20)) a.add(e);
        JsonObject o = new JsonObject();
        o.add("list", a);
        return Reply.ok(o);
    }

    /** One room per user; name 1-12 characters, a known category. */
    private Reply build(Call c) {
        for (State.Room r : state.rooms.values()) {
            if (!r.deleted && r.owner == c.uid()) return Reply.fail("F_EXIST", "你已经有一个房间了");
        }
        String name = c.str("roomName").trim();
        if (name.isEmpty() || name.length() > 12) return Reply.fail("F_ILLEGAL_PARAMS", "房间名称需1-12个字");
        int tag = (int) c.num("tagId");
        if (!state.config.roomTags.containsKey(tag)) return Reply.fail("F_ILLEGAL_PARAMS", "请选择房间类型");
        State.Room r = new State.Room();
        r.unRoomId = state.nextId();
        r.roomId = 600000 + r.unRoomId % 100000;
        r.owner = c.uid();
        r.name = name;
        r.title = c.str("title");
        r.cover = c.str("coverUrl").isEmpty() ? c.user.head : c.str("coverUrl");
        r.tagId = tag;
        int bg = (int) c.num("bgId");
        r.bgId = state.config.roomBackgrounds.containsKey(bg) ? bg : 1;
        r.indexShow = c.num("indexUnshow") == 0;
        state.rooms.put(r.unRoomId, r);
        return Reply.ok(null, "创建成功");
    }

    private Reply collect(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        if (RelationArea.bool(c.raw("collectFlag"))) r.collectors.add(c.uid());
        else r.collectors.remove(c.uid());
        return Reply.ok(null);
    }

    /** RoomUpdateParam {type: roomName / roomMetaTag / welcomeDesc / gameDesc / coverUrl, val}. */
    private Reply updateConfig(Call c) throws Exception {
        return manageRoom(c, r -> {
            String type = c.str("type"), val = c.str("val");
            switch (type) {
                case "roomName":
                    if (val.trim().isEmpty() || val.trim().length() > 12) return Reply.fail("F_ILLEGAL_PARAMS", "房间名称需1-12个字");
                    r.name = val.trim();
                    break;
                case "roomMetaTag":
                    int tag = Integer.parseInt(val.trim());
                    if (!state.config.roomTags.containsKey(tag)) return Reply.fail("F_ILLEGAL_PARAMS", "类型不存在");
                    r.tagId = tag;
                    break;
                case "welcomeDesc":
                    r.welcomeDesc = val;
                    break;
                case "gameDesc":
                    r.gameDesc = val;
                    break;
                case "coverUrl":
                    r.cover = val.contains(",") ? val.substring(0, val.indexOf(',')) : val;
                    break;
                case "indexUnShow":
                    r.indexShow = "0".equals(val.trim());
                    break;
                default:
                    return Reply.badParams("type " + type);
            }
            infoChanged(state, im, r, type, val);
            return Reply.ok(config(c, r));
        });
    }

    /** The room as the settings screen reads it: with the password the owner and admins lock with. */
    private JsonObject config(Call c, State.Room r) {
        JsonObject o = Shapes.room(state, r, c.user);
        o.addProperty("lockChars", manages(r, c.uid()) ? r.password : "");
        return o;
    }

    private Reply themes(Call c) {
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, String> e : state.config.roomTags.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("tagId", e.getKey());
            o.addProperty("tagName", e.getValue());
            a.add(o);
        }
        return Reply.ok(a);
    }

    private Reply backgrounds(Call c) {
        State.Room r = state.rooms.get(c.num("unRoomId"));
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, String> e : state.config.roomBackgrounds.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("backgroundId", e.getKey());
            o.addProperty("backgroundName", e.getValue());
            o.addProperty("backgroundImage", "");
            o.addProperty("isUsing", r != null && r.bgId == e.getKey());
            a.add(o);
        }
        return Reply.ok(a);
    }

    private JsonObject member(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("name", u.name);
        o.addProperty("head", u.head);
        o.addProperty("operateTime", "");
        return o;
    }

    private Reply admins(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        JsonArray a = new JsonArray();
        for (Long id : r.admins) {
            State.User u = state.user(id);
            if (u == null) continue;
            JsonObject m = member(u);
            Long since = r.adminSince.get(id);
            if (since != null) m.addProperty("operateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(since)));
            a.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("currentAmount", r.admins.size());
        o.addProperty("maxAmount", 10);
        o.add("roomUserList", a);
        return Reply.ok(o);
    }

    private Reply forbidList(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        Set<Long> ids = "KICK".equalsIgnoreCase(c.str("forbidType")) ? r.kicked : r.forbidden;
        JsonArray a = new JsonArray();
        for (Long id : ids) {
            State.User u = state.user(id);
            if (u != null) a.add(member(u));
        }
        return Reply.ok(a);
    }

    /** The owner's fans (type 1) or follows (else), to pick admins from: RoomFollowFansInfo. */
    private Reply fansOrFollow(Call c) {
        State.Room r = room(c);
        List<State.User> all = new ArrayList<>();
        for (State.User u : others(c)) {
            boolean fan = u.follows.contains(c.uid());
            boolean follow = c.user.follows.contains(u.uid);
            if (c.num("type") == 1 ? fan : follow) all.add(u);
        }
        JsonArray a = new JsonArray();
        for (State.User u : page(all, c, 20)) {
            JsonObject o = Shapes.userBase(u);
            o.addProperty("admin", r != null && r.admins.contains(u.uid));
            a.add(o);
        }
        return Reply.ok(a);
    }

    /** Admin / mute / kick by the owner (admins may mute and kick audience). */
    private Reply setMember(Call c, String what, boolean on) throws Exception {
        return manageRoom(c, r -> {
            State.User t = state.user(c.num("tid"));
            if (t == null || t.uid == r.owner) return Reply.fail("F_ILLEGAL_PARAMS", "不能操作房主");
            if (r.owner != c.uid() && ("admin".equals(what) || r.admins.contains(t.uid))) return Reply.fail("F_PERMISSION", "只有房主可以操作");
            Set<Long> set = r.list(what);
            if (on) set.add(t.uid);
            else set.remove(t.uid);
            if ("admin".equals(what)) {
                if (on) r.adminSince.put(t.uid, System.currentTimeMillis());
                toUser(r, t.uid, "ROOM_ADMIN", c.user, on, on ? "你已被设为管理员" : "你的管理员身份已被取消");
                seatsChanged(state, im, r);
            } else if ("forbid".equals(what)) {
                toUser(r, t.uid, "ROOM_FORBID", c.user, on, on ? "你已被禁言" : "你已被解除禁言");
                seatsChanged(state, im, r);
            } else if (on) {
                toUser(r, t.uid, "ROOM_KICK", c.user, true, "你已被请出房间");
                leave(r, t.uid);
            }
            return Reply.ok(null);
        });
    }

    // ---- entry, seats, queue

    private Reply entry(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        if (r.kicked.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "你已被请出该房间");
        State.User owner = state.user(r.owner);
        if (owner != null && owner.blacks.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "对方已将你拉黑");
        if (r.locked && !mayPass(r, c.uid()) && !r.password.equals(c.str("password").trim())) {
            return Reply.fail("F_ROOM_PASSWORD", "房间密码错误");
        }
        State.Room other = state.roomWith(c.uid());
        if (other != null && other != r) leave(other, c.uid());
        r.audience.add(c.uid());
        audienceChanged(r);
        JsonObject token = LiveArea.token(state, c.user, "room_" + r.unRoomId);
        JsonObject o = new JsonObject();
        o.add("fullRoom", Shapes.room(state, r, c.user));
        if (r.templateType == 1) o.getAsJsonObject("fullRoom").add("datingInfo", RoomModeArea.datingInfo(state, r));
        if ("START".equals(r.fightState)) o.getAsJsonObject("fullRoom").add("roomFightInfo", RoomModeArea.fightInfo(state, r, "TeamScore"));
        entryCommon(o, r, c.uid());
        o.addProperty("liveBackgroundUrl", "");
        o.addProperty("bannerCycleSecs", 5);
        o.addProperty("webViewCycleSecs", 5);
        o.addProperty("hotValueSum", r.hot);
        o.add("token", token);
        o.addProperty("role", Shapes.roomRole(r, c.uid()));
        return Reply.ok(o);
    }

    /** Leaves seat, queue and audience. */
    public void leave(State.Room r, long uid) {
        State.Seat s = r.seatOf(uid);
        if (s != null) seatOff(r, s, uid);
        if (r.queue.remove(uid)) queueChanged(r);
        if (r.audience.remove(uid)) audienceChanged(r);
    }

    private Reply upSeat(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        int idx = (int) c.num("seatIndex");
        if (idx < 0 || idx >= r.seats.length) return Reply.badParams("seatIndex");
        Integer invited = r.seatInvites.remove(c.uid());
        if (idx == 0 && !manages(r, c.uid()) && (invited == null || invited != 0)) return Reply.fail("F_PERMISSION", "主持麦仅房主和管理员可上");
        State.Seat s = r.seats[idx];
        if (s.locked) return Reply.fail("F_FORBIDDEN", "该麦位已被锁定");
        if (s.uid != 0 && s.uid != c.uid()) return Reply.fail("F_EXIST", "该麦位已有人");
        if (r.seatOf(c.uid()) != null) return Reply.fail("F_EXIST", "你已在麦上");
        s.uid = c.uid();
        s.closeMike = invited != null; // one invited up opens the mic from the seated notice
        r.audience.add(c.uid());
        if (r.queue.remove(c.uid())) queueChanged(r);
        micEvent(r, "ROOM_MIC_IN", c.user, idx, c.uid());
        return Reply.ok(null);
    }

    private Reply downSeat(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.ok(null);
        State.Seat s = r.seatOf(c.uid());
        if (s == null) return Reply.ok(null);
        seatOff(r, s, c.uid());
        return Reply.ok(null);
    }

    private Reply jumpSeat(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        State.Seat from = r.seatOf(c.uid());
        int to = (int) c.num("seatIndexAfter");
        if (from == null) return Reply.fail("F_NOT_EXIST", "你不在麦上");
        if (to <= 0 || to >= r.seats.length) return Reply.badParams("seatIndexAfter");
        State.Seat dest = r.seats[to];
        if (dest.uid != 0 || dest.locked) return Reply.fail("F_EXIST", "该麦位不可用");
        dest.uid = c.uid();
        dest.closeMike = from.closeMike;
        from.uid = 0;
        from.closeMike = false;
        micEvent(r, "ROOM_MIC_JUMP", c.user, to, c.uid());
        return Reply.ok(null);
    }

    /** The owner/admin takes tid off a seat. */
    private Reply inviteDown(Call c) throws Exception {
        return manageRoom(c, r -> {
            State.Seat s = r.seatOf(c.num("tid"));
            if (s == null) return Reply.fail("F_NOT_EXIST", "对方不在麦上");
            if (s.uid == r.owner && c.uid() != r.owner) return Reply.fail("F_PERMISSION", "不能操作房主");
            seatOff(r, s, c.uid());
            return Reply.ok(null);
        });
    }

    /** The owner/admin puts tid (from the audience or queue) on seatIndex. */
    private Reply inviteUp(Call c) throws Exception {
        return manageRoom(c, r -> {
            State.User t = state.user(c.num("tid"));
            if (t == null || !r.audience.contains(t.uid)) return Reply.fail("F_NOT_EXIST", "对方不在房间内");
            int idx = (int) c.num("seatIndex");
            if (idx <= 0 || idx >= r.seats.length) {
                idx = -1;
                for (State.Seat s : r.seats) if (s.index > 0 && s.uid == 0 && !s.locked) {
                    idx = s.index;
                    break;
                }
                if (idx < 0) return Reply.fail("F_NOT_ENOUGH", "没有空麦位了");
            }
            State.Seat dest = r.seats[idx];
            if (dest.uid != 0 || dest.locked) return Reply.fail("F_EXIST", "该麦位不可用");
            // the target's app takes the seat it is told of (/room/upSeat, or /room/jumpSeat when seated)
            boolean seated = r.seatOf(t.uid) != null;
            if (!seated) r.seatInvites.put(t.uid, idx);
            toSitter(r, seated ? "ROOM_MIC_JUMP" : "ROOM_MIC_IN", t, idx, c.uid());
            return Reply.ok(null);
        });
    }

    private Reply applyQueue(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        if (r.seatOf(c.uid()) != null) return Reply.fail("F_EXIST", "你已在麦上");
        if (!r.queue.contains(c.uid())) {
            r.queue.add(c.uid());
            queueChanged(r);
        }
        return Reply.ok(null);
    }

    /** SortMike {index (my place, 0 when not queued), total, userInfos}. */
    private Reply queueList(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        JsonArray users = new JsonArray();
        for (Long id : page(new ArrayList<>(r.queue), c, 50)) {
            State.User u = state.user(id);
            if (u != null) users.add(Shapes.userBase(u));
        }
        JsonObject o = new JsonObject();
        o.addProperty("index", r.queue.indexOf(c.uid()) + 1);
        o.addProperty("total", r.queue.size());
        o.add("userInfos", users);
        return Reply.ok(o);
    }

    /** RoomLockParam {index, onOff}: lock (the sitter is taken off) or mute a seat. */
    private Reply seatSwitch(Call c, boolean lock) throws Exception {
        return manageRoom(c, r -> {
            int idx = (int) c.num("index");
            if (idx < 0 || idx >= r.seats.length) return Reply.badParams("index");
            State.Seat s = r.seats[idx];
            boolean on = RelationArea.bool(c.raw("onOff"));
            if (lock) {
                s.locked = on;
                if (on && s.uid != 0) {
                    long uid = s.uid;
                    s.uid = 0;
                    micEvent(r, "ROOM_MIC_OUT", state.user(uid), idx, c.uid());
                    return Reply.ok(null);
                }
            } else {
                s.muted = on;
                JsonObject p = new JsonObject();
                p.addProperty("index", idx);
                p.addProperty("onOff", on);
                im.publish(bcast(r), "ROOM", wrap(state, "ROOM_MIC_MUTE", c.user, p, r));
            }
            seatsChanged(state, im, r);
            return Reply.ok(null);
        });
    }

    private Reply closeOwnMic(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        State.Seat s = r.seatOf(c.uid());
        if (s == null) return Reply.fail("F_NOT_EXIST", "你不在麦上");
        s.closeMike = RelationArea.bool(c.raw("onOff"));
        seatsChanged(state, im, r);
        return Reply.ok(null);
    }

    private Reply online(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        List<State.User> all = new ArrayList<>();
        for (Long id : r.audience) {
            State.User u = state.user(id);
            if (u != null && r.seatOf(id) == null && !r.queue.contains(id)) all.add(u);
        }
        JsonArray a = new JsonArray();
        for (State.User u : page(all, c, 50)) a.add(Shapes.userBase(u));
        return Reply.ok(a);
    }

    private Reply audiencesInfo(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        JsonArray admins = new JsonArray(), audience = new JsonArray(), vips = new JsonArray();
        for (Long id : r.audience) {
            State.User u = state.user(id);
            if (u == null) continue;
            if (manages(r, id)) admins.add(Shapes.audienceUser(u));
            audience.add(Shapes.audienceUser(u));
            if (!u.vipLevel.isEmpty()) vips.add(Shapes.audienceUser(u));
        }
        JsonObject o = new JsonObject();
        o.add("adminList", admins);
        o.add("audienceList", audience);
        o.add("vipList", vips);
        return Reply.ok(o);
    }

    private Reply card(Call c) {
        State.Room r = room(c);
        State.User u = state.user(c.num("tid"));
        if (r == null || u == null) return Reply.fail("F_NOT_EXIST", "用户不存在");
        return Reply.ok(card(c, u, r, true));
    }

    private Reply shareInfo(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        JsonObject o = new JsonObject();
        o.addProperty("title", r.name);
        o.addProperty("content", r.gameDesc.isEmpty() ? "快来语音房一起玩吧" : r.gameDesc);
        o.addProperty("img", r.cover);
        o.addProperty("link", c.baseUrl + "/share/room/" + r.unRoomId);
        return Reply.ok(o);
    }

    private Reply chatWorld(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        Reply refused = worldChat(c, r, p -> im.publish(bcast(r), "ROOM", wrap(state, "APP_CHAT_WORLD", c.user, p, r)));
        return refused != null ? refused : worldChatSent();
    }

    // ---- knocking on a locked room

    /** How long a knock waits for the owner: the app names no lifetime, so a plain choice of 60 s. */
    private static final long KNOCK_LIFETIME_MS = 60_000;

    /** Drops the knocks that have run out. */
    private static void pruneKnocks(State.Room r) {
        r.knocks.values().removeIf(at -> at + KNOCK_LIFETIME_MS <= System.currentTimeMillis());
    }

    private Reply knock(Call c) {
        State.Room r = room(c);
        if (r == null) return Reply.fail("F_NOT_EXIST", "房间不存在");
        if (!r.locked || mayPass(r, c.uid())) return Reply.ok(true);
        pruneKnocks(r);
        r.knocks.put(c.uid(), System.currentTimeMillis());
        JsonObject p = new JsonObject();
        p.add("user", Shapes.imUser(c.user));
        p.addProperty("applyNum", r.knocks.size());
        im.publish("popo/room/" + r.unRoomId + "/ucast/" + r.owner, "ROOM", wrap(state, "ROOM_KNOCK_APPLY", c.user, p, r));
        return Reply.ok(true);
    }

    private Reply knockList(Call c) throws Exception {
        return manageRoom(c, r -> {
            pruneKnocks(r);
            JsonArray a = new JsonArray();
            for (Long id : page(new ArrayList<>(r.knocks.keySet()), c, 50)) {
                State.User u = state.user(id);
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("uid", u.uid);
                o.addProperty("name", u.name);
                o.addProperty("head", u.head);
                o.addProperty("gender", u.gender);
                o.addProperty("age", u.age());
                // whole seconds left, rounded up: the app counts them down and drops the knock at 0
                o.addProperty("remainTime", (r.knocks.get(id) + KNOCK_LIFETIME_MS - System.currentTimeMillis() + 999) / 1000);
                a.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("userInfos", a);
            return Reply.ok(o);
        });
    }

    /** type 1 agree (the knocker may enter without the password; told by ROOM_KNOCK_AGREE), 2 refuse. */
    private Reply handleKnock(Call c) throws Exception {
        return manageRoom(c, r -> {
            long tid = c.num("tid");
            Long at = r.knocks.remove(tid);
            if (at == null) return Reply.fail("F_NOT_EXIST", "申请已处理");
            if (at + KNOCK_LIFETIME_MS <= System.currentTimeMillis()) return Reply.fail("F_NOT_EXIST", "申请已过期");
            boolean agree = c.num("type") == 1;
            if (agree) r.letIn.add(tid);
            JsonObject p = new JsonObject();
            p.addProperty("unRoomId", r.unRoomId);
            p.addProperty("roomName", r.name);
            p.addProperty("agree", agree);
            JsonObject w = wrap(state, agree ? "ROOM_KNOCK_AGREE" : "ROOM_KNOCK_AUDIT", c.user, p, r);
            im.publish("popo/chat/recv/" + tid, "CHAT", w);
            return Reply.ok(true);
        });
    }

    /** popo/room/{unRoomId}/pub/{uid}: LiveSendBody -> ROOM_CHAT unless the sender is muted. */
    private void onAppPublish(ImBroker.Message m) {
        relayChat(m, "room", (id, from) -> {
            State.Room r = state.rooms.get(id);
            return r == null || r.deleted || r.forbidden.contains(from.uid) ? null : r;
        }, (r, from, body, p) -> im.publish(bcast(r), "ROOM", wrap(state, "ROOM_CHAT", from, p, r)));
    }
}
