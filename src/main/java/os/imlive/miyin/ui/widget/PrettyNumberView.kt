/*
 * Shows a decorated pretty number, a plain short ID, or both, and copies the IDs when tapped.
 * Values come from XML attributes in init or from setIdInfo. The number config only restyles the
 * pretty-number area, while updateVisible decides which parts show from number and showTogether.
 */
package os.imlive.miyin.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.data.model.AuspiciousConfig
import os.imlive.miyin.kt.copyUid
import os.imlive.miyin.util.LogUtil
import app.image.DrawableLoader
import app.image.GlideLoader

/**
 * 用于显示房间号、靓号UI
 */
class PrettyNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val tvLiangNumber by lazy { findViewById<TextView>(R.id.tvLiangNumber) }
    private val llLiangNumber by lazy { findViewById<LinearLayout>(R.id.llLiangNumber) }
    private val ivIcon by lazy { findViewById<ImageView>(R.id.ivIcon) }

    private val tvShortId by lazy { findViewById<TextView>(R.id.tvShortId) }
    private val tvCopy by lazy { findViewById<HTextView>(R.id.tvCopy) }

    private val emptyView by lazy { findViewById<View>(R.id.empty_view) }

    /**
     * A null config is stored but leaves the previously loaded background, icon and text color in
     * place.
     */
    var numberConfig: AuspiciousConfig? = null
        set(value) {
            field = value
            value?.run {
                updateResource(bgUrl, iconUrl, color)
            }
        }

    var showCopy = false
        set(value) {
            field = value
            tvCopy?.visibility = if (field) View.VISIBLE else View.GONE
        }

    var showTogether = false
        set(value) {
            field = value
            updateVisible()
        }


    /**
     * Assigning number or shortId directly does not refresh the view; setIdInfo stores both and
     * then calls updateVisible.
     */
    var number = ""

    var shortId = ""

    var isRoom = false


    var shortIdColor = ""
        set(value) {
            field = value
            // Empty strings are skipped, but any other value goes straight to Color.parseColor,
            // which throws IllegalArgumentException if it cannot parse it.
            if (value.isNotEmpty())
                tvShortId?.setTextColor(Color.parseColor(value))
        }

    /**
     * 可否复制房间号
     */
    var canCopy: Boolean = true
        set(value) {
            field = value
            isClickable = value
        }


    init {
        inflate(context, R.layout.view_pretty_number, this)

        // Attributes are read by their position in the PrettyNumberView styleable array, so these
        // indices must match that array.
        context.obtainStyledAttributes(attrs, R.styleable.PrettyNumberView).apply {
            number = getString(1) ?: ""
            shortId = getString(2) ?: ""
            showCopy = getBoolean(4, false)
            showTogether = getBoolean(5, false)
            isRoom = getBoolean(0, false)
            shortIdColor =
                getString(3) ?: "#8B8B8E"
            recycle()
            updateVisible()
        }
        setOnClickListener {
            if (canCopy)
                // A non-numeric number or shortId becomes null before it reaches copyUid; the
                // toast label depends on isRoom.
                context.copyUid(shortId.toLongOrNull(), number.toLongOrNull(), toastText = if (isRoom) "房间ID" else "UID")
        }
    }


    private fun getRealTextColor(color: String?, defaultColor: String): Int {
        // Only a '#' followed by six characters passes, so '#FFF' or '#80FFFFFF' falls back to the
        // default, while '#GGGGGG' passes the check and makes parseColor throw.
        return if (color.isNullOrEmpty() || !color.startsWith("#") || color.length != 7) {
            Color.parseColor(defaultColor)
        } else {
            Color.parseColor(color)
        }
    }

    private fun updateResource(bgUrl: String?, iconUrl: String?, textColor: String?) {
        llLiangNumber?.run {
            DrawableLoader.loadDrawable(context, bgUrl) {
                background = it
            }
        }

        ivIcon?.run {
            // A null or blank icon URL hides the icon view, but it is still handed to the loader
            // as an empty string.
            val icon = iconUrl?.trim().orEmpty()
            visibility = if (icon.isNotEmpty()) View.VISIBLE else View.GONE
            GlideLoader.loadWithPlaceholder(context, icon, this)
        }
        try {
            tvLiangNumber?.setTextColor(getRealTextColor(textColor, "#FFF000"))
        } catch (e: IllegalArgumentException) {
            // The retry passes the fallback as the color itself, and it already passes the length
            // check, so the empty default is never parsed.
            tvLiangNumber?.setTextColor(getRealTextColor("#FFF000", ""))
            LogUtil.e("靓号文字颜色：不支持解析此颜色值:$textColor")
        }

    }

    @SuppressLint("SetTextI18n")
    private fun updateVisible() {
        // A number of "0" is treated like an empty one and hides the pretty-number area.
        val showNumberView = number.isNotEmpty() && (number != "0")
        llLiangNumber?.run {
            visibility = if (showNumberView) View.VISIBLE else View.GONE
        }
        tvLiangNumber?.run {
            text = number
        }
        tvShortId?.run {
            // For example, number "8888" with showTogether false hides the short ID, while number
            // "0" shows only "ID:" plus shortId.
            visibility = if (showNumberView && !showTogether) View.GONE else View.VISIBLE
            text = "ID:$shortId"
        }

        emptyView?.run {
            // The spacer appears only when the pretty number and the short ID both show, which
            // needs a valid number and showTogether true.
            val showNumberBg = llLiangNumber?.visibility == View.VISIBLE
            && tvShortId?.visibility == View.VISIBLE

            visibility = if (showNumberBg) View.VISIBLE else View.GONE
        }
    }


    fun setIdInfo(n: String, id: String, config: AuspiciousConfig?) {
        this.number = n
        this.shortId = id
        this.numberConfig = config
        updateVisible()
    }

}
