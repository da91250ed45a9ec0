@file:JvmName("LoadingDialogExtKt")

package os.imlive.miyin.mvvm.app.ext

import android.app.Activity
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The one loading box of the app (only one is shown at a time) and the common message boxes.
 */
private var loadingDialog: AlertDialog? = null
private var loadingText: TextView? = null
private var knockingDialog: AlertDialog? = null

private fun buildWaitingDialog(activity: Activity, message: String, cancelable: Boolean): Pair<AlertDialog, TextView> {
    val padding = (16 * activity.resources.displayMetrics.density).toInt()
    val text = TextView(activity).apply {
        this.text = message
        setPadding(padding, 0, 0, 0)
    }
    val layout = LinearLayout(activity).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(padding, padding, padding, padding)
        addView(ProgressBar(activity))
        addView(text)
    }
    val dialog = AlertDialog.Builder(activity)
        .setView(layout)
        .setCancelable(cancelable)
        .create()
    dialog.setCanceledOnTouchOutside(false)
    return Pair(dialog, text)
}

/**
 * 打开等待框; a box already shown for this activity keeps showing and only its text changes; one
 * owned by another activity is replaced.
 */
fun AppCompatActivity.showLoadingExt(message: String = "请求网络中...") {
    if (isFinishing) {
        return
    }
    if (loadingDialog == null || loadingDialog?.ownerActivity !== this) {
        loadingDialog?.dismiss()
        val (dialog, text) = buildWaitingDialog(this, message, true)
        dialog.setOwnerActivity(this)
        loadingDialog = dialog
        loadingText = text
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    if (loadingDialog === dialog) {
                        dialog.dismiss()
                        loadingDialog = null
                        loadingText = null
                    }
                }
            }
        }
        lifecycle.addObserver(observer)
        dialog.setOnDismissListener {
            lifecycle.removeObserver(observer)
            // The listener runs after dismiss returns: a box shown since then is not this one.
            if (loadingDialog === dialog) {
                loadingDialog = null
                loadingText = null
            }
        }
    } else {
        loadingText?.text = message
    }
    loadingDialog?.show()
}

fun Fragment.showLoadingExt(message: String = "请求网络中...") {
    (activity as? AppCompatActivity)?.showLoadingExt(message)
}

/**
 * 关闭等待框
 */
fun AppCompatActivity.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
    loadingText = null
}

fun Fragment.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
    loadingText = null
}

/**
 * Changes the text of the loading box that is showing, if any.
 */
fun updateDialogText(message: String) {
    loadingText?.text = message
}

/**
 * 敲门中: waits, with no way to close it, until the room owner answers (cancelKnockingDialog).
 */
fun AppCompatActivity.showKnockingDialog() {
    if (isFinishing) {
        return
    }
    knockingDialog?.dismiss()
    val (dialog, _) = buildWaitingDialog(this, "敲门中，等待房主同意...", false)
    knockingDialog = dialog
    dialog.show()
}

fun cancelKnockingDialog(activity: AppCompatActivity) {
    knockingDialog?.dismiss()
    knockingDialog = null
}

/**
 * A message box with a confirm button and, when cancelText is not empty, a cancel button.
 */
fun AppCompatActivity.showCommDialog(
    content: String,
    title: String = "",
    confirmText: String = "确定",
    confirm: (() -> Unit)? = null,
    cancelText: String = "取消",
    cancel: (() -> Unit)? = null
) {
    if (isFinishing) {
        return
    }
    val builder = AlertDialog.Builder(this)
        .setMessage(content)
        .setPositiveButton(confirmText) { dialog, _ ->
            dialog.dismiss()
            confirm?.invoke()
        }
    if (title.isNotEmpty()) {
        builder.setTitle(title)
    }
    if (cancelText.isNotEmpty()) {
        builder.setNegativeButton(cancelText) { dialog, _ ->
            dialog.dismiss()
            cancel?.invoke()
        }
    }
    builder.show()
}

@JvmName("showCommDialogOn")
fun showCommDialog(
    activity: AppCompatActivity,
    content: String,
    title: String = "",
    confirmText: String = "确定",
    confirm: (() -> Unit)? = null,
    cancelText: String = "取消",
    cancel: (() -> Unit)? = null
) {
    activity.showCommDialog(content, title, confirmText, confirm, cancelText, cancel)
}

/**
 * A message box with one button.
 */
fun AppCompatActivity.showOneButtonDialog(
    title: String = "",
    msg: String = "",
    confirmText: String = "确定",
    confirm: () -> Unit = {}
) {
    showCommDialog(msg, title, confirmText, confirm, "", null)
}

@JvmName("showOneButtonDialogOn")
fun showOneButtonDialog(
    activity: AppCompatActivity,
    title: String = "",
    msg: String = "",
    confirmText: String = "确定",
    confirm: () -> Unit = {}
) {
    activity.showOneButtonDialog(title, msg, confirmText, confirm)
}

fun isNotNull(any: Any?): Boolean = any != null
