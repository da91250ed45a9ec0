/*
 * Three plain constants, LIVE, ULIVE and ROOM, with no fields or methods.
 */
package os.imlive.miyin.ui.live.dialog;

/**
 * 直播间模式
 */
public enum RoomModule {

    LIVE,

    ULIVE,

    ROOM,
}
