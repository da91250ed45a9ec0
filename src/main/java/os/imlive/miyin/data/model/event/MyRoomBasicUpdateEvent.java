/*
 * Holds editable room details: four strings and a long id, each with a getter and a setter. The
 * three constructors chain: the no-argument one calls the mask constructor, which substitutes
 * defaults and then calls the five-argument one that assigns the fields.
 */
package os.imlive.miyin.data.model.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 我的直播间更新
 */
public final class MyRoomBasicUpdateEvent {

    public String roomName;   // 直播间标题
    public String roomCoverUrl;     // 直播间封面
    public String roomTagName;    // 直播间标签
    public long unRoomId;   // 直播间id
    public String roomBgUrl; // 直播间背景图

    public final String getRoomBgUrl() {
        return this.roomBgUrl;
    }

    public final String getRoomCoverUrl() {
        return this.roomCoverUrl;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public final String getRoomTagName() {
        return this.roomTagName;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setRoomBgUrl(String roomBgUrl) {
        this.roomBgUrl = roomBgUrl;
    }

    public final void setRoomCoverUrl(String roomCoverUrl) {
        this.roomCoverUrl = roomCoverUrl;
    }

    public final void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public final void setRoomTagName(String roomTagName) {
        this.roomTagName = roomTagName;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    /**
     * Stores arguments exactly as given, keeping any nulls, unlike the defaults the mask
     * constructor substitutes.
     */
    public MyRoomBasicUpdateEvent(String roomName, String roomCoverUrl, String roomTagName, long unRoomId, String roomBgUrl) {
        super();
        this.roomName = roomName;
        this.roomCoverUrl = roomCoverUrl;
        this.roomTagName = roomTagName;
        this.unRoomId = unRoomId;
        this.roomBgUrl = roomBgUrl;
    }

    // Each bit of mask replaces the matching argument with its default value
    public MyRoomBasicUpdateEvent(String roomName, String roomCoverUrl, String roomTagName, long unRoomId, String roomBgUrl, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 1 is roomName, 2 roomCoverUrl, 4 roomTagName, 8 unRoomId and 16 roomBgUrl; for mask
        // 8 all strings pass through and unRoomId becomes 0.
        this((mask & 1) != 0 ? "" : roomName, (mask & 2) != 0 ? "" : roomCoverUrl, (mask & 4) != 0 ? "" : roomTagName, (mask & 8) != 0 ? 0L : unRoomId, (mask & 16) != 0 ? "" : roomBgUrl);
    }

    public MyRoomBasicUpdateEvent() {
        // 31 sets all five bits, so every null argument is replaced: each string field becomes the
        // empty string and unRoomId becomes 0.
        this(null, null, null, 0L, null, 31, null);
    }
}
