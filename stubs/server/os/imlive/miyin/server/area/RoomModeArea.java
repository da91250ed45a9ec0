// Stand-in for the app's own server (which can't be had here): voice-room templates, blind date, team fight.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;
import os.imlive.miyin.server.im.ImBroker;

/**
 * The owner or an admin switches the room template (0 chat, 1 blind date). Blind date: seats 2 and
 * 5 are the pair (its heartbeat value: the diamonds they gave each other in the room); the host
 * moves the steps on (ROOM_DATING_STEP), adds time, switches assistance,
 * chooses a relation which both of the pair confirm (ROOM_DATING_RESULT type 2 once the second does; type 1 when
 * the step leaves 公布 without both). Team fight: prepare, start with two teams
 * (gifts to a member score for their team, each published as ROOM_FIGHT_SCORE_CHANGE), add time,
 * stop (ROOM_FIGHT_END with the totals), or its time runs out, which ends it as stop does.
 */
public final class RoomModeArea extends Area {
    /** the minutes a blind-date step or a team fight may be lengthened by (the add-time lists) */
    static final List<Integer> ADD_MINUTES = List.of(1, 3, 5, 10);
    /** checks each running fight once a second for its end */
    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(t -> {
        Thread th = new Thread(t, "stand-in-fight-clock");
        th.setDaemon(true);
        return th;
    });

