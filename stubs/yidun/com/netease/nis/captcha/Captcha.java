// Stand-in for NetEase Yidun captcha com.netease.nis.captcha.Captcha (not served here; the real one loads its
// puzzle from Yidun's servers and a person solves it). No captcha service can be reached here, and like a sign-in
// service it lets the code run: validate() reports onReady, then onValidate with a validate token made for that
// call, then onClose(VERIFY_SUCCESS_CLOSE), to the configured listener on the main looper. Nothing phones out.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Captcha {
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
        final String validate = UUID.randomUUID().toString().replace("-", "");
        mMain.post(new Runnable() {
            @Override
            public void run() {
                configuration.listener.onReady();
                configuration.listener.onValidate("true", validate, "");
                configuration.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
            }
        });
    }

    public void destroy() {
        mConfiguration = null;
    }
}
