// Stand-in for the app's own server (which can't be had here): private messages.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;
import os.imlive.miyin.server.im.ImBroker;

/**
 * The app sends a private message by publishing to popo/chat/{toUid}/send/{myUid} (ChatSendBody
 * {body, imageUrl, audioUrl, seconds}, ChatExpression or ChatUserKnock); the server relays it to
 * popo/chat/recv/{toUid} as {action: CHAT, data: PayloadWrapper} with payloadType USER_TEXT /
 * USER_IMG / USER_AUDIO / USER_EXPRESSION / USER_KNOCK, unless the receiver blocked the sender or
 * the sender used up today's free messages to that user without paying (relation/in/chat/pay).
 */
public final class ChatArea extends Area {
    @Override
    protected void register(Api api) {
        api.signed("/relation/get/user/in/chat", this::userInChat);
        api.signed("/relation/in/chat/pay", this::pay);
        api.signed("/pr/chat/preCheck", this::preCheck);
        api.signed("/pm/nearIntro", this::nearby);
        api.signed("/pr/pickup", this::pickupQuota);
        api.signed("/pr/pickup/pay", this::pickup);
        im.onPublish("popo/chat/", this::onAppPublish);
    }

    private long today() {
        return System.currentTimeMillis() / 86_400_000L;
    }

    private int sentToday(State.User from, long to) {
        // chatSent keys are (day * 1e9 + to) so that yesterday's count doesn't carry over
        return from.chatSent.getOrDefault(today() * 1_000_000_000L + to, 0);
    }

    private boolean free(State.User from, State.User to) {
        return from.chatPaid.contains(to.uid) || to.follows.contains(from.uid)
                || sentToday(from, to.uid) < state.config.freeChatPerDay;
    }

    private int remaining(State.User from, State.User to) {
        return Math.max(0, state.config.freeChatPerDay - sentToday(from, to.uid));
    }

    /** UserChatInfo of tid for the chat screen's header and limits. */
    private Reply userInChat(Call c) {
        State.User t = state.user(c.num("tid"));
        if (t == null || t.deactivated) return Reply.fail("F_NOT_EXIST", "用户不存在");
        JsonObject o = new JsonObject();
        o.addProperty("follow", c.user.follows.contains(t.uid));
        o.addProperty("black", c.user.blacks.contains(t.uid));
        o.addProperty("beSupported", false);
        o.addProperty("beUserSupported", false);
        o.addProperty("head", t.head);
        o.addProperty("gender", t.gender);
        o.addProperty("name", t.name);
        o.addProperty("vipLevel", t.vipLevel);
        o.addProperty("age", t.age());
        o.addProperty("remainChatNum", remaining(c.user, t));
        o.addProperty("isFree", free(c.user, t));
        o.addProperty("chatAmount", state.config.chatPrice);
        o.addProperty("content", "今日免费消息已用完，支付" + state.config.chatPrice + "钻石可继续聊天");
        o.addProperty("remainAmount", c.user.diamonds);
        o.add("labelUrlList", new JsonArray());
        return Reply.ok(o);
    }

    private Reply preCheck(Call c) {
        State.User t = state.user(c.num("tid"));
        if (t == null || t.deactivated) return Reply.fail("F_NOT_EXIST", "用户不存在");
        if (t.blacks.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "对方已将你拉黑");
        boolean free = free(c.user, t);
        JsonObject o = new JsonObject();
        o.addProperty("free", free);
        o.addProperty("chatAmount", state.config.chatPrice);
        o.addProperty("content", free ? "" : "今日免费消息已用完，支付" + state.config.chatPrice + "钻石可继续聊天");
        o.addProperty("tips", free ? "今日还可免费发送" + remaining(c.user, t) + "条" : "");
        o.addProperty("vipUrl", "");
        return Reply.ok(o);
    }

