// Stand-in for the app's own server (which can't be had here): posts (moments), comments, likes, notices.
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
 * Feeds page by lastId (newest first for posts and notices, oldest first for comments). Liking
 * or commenting someone else's post or comment leaves them a notice (type 1 comment liked, 2 post
 * liked, 3 comment replied, 4 post commented), which /square/notice/pageNotice lists.
 */
public final class MomentArea extends Area {
    @Override
    protected void register(Api api) {
        api.signed("/square/moment/listMoment", this::list);
        api.signed("/square/moment/getMomentDetail", this::detail);
        api.signed("/square/moment/publishMoment", this::publish);
        api.signed("/square/moment/delMoment", this::delete);
        api.signed("/square/moment/likeMoment", this::like);
        api.signed("/square/comment/pageComment", this::comments);
        api.signed("/square/comment/replayComment", this::reply);
        api.signed("/square/comment/likeComment", this::likeComment);
        api.signed("/square/comment/delComment", this::deleteComment);
        api.signed("/square/notice/pageNotice", this::notices);
        api.signed("/square/notice/unreadMessages", c -> {
            for (State.Notice n : state.notices) if (n.toUid == c.uid() && !n.read) return Reply.ok(true);
            return Reply.ok(false);
        });
    }

    private int pageSize(Call c) {
        int n = c.num("pageSize", 20);
        return n <= 0 ? 20 : Math.min(n, 50);
    }

    private State.Moment moment(long id) {
        State.Moment m = state.moments.get(id);
        return m == null || m.deleted ? null : m;
    }

    private boolean hidden(State.User author, State.User viewer) {
        return author == null || author.deactivated || author.blacks.contains(viewer.uid) || viewer.blacks.contains(author.uid);
    }

    private JsonObject momentJson(State.Moment m, State.User viewer) {
        State.User a = state.user(m.uid);
        JsonObject o = new JsonObject();
        o.addProperty("momentId", m.id);
        o.addProperty("content", m.content);
        o.addProperty("createTime", m.createTime);
        o.addProperty("like", m.likes.contains(viewer.uid));
        o.addProperty("likeCount", m.likes.size());
        JsonArray pics = new JsonArray();
        m.pics.forEach(pics::add);
        o.add("picUrls", pics);
        o.addProperty("type", !m.videoUrl.isEmpty() ? 3 : m.pics.isEmpty() ? 1 : 2); // 1 text, 2 pictures, 3 video, as the feed picks its rows
        o.addProperty("videoUrl", m.videoUrl);
        o.addProperty("videoWidth", m.videoWidth);
        o.addProperty("videoHeight", m.videoHeight);
        o.addProperty("videoSeconds", m.videoSeconds);
        int replies = 0;
        JsonArray repliers = new JsonArray();
        List<Long> seen = new ArrayList<>();
        for (State.Comment cm : state.comments.values()) {
            if (cm.momentId != m.id || cm.deleted) continue;
            replies++;
            if (!seen.contains(cm.uid) && seen.size() < 3 && state.user(cm.uid) != null) {
                seen.add(cm.uid);
                repliers.add(Shapes.userBase(state.user(cm.uid)));
            }
        }
        o.addProperty("replyCount", replies);
        o.add("replyUserInfos", repliers);
        if (a != null) o.add("userInfo", Shapes.userBase(a));
        o.addProperty("inRoom", a != null && (state.liveOf(a.uid) != null));
        o.addProperty("focusOn", viewer.follows.contains(m.uid));
        o.addProperty("ipBelong", "");
        return o;
    }

    /** {lastId, pageSize, targetUuid}: newest first, before lastId (0: from the newest). */
    private Reply list(Call c) {
        long lastId = c.num("lastId");
        long target = c.num("targetUuid");
        int size = pageSize(c);
        List<State.Moment> all = new ArrayList<>(state.moments.values());
        JsonArray out = new JsonArray();
        long next = lastId;
        for (int i = all.size() - 1; i >= 0 && out.size() < size; i--) {
            State.Moment m = all.get(i);
            if (m.deleted || (lastId > 0 && m.id >= lastId) || (target != 0 && m.uid != target)) continue;
            if (hidden(state.user(m.uid), c.user)) continue;
            out.add(momentJson(m, c.user));
            next = m.id;
        }
        JsonObject o = new JsonObject();
        o.add("moments", out);
        o.addProperty("lastId", next);
        o.addProperty("pageSize", size);
        return Reply.ok(o);
    }

