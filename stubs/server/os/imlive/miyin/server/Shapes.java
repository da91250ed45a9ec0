// Stand-in for the app's own server (which can't be had here): the JSON shapes the app's models read.
package os.imlive.miyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Built from State records, keyed as the app's @SerializedName fields (UserBase, UserFull, LoginData, ...). */
public final class Shapes {
    private Shapes() {
    }

    public static JsonObject userBase(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("shortId", u.shortId);
        o.addProperty("name", u.name);
        o.addProperty("head", u.head);
        o.addProperty("gender", u.gender);
        o.addProperty("country", u.country);
        o.addProperty("age", u.age());
        o.addProperty("role", u.role);
        o.addProperty("richLevel", u.richLevel);
        o.addProperty("glamourLevel", u.glamourLevel);
        o.addProperty("wealthLevel", u.richLevel);
        o.addProperty("vipLevel", u.vipLevel);
        o.addProperty("app", "miyin");
        o.addProperty("canUseHide", false);
        o.addProperty("isHideUser", false);
        o.addProperty("isTrueLove", false);
        o.addProperty("forbidden", false);
        o.addProperty("subscribe", false);
        o.add("listLabel", new JsonArray());
        return o;
    }

    public static JsonObject detail(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("bio", u.bio);
        o.addProperty("age", u.age());
        JsonArray photos = new JsonArray();
        u.photos.forEach(photos::add);
        o.add("photoList", photos);
        o.addProperty("location", "");
        o.addProperty("ipBelong", "");
        return o;
    }

    /** Privacy fields are the owner's own; another viewer sees them blanked. */
    public static JsonObject privacy(State.User u, boolean own) {
        JsonObject o = new JsonObject();
        o.addProperty("birthday", u.birthday);
        o.addProperty("bindPhone", !u.phone.isEmpty());
        o.addProperty("showLocation", u.showLocation);
        o.addProperty("youth", own && u.youth);
        o.addProperty("phoneAreaCode", own ? u.phoneArea : "");
        o.addProperty("phone", own ? u.phone : "");
        o.addProperty("showGuild", true);
        o.addProperty("showLive", true);
        o.addProperty("showFollow", true);
        o.addProperty("authStatus", 0);
        o.addProperty("score", own ? u.coins : 0);
        o.addProperty("jewel", own ? u.diamonds : 0);
        return o;
    }

    public static JsonObject relation(State.User viewer, State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("follow", viewer != null && viewer.follows.contains(u.uid));
        o.addProperty("fan", viewer != null && u.follows.contains(viewer.uid));
        o.addProperty("black", viewer != null && viewer.blacks.contains(u.uid));
        return o;
    }

    public static JsonObject userFull(State.User u, State.User viewer) {
        JsonObject o = new JsonObject();
        o.add("user", userBase(u));
        o.add("detail", detail(u));
        o.add("privacy", privacy(u, viewer != null && viewer.uid == u.uid));
        o.add("relation", relation(viewer, u));
        return o;
    }

    public static JsonObject imSettings(State.ImLogin im, String brokerUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("username", im.username);
        o.addProperty("pwd", im.pwd);
        o.addProperty("clientId", im.clientId);
        o.addProperty("serverUrl", brokerUrl);
        return o;
    }

    public static JsonObject loginData(State.User u, String token, String brokerUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("name", u.name);
        o.addProperty("head", u.head);
        o.addProperty("gender", u.gender);
        o.addProperty("state", u.lacksInfo() ? "LACK_INFO" : "FULL");
        o.add("fullUser", userFull(u, u));
        o.addProperty("operateWhite", false);
        o.add("messaging", imSettings(u.im, brokerUrl));
        return o;
    }

    public static JsonObject accountBean(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("shortId", u.shortId);
        o.addProperty("name", u.name);
        o.addProperty("head", u.head);
        o.addProperty("app", "miyin");
        o.addProperty("richLevel", u.richLevel);
        o.addProperty("glamourLevel", u.glamourLevel);
        o.addProperty("canUseHide", false);
        o.addProperty("isHideUser", false);
        o.addProperty("isTrueLove", false);
        o.addProperty("endTime", 0);
        return o;
    }

    /** A ManageMemberInfo row {uuid, avatarUrl, nickname, operateTime}. */
    public static JsonObject manageMember(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", u.uid);
        o.addProperty("avatarUrl", u.head);
        o.addProperty("nickname", u.name);
        o.addProperty("operateTime", "");
        return o;
    }

