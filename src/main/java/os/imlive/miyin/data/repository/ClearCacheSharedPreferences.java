/*
 * Reads and writes typed values in the MMKV instance with ID "clearCacheSP". Every get, put and
 * clear calls MMKV.mmkvWithID again rather than holding an instance, and clear empties the whole
 * store with clearAll.
 */
package os.imlive.miyin.data.repository;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class ClearCacheSharedPreferences {

    /**
     * ID passed to MMKV.mmkvWithID in every method here. Unlike the other stores in this package,
     * it does not go through KV.
     */
    public static String sharedPreference = "clearCacheSP";

    public static  void  clear(Context context) {
        MMKV.mmkvWithID(sharedPreference).clearAll();
    }


    public static int getAppInfoInt(android.content.Context context, String key,
                                       int defaultValue) {
        return MMKV.mmkvWithID(sharedPreference).getInt(key, defaultValue);
    }

    public static long getAppInfoLong(Context context, String key, long defaultValue) {
        return MMKV.mmkvWithID(sharedPreference).getLong(key, defaultValue);
    }

    public static boolean getAppInfoBoolean(Context context, String key, boolean defaultValue) {
        return MMKV.mmkvWithID(sharedPreference).getBoolean(key, defaultValue);
    }

    public static String getAppInfoString(Context context, String key, String defaultValue) {
        return MMKV.mmkvWithID(sharedPreference).getString(key, defaultValue);
    }

    /**
     * In this setter and the long and boolean ones, the parameter named defaultValue is the value
     * stored by the put call.
     */
    public static void setAppInfoInt(Context context, String key, int defaultValue) {
        MMKV.mmkvWithID(sharedPreference).putInt(key, defaultValue);
    }

    public static void setAppInfoString(Context context, String key, String value) {
        MMKV.mmkvWithID(sharedPreference).putString(key, value);
    }

    public static void setAppInfoLong(Context context, String key, long defaultValue) {
        MMKV.mmkvWithID(sharedPreference).putLong(key, defaultValue);
    }

    public static void setAppInfoBoolean(Context context, String key, boolean defaultValue) {
        MMKV.mmkvWithID(sharedPreference).putBoolean(key, defaultValue);
    }
}