    private Reply detail(Call c) {
        State.Moment m = moment(c.num("momentId"));
        if (m == null || hidden(state.user(m.uid), c.user)) return Reply.fail("F_NOT_EXIST", "动态已删除");
        return Reply.ok(momentJson(m, c.user));
    }

    private Reply publish(Call c) {
        String content = c.str("content").trim();
        State.Moment m = new State.Moment();
        JsonElement pics = c.raw("picUrls");
        if (pics != null && pics.isJsonArray()) for (JsonElement e : pics.getAsJsonArray()) if (!e.isJsonNull() && !e.getAsString().isEmpty()) m.pics.add(e.getAsString());
        m.videoUrl = c.str("videoUrl");
        if (content.isEmpty() && m.pics.isEmpty() && m.videoUrl.isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "说点什么吧");
        if (content.length() > 500) return Reply.fail("F_ILLEGAL_PARAMS", "内容不能超过500字");
        if (m.pics.size() > 9) return Reply.fail("F_ILLEGAL_PARAMS", "最多9张图片");
        m.id = state.nextId();
        m.uid = c.uid();
        m.content = content;
        m.videoWidth = (int) c.num("videoWidth");
        m.videoHeight = (int) c.num("videoHeight");
        m.videoSeconds = (int) c.num("videoSeconds");
        state.moments.put(m.id, m);
        return Reply.ok(true, "发布成功");
    }

    private Reply delete(Call c) {
        State.Moment m = moment(c.num("momentId"));
        if (m == null) return Reply.fail("F_NOT_EXIST", "动态已删除");
        if (m.uid != c.uid()) return Reply.fail("F_PERMISSION", "只能删除自己的动态");
        m.deleted = true;
        return Reply.ok(true);
    }

    private void notice(long to, State.User from, int type, long momentId, long commentId, String content) {
        if (to == from.uid) return;
        State.Notice n = new State.Notice();
        n.id = state.nextId();
        n.toUid = to;
        n.fromUid = from.uid;
        n.type = type;
        n.momentId = momentId;
        n.commentId = commentId;
        n.content = content;
        state.notices.add(n);
    }

    private Reply like(Call c) {
        State.Moment m = moment(c.num("momentId"));
        if (m == null) return Reply.fail("F_NOT_EXIST", "动态已删除");
        if (RelationArea.bool(c.raw("like"))) {
            if (m.likes.add(c.uid())) notice(m.uid, c.user, 2, m.id, 0, m.content);
        } else {
            m.likes.remove(c.uid());
        }
        return Reply.ok(true);
    }

    private JsonObject commentJson(State.Comment cm, State.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("commentId", cm.id);
        o.addProperty("itemId", cm.id);
        o.addProperty("momentId", cm.momentId);
        o.addProperty("content", cm.content);
        o.addProperty("createTime", cm.createTime);
        o.addProperty("like", cm.likes.contains(viewer.uid));
        o.addProperty("likeCount", cm.likes.size());
        o.addProperty("type", cm.replyUid != 0 ? 1 : 0);
        o.addProperty("ipBelong", "");
        State.User u = state.user(cm.uid);
        if (u != null) o.add("userInfo", Shapes.userBase(u));
        State.User r = cm.replyUid == 0 ? null : state.user(cm.replyUid);
        if (r != null) o.add("replyUserInfo", Shapes.userBase(r));
        return o;
    }

