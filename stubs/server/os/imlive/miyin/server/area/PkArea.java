// Stand-in for the app's own server (which can't be had here): anchor PK and cooperate tasks.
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
import os.imlive.miyin.server.im.ImBroker;

/**
 * PK: an on-air anchor invites another (LIVE_PK_INVITED to them) or waits for a random match; the
 * invitee accepts or rejects; gifts during the PK score for the receiving side (State.contestCredit);
 * after config.pkSeconds (or a give-up) the higher score wins, and the result holds both lives for
 * config.pkPunishSeconds (the summary) before the PK ends. Cooperate: the same invite/accept
 * between two anchors for a task level, succeeding once gifts reach the task's score in time.
 */
public final class PkArea extends Area {
    @Override
    protected void register(Api api) {
        api.signed("/live/pk/config/get", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("hourBegin", state.config.pkHourBegin);
            o.addProperty("hourEnd", state.config.pkHourEnd);
            o.addProperty("pkSwitch", 1);
            o.addProperty("times", Math.max(0, state.config.pkTimesPerDay - pksToday(c.uid())));
            return Reply.ok(o);
        });
        api.signed("/live/pk/invite", this::pkInvite);
        api.signed("/live/pk/invite/get", c -> {
            State.Pk p = pk(c);
            if (p == null) return Reply.fail("F_NOT_EXIST", "PK邀请已失效");
            JsonObject o = new JsonObject();
            o.addProperty("pkId", p.pkId);
            o.addProperty("inviteTime", p.inviteTime);
            o.add("inviteUser", record(p.from));
            return Reply.ok(o);
        });
        api.signed("/live/pk/invite/accept", c -> {
            State.Pk p = state.pkOf(c.uid());
            if (p == null || p.to != c.uid() || !"INVITING".equals(p.state)) return Reply.fail("F_NOT_EXIST", "PK邀请已失效");
            if (pksToday(c.uid()) >= state.config.pkTimesPerDay) return Reply.fail("F_LIMIT", "今日PK次数已用完");
            begin(p);
            return Reply.ok(pkInfo(p, c.uid()));
        });
        api.signed("/live/pk/invite/reject", c -> {
            State.Pk p = state.pkOf(c.uid());
            if (p != null && p.to == c.uid() && "INVITING".equals(p.state)) {
                p.state = "REJECTED";
                JsonObject m = new JsonObject();
                m.addProperty("pkId", p.pkId);
                m.addProperty("text", c.user.name + " 拒绝了你的PK邀请");
                toAnchor(p.from, "LIVE_PK_INVITE_REJECT", c.user, m);
            }
            return Reply.ok(null);
        });
        api.signed("/live/pk/get", c -> {
            State.Live l = state.lives.get(c.num("lid"));
            long anchor = l != null ? l.uid : c.num("tid") != 0 ? c.num("tid") : c.uid();
            State.Pk p = settle(state.pkOf(anchor));
            return Reply.ok(p == null ? null : pkInfo(p, anchor));
        });
        api.signed("/live/pk/get/agoraChannelToken", c -> {
            State.Pk p = settle(state.pkOf(c.uid()));
            return p == null ? Reply.fail("F_NOT_EXIST", "PK已结束") : Reply.ok(pkInfo(p, c.uid()));
        });
        api.signed("/live/pk/giveup", c -> {
            State.Pk p = settle(state.pkOf(c.uid()));
            if (p == null || !"PROCESSING".equals(p.state)) return Reply.fail("F_NOT_EXIST", "PK已结束");
            p.giveupUid = c.uid();
            end(p, p.other(c.uid()), false);
            return Reply.ok("END");
        });
        api.signed("/live/pk/quit", c -> {
            State.Pk p = settle(state.pkOf(c.uid()));
            if (p != null) {
                if ("INVITING".equals(p.state)) p.state = "CANCELED";
                else end(p, winner(p), true);
            }
            state.pkMatching.remove(c.uid());
            return Reply.ok("END");
        });
        api.signed("/live/pk/touch", c -> {
            State.Pk p = settle(state.pkOf(c.uid()));
            return Reply.ok(p == null ? "END" : p.state);
        });
        api.signed("/live/pk/match", this::match);
        api.signed("/live/pk/match/cancel", c -> {
            state.pkMatching.remove(c.uid());
            return Reply.ok("");
        });
        api.signed("/live/pk/invite/list", c -> {
            JsonArray a = new JsonArray();
            for (State.Live l : page(otherLives(c.uid()), c, 20)) {
                JsonObject o = record(l.uid);
                o.addProperty("stateDesc", state.pkOf(l.uid) != null ? "PK中" : "空闲");
                for (String k : new String[]{"times", "wins", "lose", "tie", "winStreaks"}) o.addProperty(k, o.get(k).getAsString());
                a.add(o);
            }
            return Reply.ok(a);
        });
        api.signed("/live/pk/list/contribution/rank", this::contribution);
        api.signed("/live/pk/list/record", this::history);
        api.signed("/live/pk/agoraCdn/add", c -> Reply.ok(null));
        api.signed("/live/pk/agoraCdn/delete", c -> Reply.ok(null));

