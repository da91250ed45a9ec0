/*
 * Keeps two customer contact strings, email and wechat, in the store named "customer" through KV.
 * It converts between those two keys and a CustomerInfo object. getCustomerInfo and
 * setCustomerInfo work as a pair, while the two single-field getters read the same keys directly
 * with "" as the default.
 */
package os.imlive.miyin.data.repository;

import android.content.Context;

import os.imlive.miyin.data.model.CustomerInfo;

public class CustomerInfoSharedPreferences {

    public static String sharedPreference = "customer";
    public static String WECHAT = "wechat";
    public static String EMAIL = "email";

    public static  void  clear() {
        KV.clear(sharedPreference);
    }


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

    /**
     * Always returns a new CustomerInfo and never null. "" is passed as the default when reading
     * each field's key.
     */
    public static CustomerInfo  getCustomerInfo() {
        String email = getAppInfoString(EMAIL, "");
        String wechat = getAppInfoString(WECHAT, "");
        CustomerInfo info = new CustomerInfo();
        info.setEmail(email);
        info.setWechat(wechat);
        return  info;
    }

    /**
     * A null info is ignored and leaves the stored values as they were. Otherwise both fields are
     * written without checks, email first.
     */
    public static void setCustomerInfo(CustomerInfo info) {
        if (info != null) {
            setAppInfoString(EMAIL, info.getEmail());
            setAppInfoString(WECHAT, info.getWechat());
        }
    }

    public static String  getCustomerInfoEmail(Context context) {
        return getAppInfoString(EMAIL, "");
    }

    public static String getCustomerInfoWechat(Context context) {
        return getAppInfoString(WECHAT, "");
    }

}
