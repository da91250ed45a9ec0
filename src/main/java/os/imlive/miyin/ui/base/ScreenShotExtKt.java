/*
 * Blocks screenshots of an activity only when a user is logged in and the "operateWhite" flag is
 * false; the flag defaults to true when unset, so screenshots stay allowed.
 */
package os.imlive.miyin.ui.base;

import android.app.Activity;

import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.UserAppConfigSharedPreferences;

import app.image.ScreenshotGuard;

public final class ScreenShotExtKt {
    public static final void changeSecure(Activity activity) {
        boolean isLogin = UserManager.getInstance().getUser() != null;
        boolean operateWhite = UserAppConfigSharedPreferences.getAppInfoBoolean("operateWhite", true);
        if (isLogin && !operateWhite) {
            ScreenshotGuard.forbid(activity);
        } else {
            ScreenshotGuard.allow(activity);
        }
    }
}
