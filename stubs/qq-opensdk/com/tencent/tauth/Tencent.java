// Stand-in for the QQ open SDK com.tencent.tauth.Tencent (not served here). There is no QQ app or QQ server here:
// login, shareToQQ and shareToQzone never succeed; each reports onError to its IUiListener on the main looper, as a
// sign-in or share that did not happen. No session is ever valid, and no result is ever pending for
// onActivityResultData / handleResultData. Nothing phones out.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static final int ERROR_NOT_AVAILABLE = -6;
    private static final String NOT_AVAILABLE = "QQ is not available";

    private final Handler mMain = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        fail(listener);
        return -1;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public boolean isSessionValid() {
        return false;
    }

    public void logout(Context context) {
    }

    private void fail(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NOT_AVAILABLE, NOT_AVAILABLE, null));
            }
        });
    }
}
