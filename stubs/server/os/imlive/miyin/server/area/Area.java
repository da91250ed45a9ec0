// Stand-in for the app's own server (which can't be had here): one area of endpoints.
package os.imlive.miyin.server.area;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.im.ImBroker;

/**
 * One class per area of the app's API. A later job adds its paths by writing (or growing) an area
 * and listing it in StandInServer.AREAS.
 */
public abstract class Area {
    protected State state;
    protected ImBroker im;

    public final void attach(Api api, State state, ImBroker im) {
        this.state = state;
        this.im = im;
        register(api);
    }

    protected abstract void register(Api api);

    /** One page of all by the call's {offset, limit} (limit 0 or absent: dfltLimit). */
    protected static <T> List<T> page(List<T> all, Call c, int dfltLimit) {
        int offset = Math.max(0, c.num("offset", 0));
        int limit = c.num("limit", dfltLimit);
        if (limit <= 0) limit = dfltLimit;
        List<T> out = new ArrayList<>();
        for (int i = offset; i < all.size() && i < offset + limit; i++) out.add(all.get(i));
        return out;
    }

    /** Live accounts other than the caller, oldest first. */
    protected List<State.User> others(Call c) {
        List<State.User> out = new ArrayList<>();
        for (State.User u : state.users.values()) if (!u.deactivated && u.uid != c.uid()) out.add(u);
        return out;
    }

    /** The int gender some rows carry: 1 male, 2 female, 0 unknown. */
    protected static int genderCode(String g) {
        if ("MALE".equalsIgnoreCase(g) || "1".equals(g) || "男".equals(g)) return 1;
        if ("FEMALE".equalsIgnoreCase(g) || "2".equals(g) || "女".equals(g)) return 2;
        return 0;
    }

    /** An IM message to an anchor alone (their live's ucast topic). */
    protected void toAnchor(long anchor, String type, State.User from, com.google.gson.JsonObject payload) {
        toViewer(anchor, anchor, type, from, payload);
    }

    /** An IM message to one user in anchor's live (the live's ucast topic for uid). */
    protected void toViewer(long anchor, long uid, String type, State.User from, com.google.gson.JsonObject payload) {
        com.google.gson.JsonObject w = os.imlive.miyin.server.Shapes.wrapper(state, type, from, payload);
        w.addProperty("liveUid", anchor);
        im.publish("popo/live/" + anchor + "/ucast/" + uid, "LIVE", w);
    }

    /** An IM message to everyone in anchor's live (its bcast topic). */
    protected void toLive(long anchor, String type, State.User from, com.google.gson.JsonObject payload) {
        com.google.gson.JsonObject w = os.imlive.miyin.server.Shapes.wrapper(state, type, from, payload);
        w.addProperty("liveUid", anchor);
        im.publish("popo/live/" + anchor + "/bcast", "LIVE", w);
    }

    /** {text} payloads (LiveText, LiveVoiceInvite, ...). */
    protected static com.google.gson.JsonObject text(String text) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("text", text);
        return o;
    }
}
