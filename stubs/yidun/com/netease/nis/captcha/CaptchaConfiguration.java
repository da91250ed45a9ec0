// Stand-in for NetEase Yidun captcha com.netease.nis.captcha.CaptchaConfiguration (+ Builder): the captcha id and
// listener a Captcha is set up with.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    final String captchaId;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder builder) {
        captchaId = builder.captchaId;
        listener = builder.listener;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
