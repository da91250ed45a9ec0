// Stand-in for PrivacySentry (com.yl.lib.privacy_proxy.PrivacyProxyCall): the proxies the app calls instead of
// privacy-sensitive Android APIs; each records the call and forwards it to the real Android call.
package com.yl.lib.privacy_proxy

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.yl.lib.sentry.hook.util.PrivacyProxyUtil

class PrivacyProxyCall {
    object Proxy {
        @JvmStatic
        fun setPrimaryClip(manager: ClipboardManager, clip: ClipData) {
            PrivacyProxyUtil.Util.doFilePrinter("setPrimaryClip", "设置剪切板内容")
            manager.setPrimaryClip(clip)
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun getRunningTasks(manager: ActivityManager, maxNum: Int): List<ActivityManager.RunningTaskInfo> {
            PrivacyProxyUtil.Util.doFilePrinter("getRunningTasks", "当前运行中的任务")
            return manager.getRunningTasks(maxNum) ?: emptyList()
        }

        @JvmStatic
        fun getRunningAppProcesses(manager: ActivityManager): List<ActivityManager.RunningAppProcessInfo> {
            PrivacyProxyUtil.Util.doFilePrinter("getRunningAppProcesses", "当前运行中的进程")
            return manager.runningAppProcesses ?: emptyList()
        }

        @JvmStatic
        fun getInstalledPackages(manager: PackageManager, flags: Int): List<PackageInfo> {
            PrivacyProxyUtil.Util.doFilePrinter("getInstalledPackages", "安装包-getInstalledPackages")
            return manager.getInstalledPackages(flags)
        }
    }
}