    /** An Anchor: {user, relation, bio, city, distance, live}; live is absent while nobody broadcasts. */
    public static JsonObject anchor(State.User u, State.User viewer) {
        JsonObject o = new JsonObject();
        o.add("user", userBase(u));
        o.add("relation", relation(viewer, u));
        o.addProperty("bio", u.bio);
        o.addProperty("city", "");
        o.addProperty("distance", 0);
        o.addProperty("randomTagColor", (int) (u.uid % 4));
        return o;
    }

    /** A Live with its pk / cooperate / redpack flags from what runs in it now. */
    public static JsonObject live(State state, State.Live l) {
        JsonObject o = live(l);
        State.Pk p = state.pkOf(l.uid);
        State.Coop k = state.coopOf(l.uid);
        o.addProperty("pk", p != null && "PROCESSING".equals(p.state));
        o.addProperty("cooperate", k != null && "PROCESSING".equals(k.state));
        boolean packet = false;
        for (State.RedPacket r : state.redPackets.values()) {
            if ("LIVE".equals(r.module) && r.unModuleId == l.uid && !r.empty() && r.expireAt > System.currentTimeMillis()) packet = true;
        }
        o.addProperty("redpack", packet);
        return o;
    }

    /** A Live {lid, uid, title, coverUrl, audienceCount, onLive, type 1, ...}. */
    public static JsonObject live(State.Live l) {
        JsonObject o = new JsonObject();
        o.addProperty("lid", l.lid);
        o.addProperty("uid", l.uid);
        o.addProperty("title", l.title);
        o.addProperty("coverUrl", l.cover);
        o.addProperty("rectangleCoverUrl", l.cover);
        o.addProperty("audienceCount", l.audience.size());
        o.addProperty("diamondSum", l.diamonds);
        o.addProperty("charmNumber", l.diamonds);
        o.addProperty("onLive", l.on);
        o.addProperty("type", 1);
        o.addProperty("pk", false);
        o.addProperty("redpack", false);
        o.addProperty("cooperate", false);
        o.addProperty("passphaseOn", false);
        o.addProperty("priceOn", false);
        o.addProperty("secret", false);
        o.addProperty("pullUrl", "");
        o.addProperty("agoraPullStreamUrl", "");
        o.add("tagList", new JsonArray());
        return o;
    }

    /** An Anchor carrying the user's live while it is on air. */
    public static JsonObject anchorLive(State state, State.User u, State.User viewer) {
        JsonObject o = anchor(u, viewer);
        State.Live l = state.liveOf(u.uid);
        if (l != null) o.add("live", live(state, l));
        return o;
    }

    /** The im payload LiveUser {uid, shortId, name, head, vipLevel, wealthLevel, ...}. */
    public static JsonObject imUser(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("shortId", u.shortId);
        o.addProperty("name", u.name);
        o.addProperty("head", u.head);
        o.addProperty("headwearUrl", "");
        o.addProperty("vipLevel", u.vipLevel);
        o.addProperty("wealthLevel", u.richLevel);
        o.add("labelUrlList", new JsonArray());
        return o;
    }

    /** The PayloadWrapper's ChatUser. */
    public static JsonObject chatUser(State.User u, State.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("shortId", u.shortId);
        o.addProperty("name", u.name);
        o.addProperty("head", u.head);
        o.addProperty("gender", u.gender);
        o.addProperty("vipLevel", u.vipLevel);
        o.addProperty("age", u.age());
        o.addProperty("headwearUrl", "");
        o.addProperty("follow", viewer != null && viewer.follows.contains(u.uid));
        o.add("labelUrlList", new JsonArray());
        return o;
    }

    /** LiveAudienceUser {uid, shortId, name, head, gender, vipLevel, listLabel}. */
    public static JsonObject audienceUser(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("shortId", u.shortId);
        o.addProperty("name", u.name);
        o.addProperty("head", u.head);
        o.addProperty("gender", u.gender);
        o.addProperty("vipLevel", u.vipLevel);
        o.addProperty("headwearUrl", "");
        o.add("listLabel", new JsonArray());
        return o;
    }

    /** Account {bean, score, jewel, coin, inviteScore, guildScore}: jewel = diamonds, coin = P-coins. */
    public static JsonObject account(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("bean", 0);
        o.addProperty("score", u.score);
        o.addProperty("jewel", u.diamonds);
        o.addProperty("coin", u.coins);
        o.addProperty("inviteScore", 0);
        o.addProperty("guildScore", 0);
        return o;
    }