        api.signed("/live/cooperate/taskList", c -> {
            JsonArray a = new JsonArray();
            for (int level = 1; level < state.config.coopTaskNames.length; level++) a.add(task(level));
            return Reply.ok(a);
        });
        api.signed("/live/cooperate/anchor/list", c -> {
            JsonArray a = new JsonArray();
            int i = c.num("offset", 0);
            for (State.Live l : page(otherLives(c.uid()), c, 20)) {
                JsonObject o = new JsonObject();
                o.addProperty("index", ++i);
                o.add("user", Shapes.userBase(state.user(l.uid)));
                long[] done = doneTasks(l.uid);
                o.addProperty("juniorTask", done[1]);
                o.addProperty("middleTask", done[2]);
                o.addProperty("seniorTask", done[3]);
                o.addProperty("randomTask", done[4]);
                State.Coop k = state.coopOf(l.uid);
                o.addProperty("isInvite", k != null && k.from == c.uid());
                a.add(o);
            }
            return Reply.ok(a);
        });
        api.signed("/live/cooperate/invite", this::coopInvite);
        api.signed("/live/cooperate/accept", c -> {
            State.Coop k = state.coopOf(c.uid());
            if (k == null || k.to != c.uid() || !"INVITING".equals(k.state)) return Reply.fail("F_NOT_EXIST", "邀请已失效");
            k.state = "PROCESSING";
            k.startTime = System.currentTimeMillis();
            toAnchor(k.from, "LIVE_COOPERATE_ACCEPT", c.user, inviteText(c.user.name + " 接受了你的合作邀请", k));
            JsonObject start = new JsonObject();
            start.addProperty("remainTime", state.config.coopTaskSeconds[k.taskLevel]);
            start.addProperty("taskLevel", k.taskLevel);
            start.addProperty("taskName", state.config.coopTaskNames[k.taskLevel]);
            start.addProperty("taskScore", state.config.coopTaskScores[k.taskLevel]);
            toLive(k.from, "LIVE_COOPERATE_START", null, start);
            toLive(k.to, "LIVE_COOPERATE_START", null, start);
            return Reply.ok(tokens(c.uid(), k.from, null));
        });
        api.signed("/live/cooperate/reject", c -> {
            State.Coop k = state.coopOf(c.uid());
            if (k != null && k.to == c.uid() && "INVITING".equals(k.state)) {
                k.state = "REJECTED";
                toAnchor(k.from, "LIVE_COOPERATE_REJECT", c.user, inviteText(c.user.name + " 拒绝了你的合作邀请", k));
                if (k.again) {
                    JsonObject t = inviteText(c.user.name + " 拒绝了继续挑战，合作结束", k);
                    t.addProperty("isBreak", true);
                    toLive(k.from, "LIVE_COOPERATE_END", c.user, t);
                    toLive(k.to, "LIVE_COOPERATE_END", c.user, t);
                }
            }
            return Reply.ok(null);
        });
        api.signed("/live/cooperate/get", c -> {
            long anchor = c.num("tid") != 0 ? c.num("tid") : c.uid();
            State.Coop k = coopSettle(state.coopOf(anchor));
            return Reply.ok(k == null ? null : coopInfo(k, anchor));
        });
        api.signed("/live/cooperate/end", c -> {
            State.Coop k = state.coopOf(c.uid());
            if (k != null) {
                k.state = "END";
                JsonObject t = inviteText(c.user.name + " 结束了合作", k);
                t.addProperty("isBreak", true);
                toLive(k.from, "LIVE_COOPERATE_END", c.user, t);
                toLive(k.to, "LIVE_COOPERATE_END", c.user, t);
            }
            return Reply.ok(null);
        });
        api.signed("/live/cooperate/touch", c -> {
            coopSettle(state.coopOf(c.uid()));
            return Reply.ok(null);
        });
        api.signed("/live/cooperate/prizeInfo", c -> {
            State.Coop k = state.coops.get(c.num("cooperateId"));
            JsonObject o = new JsonObject();
            int level = k == null ? 1 : k.taskLevel;
            o.addProperty("iconUrl", "");
            o.addProperty("prizeDesc", k != null && k.success ? "任务完成" : "任务未完成");
            o.addProperty("taskLevel", level);
            o.addProperty("taskName", state.config.coopTaskNames[level]);
            return Reply.ok(o);
        });
        api.signed("/live/cooperate/userAward", c -> {
            State.Coop k = state.coops.get(c.num("cooperateId"));
            JsonObject o = new JsonObject();
            o.addProperty("awardPersonNum", k == null ? 0 : k.fans.size());
            o.add("cooperateAwardVos", new JsonArray());
            return Reply.ok(o);
        });
        api.signed("/live/cooperate/warriorAward", c -> {
            State.Coop k = state.coops.get(c.num("cooperateId"));
            JsonObject o = new JsonObject();
            JsonArray a = new JsonArray();
            if (k != null) {
                for (Map.Entry<Long, Long> e : sorted(k.fans)) {
                    JsonObject w = new JsonObject();
                    w.add("userInfo", Shapes.userBase(state.user(e.getKey())));
                    w.add("cooperateAwardVos", new JsonArray());
                    a.add(w);
                }
            }
            o.add("cooperateWarriorVos", a);
            o.addProperty("taskName", k == null ? "" : state.config.coopTaskNames[k.taskLevel]);
            return Reply.ok(o);
        });
        api.signed("/live/cooperate/agoraCdn/add", c -> Reply.ok(null));
        api.signed("/live/cooperate/agoraCdn/del", c -> Reply.ok(null));
    }

    // ---- PK

    /** The PK the call names by pkId, else the caller's own. */
    private State.Pk pk(Call c) {
        State.Pk p = state.pks.get(c.num("pkId"));
        return settle(p != null ? p : state.pkOf(c.uid()));
    }

    private List<State.Live> otherLives(long uid) {
        List<State.Live> out = new ArrayList<>();
        for (State.Live l : state.onAir()) if (l.uid != uid) out.add(l);
        return out;
    }

    private int pksToday(long uid) {
        long day = System.currentTimeMillis() / 86400000L;
        int n = 0;
        for (State.Pk p : state.pks.values()) {
            if ((p.from == uid || p.to == uid) && p.acceptTime / 86400000L == day && p.acceptTime > 0) n++;
        }
        return n;
    }

    private Reply pkInvite(Call c) {
        State.Live mine = state.liveOf(c.uid());
        State.Live theirs = state.liveOf(c.num("tid"));
        if (mine == null) return Reply.fail("F_NOT_EXIST", "请先开播");
        if (theirs == null) return Reply.fail("F_NOT_EXIST", "对方已下播");
        if (state.pkOf(c.uid()) != null) return Reply.fail("F_LIMIT", "你正在PK中");
        if (state.pkOf(theirs.uid) != null) return Reply.fail("F_LIMIT", "对方正在PK中");
        if (pksToday(c.uid()) >= state.config.pkTimesPerDay) return Reply.fail("F_LIMIT", "今日PK次数已用完");
        State.Pk p = new State.Pk();
        p.pkId = state.nextId();
        p.from = c.uid();
        p.to = theirs.uid;
        state.pks.put(p.pkId, p);
        JsonObject m = new JsonObject();
        m.addProperty("pkId", p.pkId);
        m.addProperty("text", c.user.name + " 邀请你PK");
        m.add("user", Shapes.imUser(c.user));
        m.addProperty("popoUrl", "");
        toAnchor(p.to, "LIVE_PK_INVITED", c.user, m);
        return Reply.ok(pkInfo(p, c.uid()));
    }

    private Reply match(Call c) {
        if (state.liveOf(c.uid()) == null) return Reply.fail("F_NOT_EXIST", "请先开播");
        if (state.pkOf(c.uid()) != null) return Reply.fail("F_LIMIT", "你正在PK中");
        for (long other : new ArrayList<>(state.pkMatching)) {
            if (other == c.uid()) continue;
            state.pkMatching.remove(other);
            if (state.liveOf(other) == null || state.pkOf(other) != null) continue;
            State.Pk p = new State.Pk();
            p.pkId = state.nextId();
            p.from = other;
            p.to = c.uid();
            state.pks.put(p.pkId, p);
            begin(p);
            break;
        }
        if (state.pkOf(c.uid()) == null) state.pkMatching.add(c.uid());
        JsonObject o = new JsonObject();
        o.addProperty("countdownSeconds", 30);
        return Reply.ok(o);
    }

    private void begin(State.Pk p) {
        p.state = "PROCESSING";
        p.acceptTime = System.currentTimeMillis();
        JsonObject m = new JsonObject();
        m.addProperty("pkId", p.pkId);
        toAnchor(p.from, "LIVE_PK_INVITE_SUCCESS", state.user(p.to), m);
        for (long side : new long[]{p.from, p.to}) {
            JsonObject b = new JsonObject();
            b.addProperty("pkId", p.pkId);
            b.addProperty("text", "PK开始，" + state.config.pkSeconds / 60 + "分钟内收礼多的一方获胜");
            b.add("user", Shapes.imUser(state.user(p.other(side))));
            toLive(side, "LIVE_PK_BEGIN", null, b);
        }
    }

    /** Decides a PK whose time is up, ends one whose summary is over; returns it (null stays null). */
    private State.Pk settle(State.Pk p) {
        if (p != null && ("SUMMARY".equals(p.state) || "PROCESSING".equals(p.state)
                && System.currentTimeMillis() >= p.acceptTime + state.config.pkSeconds * 1000L)) end(p, winner(p), false);
        return p;
    }

    private long winner(State.Pk p) {
        return p.fromScore == p.toScore ? 0 : p.fromScore > p.toScore ? p.from : p.to;
    }

    private void end(State.Pk p, long winUid, boolean now) {
        end(state, im, p, winUid, now);
    }

    /**
     * Decides a running PK with winUid (0 a tie) and tells both sides (LIVE_PK_WIN); its summary then
     * holds both lives until config.pkPunishSeconds have passed, or now (a quit, a live's end), when
     * LIVE_PK_END tells both that it has ended. LiveArea.endLive ends one this way too.
     */
    static void end(State state, ImBroker im, State.Pk p, long winUid, boolean now) {
        if ("PROCESSING".equals(p.state)) win(state, im, p, winUid);
        if (!now && System.currentTimeMillis() < p.endTime + state.config.pkPunishSeconds * 1000L) return;
        p.state = "END";
        State.User w = state.user(p.winUid);
        String text = p.winUid == 0 ? "PK结束，双方打平" : "PK结束，" + (w == null ? "" : w.name) + " 获胜";
        toLive(state, im, p.from, "LIVE_PK_END", null, text(text));
        toLive(state, im, p.to, "LIVE_PK_END", null, text(text));
    }

    private static void win(State state, ImBroker im, State.Pk p, long winUid) {
        p.state = "SUMMARY";
        p.winUid = winUid;
        p.endTime = System.currentTimeMillis();
        State.User w = state.user(winUid);
        // LivePKMVP: the winner (tie 1 a draw) and the MVP, the winning side's top giver
        JsonObject win = text(winUid == 0 ? "本场PK双方打平" : "恭喜 " + (w == null ? "" : w.name) + " 赢得本场PK");
        win.addProperty("winUid", winUid);
        win.addProperty("tie", winUid == 0 ? 1 : 0);
        State.User mvp = state.user(mvpUid(p));
        if (mvp != null) {
            win.add("mvpUser", Shapes.userBase(mvp));
            win.addProperty("mvpText", "本场MVP：" + mvp.name);
        }
        toLive(state, im, p.from, "LIVE_PK_WIN", null, win);
        toLive(state, im, p.to, "LIVE_PK_WIN", null, win);
    }

    /** After a gift in anchor's live: LIVE_PK_BOARD to both sides of a running PK, LIVE_COOPERATE_SCORE
     *  to both sides of a running task (State.contestCredit has counted it). */
    static void scored(State state, ImBroker im, long anchor) {
        State.Pk p = state.pkOf(anchor);
        if (p != null && "PROCESSING".equals(p.state)) {
            for (long side : new long[]{p.from, p.to}) toLive(state, im, side, "LIVE_PK_BOARD", null, board(p, side));
        }
        State.Coop k = state.coopOf(anchor);
        if (k != null && "PROCESSING".equals(k.state)) {
            JsonObject s = new JsonObject();
            s.addProperty("totalScore", k.score);
            s.addProperty("timestamp", System.currentTimeMillis());
            toLive(state, im, k.from, "LIVE_COOPERATE_SCORE", null, s);
            toLive(state, im, k.to, "LIVE_COOPERATE_SCORE", null, s);
        }
    }

    /** LivePKBoard as side's live shows it: its own points, then the other's. */
    static JsonObject board(State.Pk p, long side) {
        JsonObject b = new JsonObject();
        b.addProperty("selfPoint", side == p.from ? p.fromScore : p.toScore);
        b.addProperty("targetPoint", side == p.from ? p.toScore : p.fromScore);
        b.addProperty("selfIncrPoint", 0);
        b.addProperty("targetIncrPoint", 0);
        b.addProperty("killMomentStatus", 0);
        return b;
    }

    /** {user, times, wins, lose, tie, winStreaks, follow, streakAppText, streakIcon}: the anchor's ended PKs. */
    private JsonObject record(long uid) {
        int times = 0, wins = 0, lose = 0, tie = 0, streak = 0;
        for (State.Pk p : state.pks.values()) {
            if ((p.from != uid && p.to != uid) || !decided(p)) continue;
            times++;
            if (p.winUid == uid) {
                wins++;
                streak++;
            } else {
                if (p.winUid == 0) tie++;
                else lose++;
                streak = 0;
            }
        }
        JsonObject o = new JsonObject();
        State.User u = state.user(uid);
        if (u != null) o.add("user", Shapes.userBase(u));
        o.addProperty("times", times);
        o.addProperty("wins", wins);
        o.addProperty("lose", lose);
        o.addProperty("tie", tie);
        o.addProperty("winStreaks", streak);
        o.addProperty("streakAppText", streak > 1 ? streak + "连胜" : "");
        o.addProperty("streakIcon", "");
        return o;
    }

    /** PKAnchorsInfo / PKAgoraInfo / PKInvite, seen from anchor's side. */
    private JsonObject pkInfo(State.Pk p, long anchor) {
        long other = p.other(anchor);
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("pkId", p.pkId);
        o.addProperty("state", p.state);
        o.addProperty("inviteTime", p.inviteTime);
        o.addProperty("acceptTime", p.acceptTime);
        o.addProperty("rushTime", 0);
        o.addProperty("winTime", p.endTime);
        int left = p.acceptTime == 0 ? state.config.pkSeconds
                : (int) Math.max(0, (p.acceptTime + state.config.pkSeconds * 1000L - now) / 1000);
        o.addProperty("countdownSeconds", left);
        o.addProperty("summarySeconds", state.config.pkPunishSeconds);
        JsonObject self = record(anchor);
        JsonObject match = record(other);
        State.User a = state.user(anchor);
        match.addProperty("follow", a != null && a.follows.contains(other));
        self.addProperty("follow", false);
        o.add("self", self);
        o.add("match", match);
        tokens(anchor, other, o);
        o.addProperty("killMomentAnimation", "");
        o.addProperty("killMomentIcon", "");
        o.addProperty("killMomentSeatIcon", "");
        o.addProperty("rushTips", "");
        return o;
    }

    /** {agoraChannelToken, srcAgoraChannelToken (own channel), destAgoraChannelToken (the other's)}. */
    private JsonObject tokens(long self, long other, JsonObject into) {
        JsonObject o = into == null ? new JsonObject() : into;
        State.User u = state.user(self);
        State.Live mine = state.liveOf(self);
        State.Live theirs = state.liveOf(other);
        JsonObject src = LiveArea.token(state, u, mine == null ? "" : mine.streamName);
        o.add("agoraChannelToken", src);
        o.add("srcAgoraChannelToken", src);
        o.add("destAgoraChannelToken", LiveArea.token(state, u, theirs == null ? "" : theirs.streamName));
        return o;
    }

    private Reply contribution(Call c) {
        State.Pk p = state.pks.get(c.num("pkId"));
        long anchor = c.num("tid") != 0 ? c.num("tid") : c.uid();
        if (p == null) p = state.pkOf(anchor);
        if (p == null) for (State.Pk q : state.pks.values()) if (q.from == anchor || q.to == anchor) p = q;
        JsonObject o = new JsonObject();
        if (p == null) {
            o.add("self", new JsonArray());
            o.add("match", new JsonArray());
            return Reply.ok(o);
        }
        if (anchor != p.from && anchor != p.to) anchor = p.from;
        boolean isFrom = anchor == p.from;
        o.add("self", fans(isFrom ? p.fromFans : p.toFans, c));
        o.add("match", fans(isFrom ? p.toFans : p.fromFans, c));
        o.addProperty("selfScore", isFrom ? p.fromScore : p.toScore);
        o.addProperty("matchScore", isFrom ? p.toScore : p.fromScore);
        // 0 while the PK runs: the app takes a non-zero one as the final MVP
        o.addProperty("mvpUid", decided(p) ? mvpUid(p) : 0);
        return Reply.ok(o);
    }

    private JsonArray fans(Map<Long, Long> m, Call c) {
        JsonArray a = new JsonArray();
        for (Map.Entry<Long, Long> e : page(sorted(m), c, 20)) {
            State.User u = state.user(e.getKey());
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.add("user", Shapes.userBase(u));
            o.addProperty("count", e.getValue());
            a.add(o);
        }
        return a;
    }

    /** Won, lost or drawn: in its summary or ended. */
    private static boolean decided(State.Pk p) {
        return "SUMMARY".equals(p.state) || "END".equals(p.state);
    }

    /** The winning side's top giver (on a draw, of either side), 0 when no one gave. */
    private static long mvpUid(State.Pk p) {
        List<Map.Entry<Long, Long>> all = new ArrayList<>();
        if (p.winUid != p.to) all.addAll(p.fromFans.entrySet());
        if (p.winUid != p.from) all.addAll(p.toFans.entrySet());
        all.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        return all.isEmpty() ? 0 : all.get(0).getKey();
    }

    private static List<Map.Entry<Long, Long>> sorted(Map<Long, Long> m) {
        List<Map.Entry<Long, Long>> l = new ArrayList<>(m.entrySet());
        l.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        return l;
    }

    /** PKHistroyList {list, todayGrade, weekGrade} of the live's anchor (else the caller). */
    private Reply history(Call c) {
        State.Live l = state.lives.get(c.num("lid"));
        long anchor = l != null ? l.uid : c.num("blackLiveUid") != 0 ? c.num("blackLiveUid") : c.uid();
        List<State.Pk> ended = new ArrayList<>();
        for (State.Pk p : state.pks.values()) if ((p.from == anchor || p.to == anchor) && decided(p)) ended.add(0, p);
        JsonArray a = new JsonArray();
        for (State.Pk p : page(ended, c, 20)) {
            boolean isFrom = anchor == p.from;
            JsonObject o = new JsonObject();
            o.add("self", Shapes.userBase(state.user(anchor)));
            o.add("match", Shapes.userBase(state.user(p.other(anchor))));
            o.addProperty("isGiveup", p.giveupUid != 0);
            o.addProperty("selfGiveup", p.giveupUid == anchor);
            o.addProperty("matchGiveup", p.giveupUid != 0 && p.giveupUid != anchor);
            o.addProperty("winUid", p.winUid);
            o.addProperty("pkTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(p.acceptTime)));
            o.addProperty("selfScore", isFrom ? p.fromScore : p.toScore);
            o.addProperty("RelativeLayout.", isFrom ? p.toScore : p.fromScore);
            a.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", a);
        long now = System.currentTimeMillis();
        out.add("todayGrade", grade(ended, anchor, now - now % 86400000L));
        out.add("weekGrade", grade(ended, anchor, now - 7 * 86400000L));
        return Reply.ok(out);
    }

    private JsonObject grade(List<State.Pk> ended, long anchor, long since) {
        int win = 0, lose = 0, tie = 0;
        for (State.Pk p : ended) {
            if (p.acceptTime < since) continue;
            if (p.winUid == anchor) win++;
            else if (p.winUid == 0) tie++;
            else lose++;
        }
        JsonObject g = record(anchor);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", anchor);
        o.addProperty("win", win);
        o.addProperty("lose", lose);
        o.addProperty("tie", tie);
        o.addProperty("winStreaks", g.get("winStreaks").getAsInt());
        return o;
    }

    // ---- cooperate

    /** AnchorCooperationItem {taskLevel, taskName, taskScore, taskDuration, taskTips, lightUp}. */
    private JsonObject task(int level) {
        JsonObject o = new JsonObject();
        o.addProperty("taskLevel", level);
        o.addProperty("taskName", state.config.coopTaskNames[level]);
        o.addProperty("taskScore", state.config.coopTaskScores[level]);
        o.addProperty("taskDuration", state.config.coopTaskSeconds[level]);
        o.addProperty("taskTips", state.config.coopTaskSeconds[level] / 60 + "分钟内收礼达到" + state.config.coopTaskScores[level]);
        o.addProperty("lightUp", false);
        return o;
    }

    private Reply coopInvite(Call c) {
        int level = c.num("taskLevel", 1);
        if (level < 1 || level >= state.config.coopTaskNames.length) return Reply.badParams("taskLevel");
        if (state.liveOf(c.uid()) == null) return Reply.fail("F_NOT_EXIST", "请先开播");
        if (state.liveOf(c.num("tid")) == null) return Reply.fail("F_NOT_EXIST", "对方已下播");
        // 继续挑战: a settled task with the same partner gives way to the new invite
        State.Coop was = state.coopOf(c.uid());
        boolean again = was != null && "SETTLED".equals(was.state) && (was.from == c.num("tid") || was.to == c.num("tid"));
        if (was != null && !again || state.pkOf(c.uid()) != null) return Reply.fail("F_LIMIT", "你正在连线中");
        if (!again && state.coopOf(c.num("tid")) != null || state.pkOf(c.num("tid")) != null) return Reply.fail("F_LIMIT", "对方正在连线中");
        if (again) was.state = "END";
        State.Coop k = new State.Coop();
        k.id = state.nextId();
        k.from = c.uid();
        k.to = c.num("tid");
        k.taskLevel = level;
        k.again = again;
        state.coops.put(k.id, k);
        JsonObject m = new JsonObject();
        m.addProperty("inviterUid", c.uid());
        m.addProperty("nickName", c.user.name);
        m.addProperty("head", c.user.head);
        m.addProperty("taskLevel", level);
        m.addProperty("taskName", state.config.coopTaskNames[level]);
        long[] done = doneTasks(c.uid());
        m.addProperty("juniorTask", done[1]);
        m.addProperty("middleTask", done[2]);
        m.addProperty("seniorTask", done[3]);
        m.addProperty("randomTask", done[4]);
        toAnchor(k.to, "LIVE_COOPERATE_INVITE", c.user, m);
        JsonObject o = tokens(c.uid(), k.to, null);
        o.remove("agoraChannelToken");
        o.add("taskInfo", task(level));
        return Reply.ok(o);
    }

    private State.Coop coopSettle(State.Coop k) {
        if (k == null || !"PROCESSING".equals(k.state)) return k;
        if (k.score >= state.config.coopTaskScores[k.taskLevel]) {
            k.success = true;
            k.state = "SETTLED";
        } else if (System.currentTimeMillis() >= k.startTime + state.config.coopTaskSeconds[k.taskLevel] * 1000) {
            k.state = "SETTLED";
        }
        if ("SETTLED".equals(k.state)) {
            // the task 继续挑战 invites to: after a success the next of 初级..高级, else (a failure, 高级
            // or 随机 done) the same one again, and then currTaskLevel -1 hides 继续挑战 for 再来一次
            boolean next = k.success && k.taskLevel < 3;
            JsonObject r = new JsonObject();
            r.addProperty("cooperateId", String.valueOf(k.id));
            r.addProperty("result", k.success ? 1 : 0);
            r.addProperty("taskLevel", next ? k.taskLevel + 1 : k.taskLevel);
            r.addProperty("taskName", state.config.coopTaskNames[next ? k.taskLevel + 1 : k.taskLevel]);
            r.addProperty("currTaskLevel", k.success && !next ? -1 : k.taskLevel);
            r.addProperty("currTaskName", state.config.coopTaskNames[k.taskLevel]);
            r.addProperty("currentScore", k.score);
            r.addProperty("awardPersonNum", k.fans.size());
            r.addProperty("showRemainTime", 0);
            r.add("inviterInfo", Shapes.userBase(state.user(k.from)));
            r.add("inviteeInfo", Shapes.userBase(state.user(k.to)));
            toLive(k.from, "LIVE_COOPERATE_RESULT", null, r);
            toLive(k.to, "LIVE_COOPERATE_RESULT", null, r);
        }
        return k;
    }

    /** Successful tasks per level (1..4) the anchor took part in. */
    private long[] doneTasks(long uid) {
        long[] done = new long[state.config.coopTaskNames.length];
        for (State.Coop k : state.coops.values()) if (k.success && (k.from == uid || k.to == uid)) done[k.taskLevel]++;
        return done;
    }

    /** InviteText {text, isBreak, inviteeUid}. */
    private static JsonObject inviteText(String text, State.Coop k) {
        JsonObject t = text(text);
        t.addProperty("isBreak", false);
        t.addProperty("inviteeUid", k.to);
        return t;
    }

    /** CooperationAnchorInfo seen from anchor's side. */
    private JsonObject coopInfo(State.Coop k, long anchor) {
        long other = anchor == k.from ? k.to : k.from;
        State.User a = state.user(anchor);
        JsonObject o = new JsonObject();
        o.addProperty("currentScore", k.score);
        JsonObject ourside = new JsonObject();
        ourside.add("user", Shapes.userBase(a));
        ourside.addProperty("follow", false);
        JsonObject match = new JsonObject();
        match.add("user", Shapes.userBase(state.user(other)));
        match.addProperty("follow", a != null && a.follows.contains(other));
        o.add("ourside", ourside);
        o.add("match", match);
        o.addProperty("period", "PROCESSING".equals(k.state) ? 1 : "SETTLED".equals(k.state) || "END".equals(k.state) ? 2 : 0);
        long end = k.startTime + state.config.coopTaskSeconds[k.taskLevel] * 1000;
        o.addProperty("remainTime", k.startTime == 0 ? 0 : Math.max(0, (end - System.currentTimeMillis()) / 1000));
        o.addProperty("success", k.success);
        o.addProperty("taskLevel", k.taskLevel);
        o.addProperty("taskName", state.config.coopTaskNames[k.taskLevel]);
        o.addProperty("taskScore", state.config.coopTaskScores[k.taskLevel]);
        o.addProperty("periodZoom", false);
        o.addProperty("giftShake", false);
        return o;
    }
}
