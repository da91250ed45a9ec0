package os.imlive.miyin.data.repository;

import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.manager.UserManager;

public class VoiceSettingSharedPreferences {

    /**
     * Computed once, when the class is first initialized. For example, uid 12345 gives
     * "12345_voice", and with no user found it is "0_voice". The methods below refresh it for the
     * current user on each call.
     */
    public static String sharedPreference = getUserUid() + "_voice";

    public static String SHOW_ON_HOME = "show_on_home";
    public static String MAI_TIME_OPEN = "mai_time_open";
    public static String MAI_TIME = "mai_time";


    public static void clear() {
        KV.clear(currentPreference());
    }

    /**
     * Uses the in-memory user first and falls back to the stored row through a new UserRepo.
     * Returns 0 when neither exists.
     */
    public static long getUserUid() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            UserRepo userRepo = new UserRepo();
            user = userRepo.load();
        }

        return user != null ? user.getUid() : 0L;
    }

    private static String currentPreference() {
        sharedPreference = getUserUid() + "_voice";
        return sharedPreference;
    }

    /**
     * 获取App存储键值对
     * 适用类型为[string, int, long, bool]
     *
     * @param key
     * @return
     */
    public static String getAppInfoString(String key, String defaultvalue) {
        return KV.getAppInfoString(currentPreference(), key, defaultvalue);
    }

    /**
     * 保存App存储键值对
     * 适用类型为[string, int, long, bool]
     *
     * @param key
     */
    public static void setAppInfoString(String key, String value) {
        KV.setAppInfoString(currentPreference(), key, value);
    }

    public static int getAppInfoInt(String key, int defaultvalue) {
        return KV.getAppInfoInt(currentPreference(), key, defaultvalue);
    }

    /**
     * 保存App存储键值对
     * 适用类型为[string, int, long, bool]
     *
     * @param key
     */
    public static void setAppInfoInt(String key, int value) {
        KV.setAppInfoInt(currentPreference(), key, value);
    }


    public static long getAppInfoLong(String key, long defaultvalue) {
        return KV.getAppInfoLong(currentPreference(), key, defaultvalue);
    }

    /**
     * 保存App存储键值对
     * 适用类型为[string, int, long, bool]
     *
     * @param key
     */
    public static void setAppInfoLong(String key, long value) {
        KV.setAppInfoLong(currentPreference(), key, value);
    }

    public static boolean getAppInfoBoolean(String key, boolean defaultvalue) {
        return KV.getAppInfoBoolean(currentPreference(), key, defaultvalue);
    }

    /**
     * 保存App存储键值对
     * 适用类型为[string, int, long, bool]
     *
     * @param key
     */
    public static void setAppInfoBoolean(String key, boolean value) {
        KV.setAppInfoBoolean(currentPreference(), key, value);
    }


}
