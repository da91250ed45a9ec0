/*
 * Reports whether this app may post notifications, with isNotifyEnabled choosing between two
 * reflective checks by SDK level. From Android O (API 26) onward it asks the notification service
 * directly. Below O it asks AppOpsManager for the notification op. The two fall back differently
 * when reflection throws: the newer check answers true and the older one answers false.
 */
package os.imlive.miyin.kt

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * 通过反射调用 INotificationManager.areNotificationsEnabledForPackage 判断通知是否开启，反射失败时返回 true
 */
fun isEnableV26(context: Context): Boolean {
    // The package name and the uid from applicationInfo identify this app to the system service.
    var appInfo = context.applicationInfo
    val pkg = context.applicationContext.packageName
    val uid = appInfo.uid
    try {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val managerClazz = notificationManager.javaClass
        // getService is looked up with getDeclaredMethod and made accessible because it is not
        // public API.
        val method = managerClazz.getDeclaredMethod("getService")
        method.isAccessible = true
        val getServiceMethod = method.invoke(notificationManager)
        // The method is looked up on the runtime class of the returned service object, not on a
        // declared interface.
        val iNotificationManagerClazz = getServiceMethod.javaClass
        val areNotificationsEnabledForPackage = iNotificationManagerClazz.getDeclaredMethod(
            "areNotificationsEnabledForPackage",
            String::class.java,
            Integer.TYPE
        )
        areNotificationsEnabledForPackage.isAccessible = true
        return areNotificationsEnabledForPackage.invoke(getServiceMethod, pkg, uid) as Boolean
    } catch (e: Exception) {
    }

    // Reached only after an exception, so a failed lookup counts as enabled.
    return true
}

// 通过反射调用 AppOpsManager.checkOpNoThrow 检查 OP_POST_NOTIFICATION 是否被允许
@RequiresApi(Build.VERSION_CODES.KITKAT)
fun isEnabledV19(context: Context): Boolean {
    val CHECK_OP_NO_THROW = "checkOpNoThrow"
    val OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"
    val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    val appInfo = context.applicationInfo
    val pkg = context.applicationContext.packageName
    val uid = appInfo.uid
    try {
        val appOpsClazz = Class.forName(AppOpsManager::class.java.name)
        val checkOpNoThrowMethod = appOpsClazz.getMethod(
            CHECK_OP_NO_THROW,
            Integer.TYPE,
            Integer.TYPE,
            String::class.java
        )
        // The op code is read from a static field, so the object passed to get is ignored.
        val opPostNotificationValue = appOpsClazz.getDeclaredField(OP_POST_NOTIFICATION)
        val value = opPostNotificationValue.get(Int::class.java) as Int
        val checkOpNoThrow =
            checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int
        // Only MODE_ALLOWED gives true; any other mode the check returns gives false.
        return checkOpNoThrow == AppOpsManager.MODE_ALLOWED
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached only after an exception, so a failed lookup counts as disabled.
    return false
}

/**
 * For example, on API 28 this uses isEnableV26, and on API 23 it uses isEnabledV19.
 */
fun Context.isNotifyEnabled(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) isEnableV26(this) else isEnabledV19(
        this
    )
}