    @Override
    protected void register(Api api) {
        api.signed("/room/config/template/change", c -> managed(c, r -> {
            int t = c.num("templateType", 0);
            if (!state.config.roomTemplates.containsKey(t)) return Reply.badParams("templateType");
            r.templateType = t;
            r.datingStep = 0;
            r.datingEnd = t == 1 ? System.currentTimeMillis() + state.config.datingStepMinutes * 60_000L : 0;
            r.datingRelation = 0;
            r.datingConfirmed.clear();
            RoomArea.infoChanged(state, im, r, "templateType", "");
            if (t == 1) publish(r, "ROOM_DATING_STEP", datingInfo(state, r));
            return Reply.ok(null);
        }));
        api.signed("/room/dating/skipStep", c -> dating(c, r -> {
            if (c.num("skipStep", r.datingStep) != r.datingStep) return Reply.fail("F_ILLEGAL_PARAMS", "环节已变化，请刷新");
            if (r.datingStep == 2 && !agreed(r)) publish(r, "ROOM_DATING_RESULT", result(r, 1));
            r.datingStep = (r.datingStep + 1) % 3;
            r.datingEnd = System.currentTimeMillis() + state.config.datingStepMinutes * 60_000L;
            if (r.datingStep == 0) {
                r.datingRelation = 0;
                r.datingConfirmed.clear();
            }
            publish(r, "ROOM_DATING_STEP", datingInfo(state, r));
            return Reply.ok(true);
        }));
        api.signed("/room/dating/addTime", c -> dating(c, r -> {
            int minutes = c.num("addMinute", 0);
            if (!ADD_MINUTES.contains(minutes)) return Reply.badParams("addMinute");
            r.datingEnd = Math.max(r.datingEnd, System.currentTimeMillis()) + minutes * 60_000L;
            JsonObject p = new JsonObject();
            p.addProperty("addMinute", minutes);
            p.addProperty("remainTime", remain(r.datingEnd));
            p.addProperty("text", "主持人为本环节增加了" + minutes + "分钟");
            publish(r, "ROOM_DATING_ADD_TIME", p);
            return Reply.ok(true, "已增加" + minutes + "分钟");
        }));
        api.signed("/room/dating/updateAssistance", c -> dating(c, r -> {
            r.datingAssist = c.num("type") == 1;
            JsonObject p = new JsonObject();
            p.addProperty("switchState", r.datingAssist);
            publish(r, "ROOM_DATING_ASSISTANCE_SWITCH", p);
            return Reply.ok(true);
        }));
        api.signed("/room/dating/relation/filter/list", c -> {
            State.Room r = state.rooms.get(c.num("unRoomId"));
            if (r == null || r.deleted) return Reply.fail("F_NOT_EXIST", "房间不存在");
            JsonArray a = new JsonArray();
            long value = heartbeat(r);
            for (Map.Entry<Long, String> e : state.config.datingRelations.entrySet()) {
                long[] levels = state.config.datingRelationLevels.get(e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("relationId", e.getKey());
                o.addProperty("relationName", e.getValue());
                o.addProperty("days", value >= levels[0] ? state.config.datingRelationDays.get(e.getKey()) : 0);
                o.addProperty("needExp", levels[0]);
                o.addProperty("userExp", value);
                JsonArray detail = new JsonArray();
                int level = 1;
                for (int i = 0; i < levels.length; i++) {
                    JsonObject d = new JsonObject();
                    d.addProperty("title", (i + 1) + "级");
                    d.addProperty("level", i + 1);
                    d.addProperty("expMin", i == 0 ? 0 : levels[i - 1]);
                    d.addProperty("expMax", levels[i]);
                    detail.add(d);
                    if (i > 0 && value >= levels[i - 1]) level = i + 1;
                }
                o.addProperty("userLevel", level);
                o.add("detail", detail);
                o.addProperty("selected", r.datingRelation == e.getKey());
                a.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", a);
            o.addProperty("mustNeedExp", 0);
            o.addProperty("heartbeatValue", value);
            o.addProperty("notice", "");
            return Reply.ok(o);
        });
        api.signed("/room/dating/relation/master/select", c -> dating(c, r -> {
            if (r.datingStep != 2) return Reply.fail("F_ILLEGAL_PARAMS", "当前环节不能选择关系");
            if (!state.config.datingRelations.containsKey(c.num("relationId"))) return Reply.badParams("relationId");
            r.datingRelation = c.num("relationId");
            r.datingConfirmed.clear();
            publish(r, "ROOM_DATING_RELATION_SELECT", relation(r));
            return Reply.ok(null);
        }));
        api.signed("/room/dating/relation/user/select", c -> {
            State.Room r = state.rooms.get(c.num("unRoomId"));
            if (r == null || r.deleted || r.templateType != 1) return Reply.fail("F_NOT_EXIST", "相亲已结束");
            if (r.seats[2].uid != c.uid() && r.seats[5].uid != c.uid()) return Reply.fail("F_PERMISSION", "你不在相亲席位上");
            if (r.datingRelation == 0 || r.datingRelation != c.num("relationId")) return Reply.fail("F_ILLEGAL_PARAMS", "房主还未选择该关系");
            if (r.datingConfirmed.add(c.uid()) && agreed(r)) publish(r, "ROOM_DATING_RESULT", result(r, 2));
            return Reply.ok(null);
        });
        api.signed("/room/dating/addTime/list", c -> Reply.ok(minutes()));
        api.signed("/room/fight/addTime/list", c -> Reply.ok(minutes()));
        api.signed("/room/fight/prepare", c -> managed(c, r -> {
            if ("START".equals(r.fightState)) return Reply.fail("F_ILLEGAL_PARAMS", "PK进行中");
            r.fightState = "PREPARE";
            return Reply.ok(true);
        }));
        api.signed("/room/fight/start", c -> managed(c, r -> {
            if ("START".equals(r.fightState)) return Reply.fail("F_ILLEGAL_PARAMS", "PK进行中");
            long minutes = c.num("duration");
            if (minutes <= 0) return Reply.badParams("duration");
            r.blueTeam.clear();
            r.redTeam.clear();
            team(c.raw("blueTeamMembers"), r.blueTeam);
            team(c.raw("redTeamMembers"), r.redTeam);
            if (r.blueTeam.isEmpty() || r.redTeam.isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "请为双方选择成员");
            r.fightState = "START";
            r.fightScores.clear();
            r.fightGivers.clear();
            r.fightEnd = System.currentTimeMillis() + minutes * 60_000L;
            JsonObject p = new JsonObject();
            p.addProperty("remainTime", remain(r.fightEnd));
            p.addProperty("tips", "团战PK开始");
            publish(r, "ROOM_FIGHT_START", p);
            watch(r);
            return Reply.ok(true);
        }));
        api.signed("/room/fight/addTime", c -> managed(c, r -> {
            if (!"START".equals(r.fightState)) return Reply.fail("F_ILLEGAL_PARAMS", "PK未开始");
            int minutes = c.num("duration", 0);
            if (!ADD_MINUTES.contains(minutes)) return Reply.badParams("duration");
            r.fightEnd += minutes * 60_000L;
            JsonObject p = new JsonObject();
            p.addProperty("duration", minutes);
            p.addProperty("remainTime", remain(r.fightEnd));
            p.addProperty("text", "PK时长增加" + minutes + "分钟");
            publish(r, "ROOM_FIGHT_ADD_TIME", p);
            return Reply.ok(true, "已增加" + minutes + "分钟");
        }));
        api.signed("/room/fight/stop", c -> managed(c, r -> {
            if (!"START".equals(r.fightState)) {
                r.fightState = "";
                return Reply.ok(true);
            }
            end(r);
            return Reply.ok(true);
        }));
    }

    private void end(State.Room r) {
        r.fightState = "";
        publish(r, "ROOM_FIGHT_END", fightEnd(r));
    }

    /** Ends r's running fight once its time is over, as /room/fight/stop does. */
    private void watch(State.Room r) {
        CLOCK.schedule(() -> {
            synchronized (state) {
                if (!"START".equals(r.fightState)) return;
                if (System.currentTimeMillis() < r.fightEnd) watch(r);
                else end(r);
            }
        }, 1, TimeUnit.SECONDS);
    }

    /** After a gift in r's running fight: ROOM_FIGHT_SCORE_CHANGE {both totals, MVP, popular user, time left}. */
    static void scoreChanged(State state, ImBroker im, State.Room r) {
        JsonObject o = fightInfo(state, r, "TotalScore");
        o.addProperty("timestamp", System.currentTimeMillis());
        im.publish(RoomArea.bcast(r), "ROOM", RoomArea.wrap(state, "ROOM_FIGHT_SCORE_CHANGE", null, o, r));
    }

    /** r's running fight: both totals (blue/red + scoreKey: the score change's TotalScore, the entry's
     *  RoomFightInfo TeamScore), the popular user (the member who received most), the MVP (the top giver), time left. */
    static JsonObject fightInfo(State state, State.Room r, String scoreKey) {
        JsonObject o = new JsonObject();
        o.addProperty("blue" + scoreKey, r.blueTeam.stream().mapToLong(u -> r.fightScores.getOrDefault(u, 0L)).sum());
        o.addProperty("red" + scoreKey, r.redTeam.stream().mapToLong(u -> r.fightScores.getOrDefault(u, 0L)).sum());
        State.User popular = state.user(popular(r, r.blueTeam, r.redTeam)), mvp = state.user(ranked(r.fightGivers).stream().findFirst().orElse(0L));
        if (mvp != null) o.add("mvpUser", Shapes.userBase(mvp));
        if (popular != null) o.add("popularUser", Shapes.userBase(popular));
        o.addProperty("remainTime", remain(r.fightEnd));
        return o;
    }

    /** The member of teams who received the most in the fight (the first of equals), 0 while none has. */
    @SafeVarargs
    private static long popular(State.Room r, List<Long>... teams) {
        long best = 0, uid = 0;
        for (List<Long> team : teams) {
            for (long u : team) {
                if (r.fightScores.getOrDefault(u, 0L) > best) {
                    best = r.fightScores.get(u);
                    uid = u;
                }
            }
        }
        return uid;
    }

    /** The uids of scores, highest first. */
    private static List<Long> ranked(Map<Long, Long> scores) {
        List<Long> uids = new java.util.ArrayList<>(scores.keySet());
        uids.sort((a, b) -> Long.compare(scores.get(b), scores.get(a)));
        return uids;
    }

    /** RoomFightScore {uid, name, head, score, headWearUrl}. */
    private static JsonObject fightScore(State.User u, long score) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", u.uid);
        m.addProperty("name", u.name);
        m.addProperty("head", u.head);
        m.addProperty("score", score);
        m.addProperty("headWearUrl", "");
        return m;
    }

    private interface RoomAction {
        Reply run(State.Room r);
    }

    /** The room of unRoomId, when the caller is its owner or an admin. */
    private Reply managed(Call c, RoomAction action) {
        State.Room r = state.rooms.get(c.num("unRoomId"));
        if (r == null || r.deleted) return Reply.fail("F_NOT_EXIST", "房间不存在");
        if (!manages(r, c.uid())) return Reply.fail("F_PERMISSION", "没有权限");
        return action.run(r);
    }

    private Reply dating(Call c, RoomAction action) {
        return managed(c, r -> r.templateType != 1 ? Reply.fail("F_ILLEGAL_PARAMS", "请先切换到相亲模式") : action.run(r));
    }

    private void publish(State.Room r, String type, JsonObject payload) {
        im.publish(RoomArea.bcast(r), "ROOM", RoomArea.wrap(state, type, null, payload, r));
    }

    private static int remain(long end) {
        return (int) Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    private static void team(JsonElement e, List<Long> into) {
        if (e == null || !e.isJsonArray()) return;
        for (JsonElement m : e.getAsJsonArray()) {
            if (m.isJsonObject() && m.getAsJsonObject().has("memberUid")) into.add(m.getAsJsonObject().get("memberUid").getAsLong());
        }
    }

    private static JsonArray minutes() {
        JsonArray a = new JsonArray();
        ADD_MINUTES.forEach(a::add);
        return a;
    }

    /** DatingInfo {datingStep, leftUser, rightUser, relation names, remainSeconds, assistanceSwitch}. */
    static JsonObject datingInfo(State state, State.Room r) {
        JsonObject o = new JsonObject();
        o.addProperty("datingStep", r.datingStep);
        State.User left = state.user(r.seats[2].uid), right = state.user(r.seats[5].uid);
        if (left != null) o.add("leftUser", Shapes.userBase(left));
        if (right != null) o.add("rightUser", Shapes.userBase(right));
        o.addProperty("heartbeatValue", heartbeat(r));
        String name = state.config.datingRelations.getOrDefault(r.datingRelation, "");
        o.addProperty("leftRelationName", name);
        o.addProperty("rightRelationName", name);
        o.addProperty("remainSeconds", remain(r.datingEnd));
        o.addProperty("assistanceSwitch", r.datingAssist);
        return o;
    }

    private JsonObject relation(State.Room r) {
        JsonObject o = new JsonObject();
        String name = state.config.datingRelations.getOrDefault(r.datingRelation, "");
        o.addProperty("relationId", r.datingRelation);
        o.addProperty("leftRelationName", name);
        o.addProperty("rightRelationName", name);
        o.addProperty("leftUid", r.seats[2].uid);
        o.addProperty("rightUid", r.seats[5].uid);
        return o;
    }

    /** Both of the pair (seats 2 and 5) confirmed the owner's relation. */
    private static boolean agreed(State.Room r) {
        return r.seats[2].uid != 0 && r.seats[5].uid != 0 && r.datingConfirmed.contains(r.seats[2].uid) && r.datingConfirmed.contains(r.seats[5].uid);
    }

    /** RoomDatingResult {type (2 matched, 1 not), leftUser, rightUser, relationName, day (the relation's days)}. */
    private JsonObject result(State.Room r, int type) {
        JsonObject o = datingInfo(state, r);
        JsonObject p = new JsonObject();
        p.addProperty("type", type);
        if (o.has("leftUser")) p.add("leftUser", o.get("leftUser"));
        if (o.has("rightUser")) p.add("rightUser", o.get("rightUser"));
        p.addProperty("relationName", type == 2 ? o.get("leftRelationName").getAsString() : "");
        p.addProperty("day", type == 2 ? state.config.datingRelationDays.getOrDefault(r.datingRelation, 0) : 0);
        return p;
    }

    private static long heartbeat(State.Room r) {
        long left = r.seats[2].uid, right = r.seats[5].uid;
        return r.pairGifts.getOrDefault(left + ":" + right, 0L) + r.pairGifts.getOrDefault(right + ":" + left, 0L);
    }

    /** RoomFightEndIM: each team's members with their scores and totals, the winner, the MVP (the top giver), the
     *  popular user (the winning team's member who received most) and the givers ranked by what they gave in the fight. */
    private JsonObject fightEnd(State.Room r) {
        JsonObject o = new JsonObject();
        long blue = 0, red = 0;
        JsonArray blues = new JsonArray(), reds = new JsonArray(), givers = new JsonArray();
        for (int side = 0; side < 2; side++) {
            for (long uid : side == 0 ? r.blueTeam : r.redTeam) {
                State.User u = state.user(uid);
                if (u == null) continue;
                long score = r.fightScores.getOrDefault(uid, 0L);
                (side == 0 ? blues : reds).add(fightScore(u, score));
                if (side == 0) blue += score;
                else red += score;
            }
        }
        for (long uid : ranked(r.fightGivers)) givers.add(fightScore(state.user(uid), r.fightGivers.get(uid)));
        State.User popular = state.user(blue == red ? popular(r, r.blueTeam, r.redTeam) : popular(r, blue > red ? r.blueTeam : r.redTeam));
        o.add("blueTeamFightMembers", blues);
        o.add("redTeamFightMembers", reds);
        o.addProperty("blueTeamTotal", blue);
        o.addProperty("redTeamTotal", red);
        o.addProperty("winTeam", blue == red ? "NONE" : blue > red ? "BLUE" : "RED");
        o.addProperty("mvpName", givers.size() == 0 ? "" : givers.get(0).getAsJsonObject().get("name").getAsString());
        o.addProperty("popularName", popular == null ? "" : popular.name);
        o.add("sendRankMembers", givers);
        o.addProperty("tips", blue == red ? "平局" : (blue > red ? "蓝队" : "红队") + "获胜");
        return o;
    }
}