    /** A voice Room as the hall, search and entry read it. */
    public static JsonObject room(State state, State.Room r, State.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("unRoomId", r.unRoomId);
        o.addProperty("roomId", r.roomId);
        o.addProperty("roomName", r.name);
        o.addProperty("coverUrl", r.cover);
        o.addProperty("coverAuditStatus", 1);
        o.addProperty("audienceCount", r.audience.size());
        o.addProperty("authStatus", r.authStatus);
        o.addProperty("auditStatus", 1);
        // the owner's own room counts as followed: the room offers its 关注 (collect) to others only
        o.addProperty("follow", viewer != null && (r.owner == viewer.uid || r.collectors.contains(viewer.uid)));
        o.addProperty("locked", r.locked);
        o.addProperty("role", viewer == null ? "user" : roomRole(r, viewer.uid));
        State.User master = state.user(r.owner);
        if (master != null) o.add("masterUser", userBase(master));
        JsonObject tag = new JsonObject();
        tag.addProperty("tagId", r.tagId);
        tag.addProperty("name", state.config.roomTags.getOrDefault(r.tagId, ""));
        tag.addProperty("tagUrl", "");
        o.add("tag", tag);
        JsonObject bg = new JsonObject();
        bg.addProperty("bgId", r.bgId);
        bg.addProperty("name", state.config.roomBackgrounds.getOrDefault(r.bgId, ""));
        bg.addProperty("bgUrl", "");
        o.add("bg", bg);
        JsonObject config = new JsonObject();
        config.addProperty("indexShow", r.indexShow);
        config.addProperty("onMikeType", 0);
        config.addProperty("mikeCntSwitch", 0);
        o.add("config", config);
        o.addProperty("templateType", r.templateType);
        o.addProperty("gameDesc", r.gameDesc);
        o.addProperty("welcomeDesc", r.welcomeDesc);
        o.addProperty("indexUnShow", !r.indexShow);
        o.addProperty("currentTimeMillis", System.currentTimeMillis());
        o.addProperty("teamFight", "START".equals(r.fightState));
        o.addProperty("redpack", false);
        return o;
    }

    /** MASTER / ADMIN / AUDIENCE, as Room.role and the entry's role read it. */
    public static String roomRole(State.Room r, long uid) {
        if (r.owner == uid) return "MASTER";
        if (r.admins.contains(uid)) return "ADMIN";
        return "AUDIENCE";
    }

    /** One seat (VoiceLinkerItemBean): index, user, mute, forbid, isLockSeat, isCloseMike, value, the pair's coupleUid. */
    public static JsonObject seat(State state, State.Room r, State.Seat s) {
        JsonObject o = new JsonObject();
        o.addProperty("index", s.index);
        State.User u = s.uid == 0 ? null : state.user(s.uid);
        if (u != null) o.add("user", userBase(u));
        o.addProperty("mute", s.muted ? 1 : 0);
        o.addProperty("forbid", s.locked ? 1 : 0);
        o.addProperty("isLockSeat", s.locked);
        o.addProperty("isNoneSeat", u == null);
        o.addProperty("isCloseMike", s.closeMike);
        o.addProperty("isCloseMikeSeat", s.muted);
        o.addProperty("isAnchorSeat", s.index == 0);
        o.addProperty("isManager", u != null && (r.owner == u.uid || r.admins.contains(u.uid)));
        o.addProperty("isMuteTall", u != null && r.forbidden.contains(u.uid));
        o.addProperty("value", s.value);
        // the blind-date pair (seats 2 and 5): each seat names the other while both are taken
        long partner = r.seats[s.index == 2 ? 5 : 2].uid;
        if (r.templateType == 1 && u != null && (s.index == 2 || s.index == 5) && partner != 0) o.addProperty("coupleUid", partner);
        return o;
    }

    public static JsonArray seats(State state, State.Room r) {
        JsonArray a = new JsonArray();
        for (State.Seat s : r.seats) a.add(seat(state, r, s));
        return a;
    }

    /** {payloadType, msgId, time, user, payload, liveUid, unRoomId, fromUid}: the data of an IM message. */
    public static JsonObject wrapper(State state, String payloadType, State.User from, JsonObject payload) {
        JsonObject o = new JsonObject();
        o.addProperty("payloadType", payloadType);
        o.addProperty("msgId", state.nextId());
        o.addProperty("msgType", payloadType);
        o.addProperty("time", System.currentTimeMillis());
        if (from != null) {
            o.add("user", chatUser(from, null));
            o.addProperty("fromUid", from.uid);
        }
        o.add("payload", payload);
        o.add("excludes", new JsonArray());
        o.addProperty("valid", 1);
        return o;
    }
}
