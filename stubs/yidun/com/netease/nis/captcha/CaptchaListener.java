// Stand-in for NetEase Yidun captcha com.netease.nis.captcha.CaptchaListener: the captcha's callbacks.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
