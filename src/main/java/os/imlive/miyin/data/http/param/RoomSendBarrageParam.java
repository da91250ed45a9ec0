/*
 * Carries a barrage message body, its type and the target room id as a mutable holder. The
 * constructor and both string setters reject a null body or type at once through Kotlin's runtime
 * check, while the room id is a plain long with no check.
 */
package os.imlive.miyin.data.http.param;

import kotlin.jvm.internal.Intrinsics;

public final class RoomSendBarrageParam {
    public String body;
    public long unRoomId;
    public String type;

    public RoomSendBarrageParam(String body, long unRoomId, String type) {
        // The quoted strings only label the error thrown on a null argument; they do not change
        // how the value is stored.
        Intrinsics.checkNotNullParameter(body,"body");
        Intrinsics.checkNotNullParameter(type,"type");
        this.body=body;
        this.unRoomId=unRoomId;
        this.type=type;

    }

    public final String getBody() {
        return this.body;
    }

    public final String getType() {
        return this.type;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setBody(String body) {
        Intrinsics.checkNotNullParameter(body, "<set-?>");
        this.body = body;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
