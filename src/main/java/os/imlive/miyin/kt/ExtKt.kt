/*
 * Collects top-level helpers and extensions used across the app: resource lookup through the
 * application instance, MD5 hashing, input-length checks, keyboard and scroll checks, Fresco,
 * SVGA, APNG and Glide image loading, clipboard copying, time formatting and a coroutine
 * countdown. Many helpers tolerate null and do nothing when given a null view, an empty path or a
 * dead context. The time helpers rely on format2String for two-digit padding, and
 * countDownCoroutines passes toTimeString output to its tick callback. The final block re-exposes
 * several helpers as receiver-style extensions, each delegating to its parameter-style twin under
 * a distinct JVM name.
 */
@file:JvmName("ExtKt")

package os.imlive.miyin.kt

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.drawee.view.SimpleDraweeView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import java.io.File
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.abs
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.mvvm.app.ext.dismissLoadingExt
import os.imlive.miyin.mvvm.app.ext.showLoadingExt
import os.imlive.miyin.util.ClipboardUtil
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.LogUtil

/**
 * A null id yields "" without touching resources; otherwise the string is read from the
 * application instance, not from an activity.
 */
fun getString(id: Int?) = id?.let {
    FloatingApplication.getInstance().resources.getString(it)
} ?: ""

/**
 * @Description:判断Context是否销毁
 */
fun activityValid(context: Context?, valid: () -> Unit = {}) {
    // Runs the callback only for a live Activity; a plain non-Activity Context never passes.
    if (context != null && context is Activity && !context.isDestroyed && !context.isFinishing) {
        valid()
    }
}


/**
 * 取消加载圈
 */

fun per.goweii.anylayer.dialog.DialogLayer.cancelDialog() {
    (activity as? AppCompatActivity)?.apply {
        dismissLoadingExt()
    }
}

/**
 * 显示加载圈
 * @param tips 提示信息
 */

fun per.goweii.anylayer.dialog.DialogLayer.showDialogWith(tips: String = "") {
    (activity as? AppCompatActivity)?.apply {
        showLoadingExt(tips)
    }
}

/**
 * A null path, a directory or a missing file yields "". Otherwise the whole file is read into
 * memory before hashing.
 */
fun md5(file: File?) = if (file != null && file.isFile) {
    file.readBytes().getMD5Str()
} else ""


fun ByteArray?.getMD5Str(): String {
    val digestHex: ByteArray? = try {
        MessageDigest.getInstance("md5").digest(this)
    } catch (e: NoSuchAlgorithmException) {
        LogUtil.e(e.toString())
        null
    } catch (e: UnsupportedEncodingException) {
        LogUtil.e(e.toString())
        null
    }
    // BigInteger drops leading zeros, so the hex is padded back to two digits per byte.
    // A failed digest gives "".
    val md5Str: String = if (digestHex != null && digestHex.isNotEmpty()) BigInteger(1, digestHex).toString(16).padStart(digestHex.size * 2, '0') else ""
    return md5Str
}


/**
 * A null sequence counts as length 0, so null.valid(0) is true.
 */
fun CharSequence?.valid(length: Int) = (this?.length ?: 0) == length

fun CharSequence?.phoneValid() = valid(11)

fun CharSequence?.smsValid() = valid(4)


/**
 * Hashes the string's bytes in the platform default charset and lowercases the hex result.
 */
fun String.md5(): String {
    return EncryptUtils.encryptMD5ToString(toByteArray()).lowercase()
}

/**
 * 获取焦点并弹出软键盘
 */

fun View.showSoftInput(context: Context) {
    // The view must be made focusable before requestFocus, or it cannot take focus and the
    // keyboard has nothing to attach to.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

/**
 * 列表到底了
 */
fun RecyclerView?.isBottom(): Boolean {
    if (this != null) {
        // At the bottom, the visible extent plus the scroll offset reaches the total range. For
        // example, extent 800 plus offset 1200 equals range 2000.
        return this.computeVerticalScrollExtent() + this.computeVerticalScrollOffset() >= this.computeVerticalScrollRange()
    }
    return false
}


fun LifecycleOwner.runDelay(duration: Long, block: () -> Unit = {}) {
    // The coroutine starts only once the owner is resumed, pauses while the owner is below that
    // state, and is cancelled when the lifecycle is destroyed.
    lifecycleScope.launchWhenResumed {
        delay(duration)
        block()
    }
}

fun load(view: SimpleDraweeView?, uris: String?) {
    if (view != null && !uris.isNullOrEmpty()) {
        view.setImageURI(uris)
    }
}


fun loadLocal(view: SimpleDraweeView?, resPath: String) {
    view?.apply {
        // A controller is used instead of setImageURI so that animated images start playing by
        // themselves.
        val controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(Uri.parse(resPath)).apply {
            setAutoPlayAnimations(true)
        }.build()
        this.controller = controller
    }
}

fun loadLocal(view: SimpleDraweeView?, uris: Uri?) {
    if (uris == null) return
    view?.apply {
        val controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uris).apply {
            setAutoPlayAnimations(true)
        }.build()
        this.controller = controller
    }
}

