/*
 * Keeps the signed-in user's profile and account values in one key-value store named "user", using
 * the constants below as keys. setUserPrivacy copies a privacy object into that store in a single
 * pass through an MMKV instance, and setUserInfoMe stores the VIP level. The typed get and set
 * helpers each read or write one key by passing the store name, key and value on to KV. clear is
 * the counterpart used by UserRepo.deleteAll.
 */
package os.imlive.miyin.data.repository;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserPrivacy;

public class UserInfoSharedPreferences {
    /**
     * Store name passed to every KV call here. It is a mutable static, so reassigning it redirects
     * all later reads, writes and clear calls.
     */
    public static String sharedPreference = "user";

    public static String COUNTRY_CODE = "countryCode";
    public static String PHONE = "phone";

    public static String USER_PRIVACY = "userPrivacy";


    public static String BIND_PHONE = "bindPhone";
    public static String AUTH_STATUS = "authStatus";
    public static String SHOW_FOLLOW = "showFollow";
    public static String IS_YOUTH = "isYouth";
    public static String IS_SHOW_GUILD = "isShowGuild";
    public static String IS_SHOW_LIVE = "isShowLive";
    public static String USER_CHARGE_AGREEMENT_CHECKED = "userChargedAgreementChecked";
    public static String YOUTH_USED_OVER_TIME = "youth_used_over_time";

    public static String CHARGE_PCOIN_SELECTED = "chargePcoinSelected";
    public static String CHARGE_DIAMOND_SELECTED = "chargeDiamondSelected";

    public static String SCORE = "score";
    public static String JEWEL = "jewel";
    public static String VIP = "vip";
    public static String ALLOW_LOCATION = "allowLocation";
    public static String SHOW_LOCATION = "showLocation";
    public static String SHOW_LOCATION_DIALOG = "showLocationDialog"; // 没有获取到定位权限时是否展示弹窗



    /**
     * UserRepo.deleteAll calls this right after emptying the user table.
     */
    public static void clear() {
        KV.clear(sharedPreference);
    }

    public static void setUserPrivacy(UserPrivacy data) {
        // A null argument returns before any write, so the values already stored stay as they
        // were.
        if (data == null) return;
        // MMKV put calls take effect as they are made, so no commit or apply step follows the
        // writes below.
        MMKV editor = KV.getEditor(sharedPreference);
        editor.putString(PHONE, data.getPhone());
        editor.putString(COUNTRY_CODE, data.getPhoneAreaCode());

        // The six flags are written as booleans, the auth status as an int, and score and jewel as
        // longs, so a reader uses the getter of the matching type.
        editor.putBoolean(BIND_PHONE, data.isBindPhone());
        editor.putBoolean(SHOW_LOCATION, data.isShowLocation());
        editor.putBoolean(SHOW_FOLLOW, data.isShowFollow());
        editor.putBoolean(IS_YOUTH, data.isYouth());
        editor.putBoolean(IS_SHOW_GUILD, data.isShowGuild());
        editor.putBoolean(IS_SHOW_LIVE, data.isShowLive());
        editor.putInt(AUTH_STATUS,data.getAuthStatus());
        editor.putLong(SCORE, data.getScore());
        editor.putLong(JEWEL, data.getJewel());
    }

    public static void setUserInfoMe(UserBase data) {
        if (data != null) {
            // The VIP level is saved as a string under VIP. A null Context is enough because
            // setAppInfoString only passes the store name, key and value on.
            setAppInfoString(null, VIP, data.getVipLevel());
        }
    }

    /**
     * 获取App存储键值对
     * 适用类型为[string, int, long, bool]
     *
     * @param context
     * @param key
     * @return
     */
    public static String getAppInfoString(Context context, String key, String defaultvalue) {
        // Forwards to KV with the "user" store name, giving defaultvalue as the fallback for this
        // key.
        return KV.getAppInfoString(sharedPreference, key, defaultvalue);
    }

    /**
     * 保存App存储键值对
     * 适用类型为[string, int, long, bool]
     *
     * @param context
     * @param key
     */
    public static void setAppInfoString(Context context, String key, String value) {
        KV.setAppInfoString(sharedPreference, key, value);
    }

    /**
     * Same delegation as the string getter, but for int values; the long and boolean pairs below
     * follow the same pattern.
     */
    public static int getAppInfoInt(Context context, String key, int defaultvalue) {
        return KV.getAppInfoInt(sharedPreference, key, defaultvalue);
    }

    /**
     * 保存App存储键值对
     * 适用类型为[string, int, long, bool]
     *
     * @param context
     * @param key
     */
    public static void setAppInfoInt(Context context, String key, int value) {
        KV.setAppInfoInt(sharedPreference, key, value);
    }


    public static long getAppInfoLong(Context context, String key, long defaultvalue) {
        return KV.getAppInfoLong(sharedPreference, key, defaultvalue);
    }

    /**
     * 保存App存储键值对
     * 适用类型为[string, int, long, bool]
     *
     * @param context
     * @param key
     */
    public static void setAppInfoLong(Context context, String key, long value) {
        KV.setAppInfoLong(sharedPreference, key, value);
    }

    public static boolean getAppInfoBoolean(Context context, String key, boolean defaultvalue) {
        return KV.getAppInfoBoolean(sharedPreference, key, defaultvalue);
    }

    /**
     * 保存App存储键值对
     * 适用类型为[string, int, long, bool]
     *
     * @param context
     * @param key
     */
    public static void setAppInfoBoolean(Context context, String key, boolean value) {
        KV.setAppInfoBoolean(sharedPreference, key, value);
    }
}
