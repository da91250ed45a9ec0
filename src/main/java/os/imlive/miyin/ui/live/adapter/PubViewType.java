/*
 * Plain enum of view kinds for public-area items; its constants carry no fields or methods.
 */
package os.imlive.miyin.ui.live.adapter;

public enum PubViewType {
    TEXT,
    GIFT_TIP,
    FOLLOW,
    TITLE,
    STYLE,
    CHAT,
    GIFT,
    PK_TIP,
    PK_BEGIN_END,
    PK_WIN_MVP,
    STYLE_SYS,
    OTHER,
    nobility_vip3,
    COLLECT_GUIDE,
    ROOM_INFO_CHANGE,
    ROOM_DATING_ADD_TIME,
    WELCOME,
    HMOJI,
    EXPRESSION,
    STYLE_ICON_OUT,
    ACTIVITY,
    RED_PACKET,
    ROOM_FIGHT
}
