/*
 * Pairs a YoYoChatMsg with one of four int type codes, 0 to 3, declared as static fields.
 */
package os.imlive.miyin.data.model.event;

import os.imlive.miyin.data.model.YoYoChatMsg;

public class ChatMessageEvent {

    public static int EVENT_TYPE_UNREAD_COUNT_LOCAL = 0;
    public static int EVENT_TYPE_RECEIVE_MSG_IN_CHAT = 1;
    public static int EVENT_TYPE_RECEIVE_MSG_OUT_CHAT = 2;
    public static int EVENT_TYPE_LIST_LOCAL = 3;

    public int type;
    public YoYoChatMsg yoyoChatMsg;

    /**
     * The type is stored as given without checking it against the four codes, and nothing rejects
     * a null message.
     */
    public ChatMessageEvent(YoYoChatMsg yoyoChatMsg, int type) {
        this.yoyoChatMsg = yoyoChatMsg;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public YoYoChatMsg getYoYoChatMsg() {
        return yoyoChatMsg;
    }


}
