// Stand-in for Umeng analytics com.umeng.analytics.MobclickAgent (not served here): page and event reports are
// dropped; nothing phones out.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