fun loadRes(view: SimpleDraweeView?, @DrawableRes res: Int) {
    view?.apply {
        val controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res:///$res")).apply {
            setAutoPlayAnimations(true)
        }.build()
        this.controller = controller
    }
}
fun loadPlay(view: SimpleDraweeView?) {
    loadLocal(view, "asset:///icon_play.webp")
}
/**
 * Decodes an SVGA file from assets, then shows and starts it before handing the entity to result.
 * Parse errors are ignored, and an empty path does nothing.
 */
fun SVGAParser.load(path: String, view: SVGAImageView?, result: (SVGAVideoEntity) -> Unit = {}) {
    if (view == null) return
    if (path.isNotEmpty()) {
        decodeFromAssets(path, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                view.setImageDrawable(drawable)
                view.startAnimation()
                result(videoItem)
            }

            override fun onError() {

            }
        })
    }
}


/**
 * A call with only path and view resolves to this overload, because Kotlin prefers a candidate
 * that needs no default argument.
 */
fun SVGAParser.load(path: String, view: SVGAImageView?) {
    if (view == null) return
    if (path.isNotEmpty()) {
        decodeFromAssets(path, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                view.setImageDrawable(drawable)
                view.startAnimation()
            }

            override fun onError() {

            }
        })
    }
}

fun ImageView.loadApng(fileName: String, context: Context) {
    // ".png" is appended to fileName, and the file is read from assets.
    val apngDrawable = APNGDrawable(com.github.penfeizhou.animation.loader.AssetStreamLoader(context, "$fileName.png"))
    setImageDrawable(apngDrawable)
}

fun Context.isLongPicture(view: View, url: String) {
    if (url.isNotEmpty()) {
        Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap, transition: Transition<in Bitmap>?
            ) {
                // The view is shown only for images taller than 1.5 screen heights. For example,
                // on a 2000 px screen a bitmap must exceed 3000 px.
                val isLongPicture = resource.height > DensityUtil.getScreenHeight() * 1.5
                if (isLongPicture) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
    }
}

fun dp(dp: Float): Int = DensityUtil.dp2px(dp)
fun dp(dp: Int): Int = DensityUtil.dp2px(dp)
fun sp(sp: Int): Int = DensityUtil.sp2px(sp)

fun TextView?.color(color: Int) {
    if (this == null) return
    // Expects a color resource id, not an ARGB value, and resolves it without a theme.
    setTextColor(FloatingApplication.getInstance().resources.getColor(color))
}

/**
 * Left-pads to two characters by overwriting the tail of "00". For example, 7 gives "07" and 12
 * stays "12".
 */
fun format2String(time: Int): String {
    val mTime: String = time.toString()
    val mFormatBuilder: StringBuilder = StringBuilder()
    mFormatBuilder.append("00")
    if (mTime.length <= 2) {
        mFormatBuilder.replace(2 - mTime.length, 2, mTime)
    }
    return mFormatBuilder.toString()
}

/**
 * 剪贴板是否为空
 */
fun Context.isClipEmpty(): Boolean {
    val text = ClipboardUtil.getClipContent(this)
    return text.isNullOrEmpty()
}

@JvmOverloads
fun Context.copyUid(
        num: Long? = UserManager.getInstance().myShortUid,
        liangNum: Long? = UserManager.getInstance().liangNum,
        isLiang: Boolean = (liangNum ?: 0) > 0,
        toastText: String = "UID"
) {
    val str = if (isLiang) "${liangNum}" else "$num"
    if (ClipboardUtil.copy(str, this)) {
        toast("已复制$toastText：$str")
    } else {
        toast("复制失败，请检查权限")
    }
}

fun Context.isGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * 安全删除文件
 */
fun deleteSafety(file: File?) {
    // Exceptions from delete are logged and swallowed; delete's boolean result is not checked.
    if (file != null && file.exists()) {
        try {
            file.delete()
        } catch (e: Exception) {
            LogUtil.e(e.message)
        }
    }
}

