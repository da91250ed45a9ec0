/*
 * Carries one system broadcast: an int type code and one payload object chosen by the constructor
 * used. Each of the ten constructors sets type and one payload field, leaving the other nine null,
 * so a receiver reads type first and then the getter for that payload. The type codes 0 to 9 are
 * static fields, and nothing ties a code to a payload class, so each constructor records exactly
 * what the caller passes.
 */
package os.imlive.miyin.data.model.event;

import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.miyin.data.im.payload.chat.ChatReturnPackage;
import os.imlive.miyin.data.im.payload.chat.ChatUserGreet;
import os.imlive.miyin.data.im.payload.live.LiveChargeVipNotice;
import os.imlive.miyin.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.miyin.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.miyin.data.im.payload.live.RoomKnockAgree;
import os.imlive.miyin.data.model.StyleChange;
import os.imlive.miyin.data.model.YoYoChatMsg;

public class SystemBroadcastEvent{

    /**
     * Codes 0 to 6 are mutable static ints, while 7 to 9 are final constants; only the final ones
     * are compile-time constants usable as switch case labels.
     */
    public static int SYSTEM_SAY_HELLO = 1;
    public static int SYSTEM_RECOMMEND_ANCHOR = 0;
    public static int SYSTEM_RETURN_PACKAGE = 2;
    public static int SYSTEM_SPUER_LUCKY_STAR = 3;
    public static int SYSTEM_ANCHOR_TASK_BLIND_BOX = 4;
    public static int SYSTEM_CHARGE_VIP_NOTICE = 5;
    public static int SYSTEM_VIP_DAILY_NOTICE = 6; // vip每日提醒
    public static final int SYSTEM_ROOM_KNOCK_APPLY = 7;// 敲门请求
    public static final int SYSTEM_USER_GREET = 8;// 打招呼
    public static final int SYSTEM_STYLE_CHANGE = 9;// 直播间风格变化

    public int type;
    /**
     * The explicit null matches the implicit default that every other payload field gets.
     */
    public ChatUserGreet chatUserGreet = null;
    public LiveVipDailyNotice liveVipDailyNotice;
    public LiveChargeVipNotice liveChargeVipNotice;
    public ChatRecommendAnchor data;
    public YoYoChatMsg msg;
    public ChatReturnPackage returnPackage;
    public LiveSuperLuckyStar superLuckyStar;
    public PayloadWrapper wrapper;
    public StyleChange styleChange;
    public RoomKnockAgree roomKnockAgree;

    /**
     * Returns chatUserGreet, which is non-null only when the ChatUserGreet constructor was called
     * with a non-null argument.
     */
    public ChatUserGreet getChatGreet() {
        return chatUserGreet;
    }

    public ChatRecommendAnchor getData() {
        return data;
    }

    public LiveChargeVipNotice getLiveChargeVipNotice() {
        return liveChargeVipNotice;
    }

    public LiveSuperLuckyStar getLiveSuperLuckyStar() {
        return superLuckyStar;
    }

    public LiveVipDailyNotice getLiveVipDailyNotice() {
        return liveVipDailyNotice;
    }

    public YoYoChatMsg getMsg() {
        return msg;
    }

    public ChatReturnPackage getReturnPackage() {
        return returnPackage;
    }

    public RoomKnockAgree getRoomKnockAgree() {
        return roomKnockAgree;
    }

    public StyleChange getStyleChange() {
        return styleChange;
    }

    public int getType() {
        return type;
    }

    public PayloadWrapper getWrapper() {
        return wrapper;
    }

    /**
     * This is the only setter; it can attach a StyleChange to an event built with another payload,
     * after which two payload fields are non-null.
     */
    public void setStyleChange(StyleChange styleChange) {
        this.styleChange = styleChange;
    }

    /**
     * All ten constructors share the (payload, int) shape and differ only in payload class, so a
     * bare null first argument matches several of them and will not compile without a cast.
     */
    public SystemBroadcastEvent(ChatUserGreet chatUserGreet, int type) {
        this.type = type;
        this.chatUserGreet = chatUserGreet;
    }

    public SystemBroadcastEvent(ChatRecommendAnchor data, int type) {
        this.data = data;
        this.type = type;
    }

    public SystemBroadcastEvent(YoYoChatMsg msg, int type) {
        this.type = type;
        this.msg = msg;
    }

    /**
     * Stores the raw PayloadWrapper as is; no typed payload field is filled from it here.
     */
    public SystemBroadcastEvent(PayloadWrapper wrapper, int type) {
        this.type = type;
        this.wrapper = wrapper;
    }

    public SystemBroadcastEvent(ChatReturnPackage returnPackage, int type) {
        this.type = type;
        this.returnPackage = returnPackage;
    }

    public SystemBroadcastEvent(LiveSuperLuckyStar superLuckyStar, int type) {
        this.type = type;
        this.superLuckyStar = superLuckyStar;
    }

    public SystemBroadcastEvent(LiveChargeVipNotice liveChargeVipNotice, int type) {
        this.type = type;
        this.liveChargeVipNotice = liveChargeVipNotice;
    }

    public SystemBroadcastEvent(LiveVipDailyNotice liveVipDailyNotice, int type) {
        this.type = type;
        this.liveVipDailyNotice = liveVipDailyNotice;
    }

    public SystemBroadcastEvent(RoomKnockAgree roomKnockAgree, int type) {
        this.type = type;
        this.roomKnockAgree = roomKnockAgree;
    }

    public SystemBroadcastEvent(StyleChange styleChange, int type) {
        this.type = type;
        this.styleChange = styleChange;
    }
}
