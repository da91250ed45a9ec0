/*
 * Static helpers for package version info, device identifiers, Wi-Fi detection, stack-trace text
 * and channel metadata. getIMEI resolves a device identifier through a fallback order: the
 * telephony device ID when phone-state permission is granted, then the application's OAID, then
 * the Android ID, and finally the application's device code. It caches a non-empty result in the
 * static imei field so later calls skip the lookup. getMeta prefers a channel name saved in
 * preferences over the manifest metadata.
 */
package os.imlive.miyin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.KV;
import os.imlive.miyin.util.privacy.PrivacyUtil;

public class AppUtil {
    public static String imei;


    public static String getVersionName(Context context) {
        // A null context yields null instead of a version name.
        if (context == null) return null;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static int getVersionCode(Context context) {
        // Zero is the fallback both for a null context and for a missing package.
        if (context == null) return 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void goSettingPage(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static int getIntVersionName(Context context) {
        // Requires a non-null version name made only of digits and dots, e.g. "1.2.3" gives 123
        // and "1.10.0" gives 1100.
        return Integer.parseInt(AppUtil.getVersionName(context).replace(".", ""));
    }


    public static String getBrand() {
        String brand = Build.BRAND;
        return brand;
    }


    public static String getModel() {
        String model = Build.MODEL;
        return model;
    }

    public static String getAndroidId(Context context) {
        String androidID = PrivacyUtil.Proxy.getSecureString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidID;
    }

    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        // Only a non-empty cached value short-circuits; an empty cached result causes the full
        // lookup to run again.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        String tmDevice = "";
        if (PermissionUtils.hasPhoneStatePermission(context)) {
            try {
                @SuppressLint("MissingPermission")
                TelephonyManager m = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Any exception from the telephony lookup is swallowed, leaving tmDevice empty so
                // the fallbacks below apply.
                tmDevice = PrivacyUtil.Proxy.getDeviceId(m);
            } catch (Exception ignored) {
            }
        }


        // An empty ID or one made only of zeros counts as unusable; OAID is preferred, and the
        // Android ID is used only when OAID is empty.
        if (TextUtils.isEmpty(tmDevice) || tmDevice.matches("^[0]*$")) {
            if (TextUtils.isEmpty(FloatingApplication.getInstance().getOaid())) {
                tmDevice = getAndroidId(context);
            } else {
                tmDevice = FloatingApplication.getInstance().getOaid();
            }
        }

        // This second check also rejects strings of only zeros and hyphens before falling back to
        // the device code.
        if (TextUtils.isEmpty(tmDevice) || tmDevice.matches("^[0\\-]*$")) {
            tmDevice = FloatingApplication.getInstance().getDeviceCode();
        }

        // Turns a null result into an empty string, so the method never returns null.
        imei = !TextUtils.isEmpty(tmDevice) ? tmDevice : "";

        return imei;
    }

    public static String getErrorStack(Throwable e, int limit) {
        String errorStack = null;
        if (e != null) {
            try {
                ByteArrayOutputStream bas = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(bas);
                e.printStackTrace(ps);
                errorStack = bas.toString();
                // A limit of zero or less keeps the whole trace; e.g. limit 200 on a 500-character
                // trace keeps the first 200 characters, while limit 800 keeps all 500.
                if (limit > 0) {
                    errorStack = errorStack.substring(0, limit > errorStack.length() ? errorStack.length() : limit);
                }

                bas.close();
                ps.close();
            } catch (Exception ignored) {
                // If printing fails, the throwable's own toString is used instead of the trace.
                errorStack = e.toString();
            }
        }
        // A null throwable yields an empty string.
        if (errorStack == null) errorStack = "";
        return errorStack;
    }


    public static String getMeta(Context context, String name) {
        // A stored CHANNEL_NAME is returned whatever key name is requested; the manifest is read
        // only when nothing is stored.
        String meta = AppConfigSharedPreferences.getAppInfoString(context, AppConfigSharedPreferences.CHANNEL_NAME, "");
        if (!TextUtils.isEmpty(meta)) {
            return meta;
        }

        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Bundle metadata = appInfo.metaData;
        if (metadata == null) {
            return "";
        }
        // Bundle.getString returns null when the manifest has no entry for this name.
        return metadata.getString(name);
    }


    public static String getMEID() {
        // Read from the KV store only; nothing here computes or saves the value.
        return KV.getString(AppConfigSharedPreferences.APP_MEID);
    }


    public static boolean isWifiNetWork(Context context) {
        boolean result;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return false;
            }

            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            // Only a Wi-Fi active network counts; any exception while querying is reported as
            // false.
            result = (info.getType() == ConnectivityManager.TYPE_WIFI);

        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
