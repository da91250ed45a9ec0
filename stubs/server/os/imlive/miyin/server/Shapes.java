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
        o.addProperty("phone", own ? mask(u.phone) : "");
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

    static String mask(String phone) {
        if (phone.length() < 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