    /** {lastId, pageSize, momentId}: oldest first, after lastId. */
    private Reply comments(Call c) {
        State.Moment m = moment(c.num("momentId"));
        if (m == null) return Reply.fail("F_NOT_EXIST", "动态已删除");
        long lastId = c.num("lastId");
        int size = pageSize(c);
        JsonArray out = new JsonArray();
        int total = 0;
        long next = lastId;
        for (State.Comment cm : state.comments.values()) {
            if (cm.momentId != m.id || cm.deleted || hidden(state.user(cm.uid), c.user)) continue;
            total++;
            if (cm.id > lastId && out.size() < size) {
                out.add(commentJson(cm, c.user));
                next = cm.id;
            }
        }
        JsonObject o = new JsonObject();
        o.add("comments", out);
        o.addProperty("lastId", next);
        o.addProperty("pageSize", size);
        o.addProperty("total", total);
        return Reply.ok(o);
    }

    /** {momentId, content, commentId?}: a comment on the post, or a reply to commentId's author. */
    private Reply reply(Call c) {
        State.Moment m = moment(c.num("momentId"));
        if (m == null) return Reply.fail("F_NOT_EXIST", "动态已删除");
        State.User author = state.user(m.uid);
        if (author != null && author.blacks.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "对方已将你拉黑");
        String content = c.str("content").trim();
        if (content.isEmpty()) return Reply.fail("F_ILLEGAL_PARAMS", "说点什么吧");
        if (content.length() > 200) return Reply.fail("F_ILLEGAL_PARAMS", "评论不能超过200字");
        State.Comment to = c.num("commentId") == 0 ? null : state.comments.get(c.num("commentId"));
        if (c.num("commentId") != 0 && (to == null || to.deleted)) return Reply.fail("F_NOT_EXIST", "评论已删除");
        State.Comment cm = new State.Comment();
        cm.id = state.nextId();
        cm.momentId = m.id;
        cm.uid = c.uid();
        cm.content = content;
        if (to != null) {
            cm.replyUid = to.uid;
            cm.replyCommentId = to.id;
        }
        state.comments.put(cm.id, cm);
        if (to != null) notice(to.uid, c.user, 3, m.id, cm.id, content);
        if (to == null || to.uid != m.uid) notice(m.uid, c.user, 4, m.id, cm.id, content);
        return Reply.ok(true);
    }

    private Reply likeComment(Call c) {
        State.Comment cm = state.comments.get(c.num("commentId"));
        if (cm == null || cm.deleted) return Reply.fail("F_NOT_EXIST", "评论已删除");
        if (RelationArea.bool(c.raw("like"))) {
            if (cm.likes.add(c.uid())) notice(cm.uid, c.user, 1, cm.momentId, cm.id, cm.content);
        } else {
            cm.likes.remove(c.uid());
        }
        return Reply.ok(true);
    }

    /** The comment's author or the post's author may delete it. */
    private Reply deleteComment(Call c) {
        State.Comment cm = state.comments.get(c.num("commentId"));
        if (cm == null || cm.deleted) return Reply.fail("F_NOT_EXIST", "评论已删除");
        State.Moment m = state.moments.get(cm.momentId);
        if (cm.uid != c.uid() && (m == null || m.uid != c.uid())) return Reply.fail("F_PERMISSION", "不能删除别人的评论");
        cm.deleted = true;
        return Reply.ok(true);
    }

    /** {lastId, pageSize}: the caller's notices, newest first; listing marks them read. */
    private Reply notices(Call c) {
        long lastId = c.num("lastId");
        int size = pageSize(c);
        JsonArray out = new JsonArray();
        long next = lastId;
        for (int i = state.notices.size() - 1; i >= 0 && out.size() < size; i--) {
            State.Notice n = state.notices.get(i);
            if (n.toUid != c.uid() || (lastId > 0 && n.id >= lastId)) continue;
            State.User from = state.user(n.fromUid);
            if (from == null || c.user.blacks.contains(from.uid)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("type", n.type);
            o.addProperty("momentId", n.momentId);
            o.addProperty("commentId", n.commentId);
            o.addProperty("content", n.content);
            o.addProperty("createTime", n.createTime);
            o.add("userInfo", Shapes.userBase(from));
            out.add(o);
            n.read = true;
            next = n.id;
        }
        JsonObject o = new JsonObject();
        o.add("notices", out);
        o.addProperty("lastId", next);
        o.addProperty("pageSize", size);
        return Reply.ok(o);
    }
}
