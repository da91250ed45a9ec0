/*
 * A per-user variant of the app settings store. The same typed getters, setters and clear forward
 * to KV with a store name made of the current user's uid followed by "_app". Each getter and
 * setter exists twice, with and without a Context, and both forms target the same store.
 */
package os.imlive.miyin.data.repository;

import android.content.Context;

import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.manager.UserManager;

public class UserAppConfigSharedPreferences {
    /**
     * Evaluated once, when the class is first initialized, and not recomputed afterwards. With no
     * user found, the name is "0_app", and a later change of user leaves it as it was unless the
     * field is assigned.
     */
    public static String sharedPreference = getUserUid() + "_app";

    /**
     * Prefers the user from UserManager and falls back to UserRepo.load(); it returns 0 when both
     * give null.
     */
    public static long getUserUid() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = new UserRepo().load();
        }
        return user == null ? 0 : user.getUid();
    }

    public static String YOUTH_MODE_DIALOG             = "youth_mode_dialog";

    public static String MESSAGE_NOTICE             = "message_notice";

    /**
     * Acts on the store named by sharedPreference at call time, which is the uid-based name fixed
     * when the class was initialized.
     */
    public static  void  clear() {
        KV.clear(sharedPreference);
    }


    public static int getAppInfoInt(android.content.Context context, String key,
                                    int defaultValue) {
        return KV.getAppInfoInt(sharedPreference, key, defaultValue);
    }

    public static long getAppInfoLong(Context context, String key, long defaultValue) {
        return KV.getAppInfoLong(sharedPreference, key, defaultValue);
    }

    public static boolean getAppInfoBoolean(Context context, String key, boolean defaultValue) {
        return KV.getAppInfoBoolean(sharedPreference, key, defaultValue);
    }

    public static String getAppInfoString(Context context, String key, String defaultValue) {
        return KV.getAppInfoString(sharedPreference, key, defaultValue);
    }

    public static void setAppInfoInt(Context context, String key, int defaultValue) {
        KV.setAppInfoInt(sharedPreference, key, defaultValue);
    }

    public static void setAppInfoString(Context context, String key, String value) {
        KV.setAppInfoString(sharedPreference, key, value);
    }

    public static void setAppInfoLong(Context context, String key, long defaultValue) {
        KV.setAppInfoLong(sharedPreference, key, defaultValue);
    }

    public static void setAppInfoBoolean(Context context, String key, boolean defaultValue) {
        KV.setAppInfoBoolean(sharedPreference, key, defaultValue);
    }


    /**
     * These overloads take no Context and pass exactly the same store name, key and value to KV as
     * the versions above.
     */
    public static int getAppInfoInt(String key,
                                       int defaultValue) {
        return KV.getAppInfoInt(sharedPreference, key, defaultValue);
    }

    public static long getAppInfoLong(String key, long defaultValue) {
        return KV.getAppInfoLong(sharedPreference, key, defaultValue);
    }

    public static boolean getAppInfoBoolean(String key, boolean defaultValue) {
        return KV.getAppInfoBoolean(sharedPreference, key, defaultValue);
    }

    public static String getAppInfoString(String key, String defaultValue) {
        return KV.getAppInfoString(sharedPreference, key, defaultValue);
    }

    public static void setAppInfoInt(String key, int defaultValue) {
        KV.setAppInfoInt(sharedPreference, key, defaultValue);
    }

    public static void setAppInfoString(String key, String value) {
        KV.setAppInfoString(sharedPreference, key, value);
    }

    public static void setAppInfoLong(String key, long defaultValue) {
        KV.setAppInfoLong(sharedPreference, key, defaultValue);
    }

    public static void setAppInfoBoolean(String key, boolean defaultValue) {
        KV.setAppInfoBoolean(sharedPreference, key, defaultValue);
    }

}
