// Stand-in for NetEase Yidun captcha com.netease.nis.captcha.Captcha (not served here; the real one loads its
// puzzle from Yidun's servers). No captcha service can be reached here, so validate() never passes: it reports
// onReady and then onError to the configured listener, on the main looper. Nothing phones out.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {
    private static final int ERROR_NOT_AVAILABLE = -1;

    public enum CloseType {
        USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE
    }

    private static final Captcha INSTANCE = new Captcha();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration mConfiguration;

    private Captcha() {
    }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        mConfiguration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration configuration = mConfiguration;
        if (configuration == null || configuration.listener == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                configuration.listener.onReady();
                configuration.listener.onError(ERROR_NOT_AVAILABLE, "captcha service not available");
            }
        });
    }

    public void destroy() {
        mConfiguration = null;
    }
}