fun toMMSS(time: Int): String {
    // Whole hours are dropped first, so 3725 seconds gives 125, which prints as "02:05".
    val minute = time % 3600 / 60
    val second = time % 3600 % 60
    return "${format2String(minute)}:${format2String(second)}"
}

/**
 * 倒数计时
 */
fun Int.countDownCoroutines(
        scope: CoroutineScope = GlobalScope,
        interval: Long = 1000,
        onTick: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit
) = flow {
    // Counts n, n−1 … 1 and waits one interval after each value, including the last. So 3 ticks
    // "03", "02" and "01", and onFinish follows about three intervals after the start. A receiver
    // of 0 or less emits nothing and finishes at once.
    for (i in this@countDownCoroutines downTo 1) {
        emit(i)
        delay(interval)
    }
}.flowOn(Dispatchers.Default).onCompletion { if (it == null) onFinish() }.onEach {
    onTick(it, toTimeString(it))
}.flowOn(Dispatchers.Main).launchIn(scope)

fun <T> T?.notNull(notNullAction: (T) -> Unit, nullAction1: () -> Unit) {
    when {
        this != null -> notNullAction(this)
        else -> nullAction1()
    }
}

/**
 * Picks the shortest form. For example, 3725 gives "01:02:05", 125 gives "02:05" and 45 gives
 * "45".
 */
fun toTimeString(seconds: Int): String {
    val allSeconds = seconds.toLong()
    val secs = allSeconds.toInt() % 60
    val minutes = (allSeconds / 60).toInt() % 60
    val hours = (allSeconds / (60 * 60)).toInt()
    return when {
        hours >= 1 -> "${format2String(hours)}:${format2String(minutes)}:${format2String(secs)}"
        minutes >= 1 -> "${format2String(minutes)}:${format2String(secs)}"
        else -> format2String(secs)
    }
}

fun toast(msg: CharSequence?) {
    // Posts to the UI thread, so it can be called from any thread.
    ThreadUtils.runOnUiThread { FloatingApplication.getInstance().showToast(msg) }
}

/**
 * Returns an unrounded float, unlike dp(), which returns an Int through DensityUtil.
 */
fun getDp2px(value: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
            FloatingApplication.getInstance().resources.displayMetrics)
}

/**
 * func can reshape the at-bottom flag; for example, { !this } fires on every scroll that is not at
 * the end. This replaces any existing scroll listener, needs a first child, and does nothing below
 * API 23.
 */
fun NestedScrollView.onBottom(func: Boolean.() -> Boolean = { this }, block: () -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if ((scrollY == (v.getChildAt(0).measuredHeight - v.measuredHeight)).func()) {
                block()
            }
        }
    }
}

/**
 * @pram '0+'多个0
 */
fun <C, R> C.ifMeidEmpty(defaultValue: () -> R): R where C : R, R : CharSequence = if (length == 0) defaultValue() else if (matches(Regex("0+"))) defaultValue() else this

/**
 * Kotlin's abs leaves Long.MIN_VALUE unchanged.
 */
fun Long.getAbs(): Long = abs(this)

/**
 * The same helpers called on their subject: context.activityValid { }, view.loadLocal(path),
 * view.loadRes(id), file.deleteSafety(), "text".toast().
 */
@JvmName("activityValidOf")
fun Context?.activityValid(valid: () -> Unit = {}) = activityValid(this, valid)

@JvmName("loadOf")
fun SimpleDraweeView?.load(uris: String?) = load(this, uris)

@JvmName("loadLocalOf")
fun SimpleDraweeView?.loadLocal(resPath: String) = loadLocal(this, resPath)

@JvmName("loadResOf")
fun SimpleDraweeView?.loadRes(@DrawableRes res: Int) = loadRes(this, res)

@JvmName("deleteSafetyOf")
fun File?.deleteSafety() = deleteSafety(this)

@JvmName("toastOf")
fun CharSequence?.toast() = toast(this)

/**
 * More helpers called on their subject: R.string.x.getString(), minute.format2String(),
 * 10f.getDp2px(), 5.dp and 5.dp(), seconds.toMMSS().
 */
@JvmName("getStringOf")
fun Int?.getString() = getString(this)

@JvmName("format2StringOf")
fun Int.format2String() = format2String(this)

@JvmName("getDp2pxOf")
fun Float.getDp2px() = getDp2px(this)

/**
 * The property and dp() both delegate to DensityUtil.dp2px, so 5.dp equals dp(5).
 */
val Int.dp: Int
    get() = dp(this)

@JvmName("dpOf")
fun Int.dp(): Int = dp(this)

@JvmName("toMMSSOf")
fun Int.toMMSS() = toMMSS(this)
