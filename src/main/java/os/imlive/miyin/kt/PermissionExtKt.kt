/*
 * Wraps runtime permission requests in PermissionX and reports the result through a Boolean
 * callback. requestPermission also lists each refused permission under a Chinese label and shows a
 * dialog whose button opens the app's settings page; requestPermissionWithoutReason stops after
 * the callback. checkPermission checks a single permission without asking the user.
 */
@file:JvmName("PermissionExtKt")

package os.imlive.miyin.kt

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.permissionx.guolindev.PermissionX
import os.imlive.miyin.mvvm.app.ext.showCommDialog
import os.imlive.miyin.util.AppUtil

/**
 * Gets string by normal permission.
 *
 * @param permission 权限
 * @return String.
 */
fun changeNormalText(permission: String): String {
    // Both storage permissions share one label, and any permission not listed maps to an empty
    // string, which becomes a blank line in the denied list.
    return when (permission) {
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> "存储权限"
        Manifest.permission.RECORD_AUDIO -> "麦克风权限"
        Manifest.permission.READ_PHONE_STATE -> "电话权限"
        Manifest.permission.ACCESS_FINE_LOCATION -> "定位权限"
        Manifest.permission.CAMERA -> "相机权限"
        else -> ""
    }
}

fun Context.checkPermission(permission: String): Boolean {
    // Below Android M, permissions are granted at install, so this always answers true there.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        true
    } else {
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }
}

fun AppCompatActivity.goSetting(title: String, msg: String) {
    // Clicking the dialog's action opens the app settings page through AppUtil.
    showCommDialog(msg, title, "去设置", {
        AppUtil.goSettingPage(this)
    })
}

fun AppCompatActivity.requestPermission(
    permission: Array<String>,
    result: ((status: Boolean) -> Unit)
) {
    PermissionX.init(this)
        .permissions(*permission)
        .request { allGranted, grantedList, deniedList ->
            result.invoke(allGranted)
            // The callback has already run, so the caller learns the result before the settings
            // dialog appears.
            if (!allGranted) {
                val permissions = deniedList.joinToString("\n") {
                    changeNormalText(it)
                }
                // The fixed sentence is passed as the title and the joined labels as the message.
                goSetting("请在设置中手动开启下列权限", permissions)
            }
        }
}

fun AppCompatActivity.requestPermissionWithoutReason(
    permission: Array<String>,
    result: ((status: Boolean) -> Unit)
) {
    PermissionX.init(this)
        .permissions(*permission)
        .request { allGranted, grantedList, deniedList ->
            result.invoke(allGranted)
        }
}