    /** Pays chatPrice once to chat with tid without the daily limit (F_BALANCE when short). */
    private Reply pay(Call c) {
        State.User t = state.user(c.num("tid"));
        if (t == null || t.deactivated) return Reply.fail("F_NOT_EXIST", "用户不存在");
        if (c.user.chatPaid.contains(t.uid)) return Reply.ok(new JsonObject());
        int price = state.config.chatPrice;
        if (c.user.diamonds < price) return Reply.fail("F_BALANCE", "余额不足，请充值");
        c.user.diamonds -= price;
        t.earn(price, c.user.name + "付费私聊");
        c.user.chatPaid.add(t.uid);
        return Reply.ok(new JsonObject());
    }

    // ---- the nearby list and greeting (pickup) from it

    private boolean pickedToday(State.User from, long tid) {
        return from.pickedUp.getOrDefault(tid, -1L) == today();
    }

    private int pickupsLeft(State.User u) {
        int used = 0;
        for (long day : u.pickedUp.values()) if (day == today()) used++;
        return Math.max(0, state.config.freePickupsPerDay - used);
    }

    /** NearbyUser {nearbyList (users who showed a location, nearest first), recommendList (the rest)}. */
    private Reply nearby(Call c) {
        java.util.List<State.User> near = new java.util.ArrayList<>(), rest = new java.util.ArrayList<>();
        for (State.User u : others(c)) {
            if (c.user.blacks.contains(u.uid) || u.blacks.contains(c.uid())) continue;
            if (u.showLocation && (u.lat != 0 || u.lng != 0) && (c.user.lat != 0 || c.user.lng != 0)) near.add(u);
            else rest.add(u);
        }
        near.sort(java.util.Comparator.comparingDouble(u -> metres(c.user, u)));
        JsonArray a = new JsonArray(), b = new JsonArray();
        for (State.User u : page(near, c, 20)) a.add(nearbyRow(c.user, u, (int) metres(c.user, u)));
        if (c.num("offset", 0) == 0) for (State.User u : rest) if (b.size() < 20) b.add(nearbyRow(c.user, u, 0));
        JsonObject o = new JsonObject();
        o.add("nearbyList", a);
        o.add("recommendList", b);
        return Reply.ok(o);
    }

    private JsonObject nearbyRow(State.User viewer, State.User u, int distance) {
        JsonObject o = new JsonObject();
        o.add("user", Shapes.userBase(u));
        o.add("relation", Shapes.relation(viewer, u));
        o.addProperty("about", u.bio);
        o.addProperty("city", "");
        o.addProperty("distance", distance);
        o.addProperty("isOnline", u.im != null && state.sessions.values().stream().anyMatch(s -> s.uid == u.uid));
        o.addProperty("bePickup", pickedToday(viewer, u.uid));
        JsonArray photos = new JsonArray();
        u.photos.forEach(photos::add);
        o.add("photoList", photos);
        State.Live l = state.liveOf(u.uid);
        if (l != null) o.add("live", Shapes.live(state, l));
        return o;
    }

