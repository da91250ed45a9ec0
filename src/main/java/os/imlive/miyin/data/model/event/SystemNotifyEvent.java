/*
 * Carries one system notification: each constructor stores an int type code with exactly one
 * payload object and leaves every other payload field null. The type codes are the static
 * constants below, and nothing here checks that the type passed matches the kind of payload. A
 * receiver therefore switches on type and reads the matching getter. For example, an event built
 * from a ChatReturnPackage with SYSTEM_RETURN_PACKAGE (2) returns that package from
 * getReturnPackage and null from getMsg, getData and the other payload getters.
 */
package os.imlive.miyin.data.model.event;

import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.miyin.data.im.payload.chat.ChatReturnPackage;
import os.imlive.miyin.data.im.payload.live.LiveChargeVipNotice;
import os.imlive.miyin.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.miyin.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.miyin.data.im.payload.live.RoomKnockAgree;
import os.imlive.miyin.data.model.YoYoChatMsg;

/**
 *  系统通知事件
 */
public class SystemNotifyEvent {

    /**
     * Type codes in value order: 0 recommend anchor, 1 say hello, 2 return package, 3 super lucky
     * star, 4 anchor task blind box, 5 charge VIP notice, 6 VIP daily notice, 7 room knock apply;
     * only the last one is final.
     */
    public static int SYSTEM_SAY_HELLO = 1;
    public static int SYSTEM_SPUER_LUCKY_STAR = 3;
    public static int SYSTEM_RETURN_PACKAGE = 2;
    public static int SYSTEM_CHARGE_VIP_NOTICE = 5;
    public static int SYSTEM_ANCHOR_TASK_BLIND_BOX = 4;
    public static int SYSTEM_RECOMMEND_ANCHOR= 0;
    public static int SYSTEM_VIP_DAILY_NOTICE= 6;

    public static final int SYSTEM_ROOM_KNOCK_APPLY= 7;

    /**
     * Payload slots; each constructor fills one of them, and the constructor is picked by the
     * static type of its first argument.
     */
    public ChatRecommendAnchor data;
    public PayloadWrapper wrapper;
    public int type;
    public YoYoChatMsg msg;
    public ChatReturnPackage returnPackage;
    public LiveSuperLuckyStar superLuckyStar;
    public LiveChargeVipNotice liveChargeVipNotice;
    public LiveVipDailyNotice liveVipDailyNotice;
    public RoomKnockAgree roomKnockAgree;

    /**
     * Java picks among these overloads at compile time from the declared type of the first
     * argument, so a bare null argument needs a cast to choose one.
     */
    public SystemNotifyEvent(ChatRecommendAnchor data, int type) {
        this.data= data;
        this.type= type;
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

    public int getType() {
        return type;
    }

    public PayloadWrapper getWrapper() {
        return wrapper;
    }

    /**
     * The wrapper and message overloads do not tie the payload to any one type code; the caller
     * supplies the code.
     */
    public SystemNotifyEvent(YoYoChatMsg msg, int type) {
        this.type = type;
        this.msg = msg;
    }
    public SystemNotifyEvent(PayloadWrapper wrapper, int type) {
        this.type = type;
        this.wrapper = wrapper;
    }

    public SystemNotifyEvent(ChatReturnPackage returnPackage, int type) {
        this.type = type;
        this.returnPackage = returnPackage;
    }
    public SystemNotifyEvent(LiveSuperLuckyStar superLuckyStar, int type) {
        this.type = type;
        this.superLuckyStar = superLuckyStar;
    }
    public SystemNotifyEvent(LiveChargeVipNotice liveChargeVipNotice, int type) {
        this.type = type;
        this.liveChargeVipNotice = liveChargeVipNotice;
    }

    public SystemNotifyEvent(LiveVipDailyNotice liveVipDailyNotice, int type) {
        this.type = type;
        this.liveVipDailyNotice = liveVipDailyNotice;
    }

    public SystemNotifyEvent(RoomKnockAgree roomKnockAgree, int type) {
        this.type = type;
        this.roomKnockAgree = roomKnockAgree;
    }
}
