// Stand-in for the app's own server (which can't be had here): expressions in chat and rooms.
package os.imlive.miyin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import os.imlive.miyin.server.Shapes;
import os.imlive.miyin.server.State;
import os.imlive.miyin.server.http.Api;
import os.imlive.miyin.server.http.Call;
import os.imlive.miyin.server.http.Reply;

/**
 * The expression catalog (config.expressionNames, one column), sent in a private chat (the app
 * sends the message itself; the server says what to show) or to a room, where ROOM_EXPRESSION goes
 * to everyone with the sender's seat.
 */
public final class ExpressionArea extends Area {
    @Override
    protected void register(Api api) {
        api.signed("/expression/column/list", c -> {
            JsonObject col = new JsonObject();
            col.addProperty("columnId", 1);
            col.addProperty("columnName", state.config.expressionColumn);
            col.addProperty("nobleLimit", false);
            JsonArray a = new JsonArray();
            a.add(col);
            JsonObject o = new JsonObject();
            o.add("columnConfigs", a);
            return Reply.ok(o);
        });
        api.signed("/expression/config/list", c -> {
            JsonArray a = new JsonArray();
            if (c.num("columnId") == 1 || c.num("columnId") == 0) {
                for (Map.Entry<Long, String> e : state.config.expressionNames.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("expressionId", e.getKey());
                    o.addProperty("name", e.getValue());
                    o.addProperty("dynamicImage", image(c, e.getKey()));
                    o.addProperty("staticImage", image(c, e.getKey()));
                    o.addProperty("dynamicTime", 2000);
                    o.addProperty("nobleLimit", false);
                    o.addProperty("type", 1);
                    a.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("configList", a);
            return Reply.ok(o);
        });
        api.signed("/expression/chat/send", c -> {
            long id = c.num("expressionId");
            if (!state.config.expressionNames.containsKey(id)) return Reply.fail("F_NOT_EXIST", "表情不存在");
            JsonObject o = new JsonObject();
            o.addProperty("limitType", 0);
            o.addProperty("randomResult", image(c, id));
            return Reply.ok(o);
        });
        api.signed("/expression/room/send", c -> toRoom(c, c.num("expressionId")));
        api.signed("/room/hmoji/listExpression", c -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<Long, String> e : state.config.expressionNames.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("code", e.getKey());
                o.addProperty("name", e.getValue());
                o.addProperty("iconUrl", image(c, e.getKey()));
                o.addProperty("webp", image(c, e.getKey()));
                a.add(o);
            }
            return Reply.ok(a);
        });
        api.signed("/room/hmoji/sendExpression", c -> toRoom(c, c.num("hmojiCode")));
    }

    private static String image(Call c, long id) {
        return c.baseUrl + "/files/expression/" + id + ".png";
    }

    /** {expressionId | hmojiCode, seatIndex, unRoomId}: only someone in the room. */
    private Reply toRoom(Call c, long id) {
        if (!state.config.expressionNames.containsKey(id)) return Reply.fail("F_NOT_EXIST", "表情不存在");
        State.Room r = state.rooms.get(c.num("unRoomId"));
        if (r == null || r.deleted || (!r.audience.contains(c.uid()) && r.seatOf(c.uid()) == null)) {
            return Reply.fail("F_NOT_EXIST", "你不在房间里");
        }
        State.Seat seat = r.seatOf(c.uid());
        JsonObject p = new JsonObject();
        p.addProperty("expressionId", id);
        p.addProperty("expressionName", state.config.expressionNames.get(id));
        p.addProperty("dynamicImage", image(c, id));
        p.addProperty("dynamicTime", 2000);
        p.addProperty("randomResult", image(c, id));
        p.addProperty("seatIndex", seat == null ? c.num("seatIndex", -1) : seat.index);
        p.addProperty("type", 1);
        p.add("user", Shapes.imUser(c.user));
        im.publish(RoomArea.bcast(r), "ROOM", RoomArea.wrap(state, "ROOM_EXPRESSION", c.user, p, r));
        return Reply.ok(true);
    }
}