    private static double metres(State.User a, State.User b) {
        double r = 6371000, p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
        double dp = p2 - p1, dl = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    private JsonObject quota(State.User u) {
        JsonObject o = new JsonObject();
        int left = pickupsLeft(u);
        o.addProperty("remainPickUp", left);
        o.addProperty("content", left > 0 ? "今日还可免费搭讪" + left + "次"
                : "今日免费搭讪次数已用完，继续搭讪需支付" + state.config.chatPrice + "钻石");
        return o;
    }

    private Reply pickupQuota(Call c) {
        return Reply.ok(quota(c.user));
    }

    /** Greets tid (a USER_TEXT on their chat topic): a free pickup if any is left today, else chatPrice diamonds. */
    private Reply pickup(Call c) {
        State.User t = state.user(c.num("tid"));
        if (t == null || t.deactivated || t.uid == c.uid()) return Reply.fail("F_NOT_EXIST", "用户不存在");
        if (t.blacks.contains(c.uid())) return Reply.fail("F_FORBIDDEN", "对方已将你拉黑");
        if (pickedToday(c.user, t.uid)) return Reply.fail("F_DUPLICATE", "今天已经搭讪过了");
        if (pickupsLeft(c.user) <= 0) {
            if (c.user.diamonds < state.config.chatPrice) return Reply.fail("F_BALANCE", "余额不足，请充值");
            c.user.diamonds -= state.config.chatPrice;
            t.earn(state.config.chatPrice, c.user.name + "付费搭讪");
        }
        c.user.pickedUp.put(t.uid, today());
        if (c.user.phone.isEmpty()) c.user.sceneUse.merge("PICKUP", 1, Integer::sum);
        JsonObject p = new JsonObject();
        p.addProperty("text", "你好，很高兴认识你");
        JsonObject w = Shapes.wrapper(state, "USER_TEXT", c.user, p);
        w.add("user", Shapes.chatUser(c.user, t));
        im.publish("popo/chat/recv/" + t.uid, "CHAT", w);
        return Reply.ok(quota(c.user));
    }

    private static String text(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** popo/chat/{toUid}/send/{fromUid} -> popo/chat/recv/{toUid}. */
    private void onAppPublish(ImBroker.Message m) {
        String[] parts = m.topic.split("/");
        if (parts.length != 5 || !"send".equals(parts[3])) return;
        synchronized (state) {
            try {
                State.User to = state.user(Long.parseLong(parts[2]));
                State.User from = state.user(Long.parseLong(parts[4]));
                if (to == null || from == null || to.deactivated) return;
                if (to.blacks.contains(from.uid)) {
                    Api.log("chat " + from.uid + " -> " + to.uid + " dropped: blocked");
                    return;
                }
                if (!free(from, to)) {
                    Api.log("chat " + from.uid + " -> " + to.uid + " dropped: free messages used up");
                    return;
                }
                JsonElement e = JsonParser.parseString(m.payload);
                if (!e.isJsonObject()) return;
                JsonObject in = e.getAsJsonObject();
                String type;
                JsonObject p = new JsonObject();
                if (in.has("knock")) {
                    type = "USER_KNOCK";
                    p.addProperty("knock", true);
                    p.addProperty("textInList", "[戳一戳]");
                } else if (in.has("dynamicImage") || in.has("dynamicName")) {
                    type = "USER_EXPRESSION";
                    p = in.deepCopy();
                } else if (!text(in, "audioUrl").isEmpty()) {
                    type = "USER_AUDIO";
                    p.addProperty("audioUrl", text(in, "audioUrl"));
                    p.addProperty("seconds", in.has("seconds") ? in.get("seconds").getAsInt() : 0);
                    p.addProperty("textInList", "[语音]");
                } else if (!text(in, "imageUrl").isEmpty()) {
                    type = "USER_IMG";
                    p.addProperty("imgUrl", text(in, "imageUrl"));
                    p.addProperty("textInList", "[图片]");
                } else {
                    String body = text(in, "body");
                    if (body.trim().isEmpty()) return;
                    type = "USER_TEXT";
                    p.addProperty("text", body);
                }
                from.chatSent.merge(today() * 1_000_000_000L + to.uid, 1, Integer::sum);
                if (from.phone.isEmpty()) from.sceneUse.merge("CHAT", 1, Integer::sum);
                JsonObject w = Shapes.wrapper(state, type, from, p);
                w.add("user", Shapes.chatUser(from, to));
                State.ChatMessage msg = new State.ChatMessage();
                msg.msgId = w.get("msgId").getAsLong();
                msg.from = from.uid;
                msg.to = to.uid;
                msg.payloadType = type;
                msg.payload = p;
                state.messages.add(msg);
                im.publish("popo/chat/recv/" + to.uid, "CHAT", w);
            } catch (RuntimeException ex) {
                Api.log("chat dropped: " + ex);
            }
        }
    }
}
