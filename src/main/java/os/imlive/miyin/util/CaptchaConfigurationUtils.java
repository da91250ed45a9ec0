package os.imlive.miyin.util;

import android.app.Activity;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import os.imlive.miyin.ui.login.activity.LoginActivity;

/**
 * Yidun captcha and one-tap login as the screens use them. The captcha is shown at once and answers
 * through the listener; the one-tap login uses the instance QuickLoginTask initialised.
 */
public class CaptchaConfigurationUtils {

    public static Captcha CaptchaConfiguration(Activity activity, CaptchaListener listener) {
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .listener(listener)
                .build(activity);
        Captcha captcha = Captcha.getInstance().init(configuration);
        captcha.validate();
        return captcha;
    }

    public static void QuickLoginGetPhone(Activity activity, QuickLoginPreMobileListener listener) {
        QuickLogin.getInstance().prefetchMobileNumber(listener);
    }

    /**
     * The other-login listener is kept on the login screen, for the one-tap page's "other login" choice.
     */
    public static void QuickLogineGetToken(LoginActivity activity, QuickLoginTokenListener listener,
                                           LoginActivity.OnOtherLoginListener otherLoginListener) {
        activity.setOtherLoginListener(otherLoginListener);
        QuickLogin.getInstance().onePass(listener);
    }

    public static void quitActivity(Activity activity) {
        QuickLogin.getInstance().quitActivity();
    }
}
