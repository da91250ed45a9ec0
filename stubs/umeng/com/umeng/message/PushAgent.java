// Stand-in for Umeng push com.umeng.message.PushAgent (not served here). There is no push service here: register()
// reports onFailure and addAlias/deleteAlias report (false, reason) to their callbacks, on the main looper. The
// handlers and flags the app sets are kept. Like the real push stack, getInstance() records the application
// context in anet.channel.util.Utils.context.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static final String NOT_AVAILABLE = "push service not available";
    private static PushAgent sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private int notificationPlaySound;
    private boolean notificationOnForeground = true;
    private boolean pushCheck;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        if (context != null && anet.channel.util.Utils.context == null) {
            anet.channel.util.Utils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return sInstance;
    }

    public int getNotificationPlaySound() {
        return notificationPlaySound;
    }

    public void setNotificationPlaySound(int notificationPlaySound) {
        this.notificationPlaySound = notificationPlaySound;
    }

    public boolean isNotificationOnForeground() {
        return notificationOnForeground;
    }

    public void setNotificationOnForeground(boolean notificationOnForeground) {
        this.notificationOnForeground = notificationOnForeground;
    }

    public boolean isPushCheck() {
        return pushCheck;
    }

    public void setPushCheck(boolean pushCheck) {
        this.pushCheck = pushCheck;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }

    public void register(final IUmengRegisterCallback callback) {
        if (callback == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", NOT_AVAILABLE);
            }
        });
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        fail(callback);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        fail(callback);
    }

    private void fail(final UTrack.ICallBack callback) {
        if (callback == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(false, NOT_AVAILABLE);
            }
        });
    }
}
