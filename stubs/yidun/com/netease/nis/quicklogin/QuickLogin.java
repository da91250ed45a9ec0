// Stand-in for NetEase Yidun one-tap login com.netease.nis.quicklogin.QuickLogin (not served here; the real one asks
// the carrier for the SIM's number). Quick login never gets a number or a token here: prefetchMobileNumber and
// onePass report the error callback on the main looper, so the app falls back to its other login. Nothing phones out.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final String NOT_AVAILABLE = "quick login not available";
    private static final QuickLogin INSTANCE = new QuickLogin();

    private final Handler mMain = new Handler(Looper.getMainLooper());

    private QuickLogin() {
    }

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        if (listener == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetMobileNumberError("", NOT_AVAILABLE);
            }
        });
    }

    public void onePass(final QuickLoginTokenListener listener) {
        if (listener == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenError("", NOT_AVAILABLE);
            }
        });
    }

    public void quitActivity() {
    }
}
